/*
 * Receives a long timestamp together with a format string.
 */
package com.bytedance.applog;

public interface TimestampListener {
    void onTimestamp(long timestamp, String format);
}
