/*
 * Read-only view of logging settings: an enabled flag, a numeric level and a debug flag.
 */
package com.alipay.mobile.common.logging.api;

public interface LogConfig {
    boolean isEnabled();

    int getLevel();

    boolean isDebug();
}
