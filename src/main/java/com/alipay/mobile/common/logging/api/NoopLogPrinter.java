/*
 * Trace printer that drops every message and throwable and calls LogFacade.onNoopCalled instead.
 */
package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.api.trace.LogPrinter;

class NoopLogPrinter implements LogPrinter {

    @Override
    public void info(String tag, String msg) {
        LogFacade.onNoopCalled();
    }

    @Override
    public void verbose(String tag, String msg) {
        LogFacade.onNoopCalled();
    }

    @Override
    public void debug(String tag, String msg) {
        LogFacade.onNoopCalled();
    }

    /**
     * Unlike the other levels, warn takes only a throwable, which is dropped the same way.
     */
    @Override
    public void warn(String tag, Throwable t) {
        LogFacade.onNoopCalled();
    }

    @Override
    public void error(String tag, String msg) {
        LogFacade.onNoopCalled();
    }

    /**
     * Both throwable variants drop the throwable without printing it.
     */
    @Override
    public void errorThrowable(String tag, Throwable t) {
        LogFacade.onNoopCalled();
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable t) {
        LogFacade.onNoopCalled();
    }
}
