/*
 * Monitor listener that ignores each monitor record, including its params map, and only calls
 * LogFacade.onNoopCalled.
 */
package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.api.monitor.MonitorListener;

import java.util.Map;

class NoopMonitorListener implements MonitorListener {
    @Override
    public void onMonitor(String logType, String tag, String evenName, Map<String, String> params) { LogFacade.onNoopCalled(); }
}
