/*
 * Placeholder config that calls LogFacade.onNoopCalled on each query and answers not enabled, not
 * debug, and level -1.
 */
package com.alipay.mobile.common.logging.api;

class NoopLogConfig implements LogConfig {
    @Override
    public boolean isEnabled() {
        LogFacade.onNoopCalled();
        return false;
    }

    @Override
    public int getLevel() {
        LogFacade.onNoopCalled();
        return -1;
    }

    @Override
    public boolean isDebug() {
        LogFacade.onNoopCalled();
        return false;
    }
}
