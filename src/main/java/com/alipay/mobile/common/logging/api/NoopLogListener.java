/*
 * Log listener in which each method drops its arguments and calls LogFacade.onNoopCalled. It
 * stores no state, so nothing set through one call is visible to another. Queries return fixed
 * answers: a null context and false for every config check.
 */
package com.alipay.mobile.common.logging.api;

import android.content.Context;
import android.os.Bundle;

class NoopLogListener implements LogListener {
    @Override
    public Context getContext() {
        LogFacade.onNoopCalled();
        // Returns null, so callers must not rely on getting a context from this listener.
        return null;
    }

    @Override
    public void setSwitch(String configKey, boolean enable) { LogFacade.onNoopCalled(); }
    @Override
    public void onEvent(String event, String param, Bundle bundle) { LogFacade.onNoopCalled(); }
    @Override
    public void clearCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public boolean isConfigEnabled(String config, String defaultValue, boolean isGlobal) {
        LogFacade.onNoopCalled();
        // Reports every config as disabled, whatever default value or global flag is passed.
        return false;
    }

    @Override
    public void logVerbose(String lod) { LogFacade.onNoopCalled(); }
    @Override
    public void logDebug(String log) { LogFacade.onNoopCalled(); }
    @Override
    public void logInfo(String log) { LogFacade.onNoopCalled(); }
    @Override
    public void logWarn(String log) { LogFacade.onNoopCalled(); }
    @Override
    public void logError(String log) { LogFacade.onNoopCalled(); }
    @Override
    public void logFatal(String log) { LogFacade.onNoopCalled(); }
    /**
     * The category calls keep no state, so any order, repeat or unmatched start and stop is
     * accepted without effect.
     */
    @Override
    public void startCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void stopCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void pauseCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void resumeCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void enableCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void disableCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void registerCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void unregisterCategory(String eventCategory) { LogFacade.onNoopCalled(); }
    @Override
    public void uploadCategory(String eventCategory) { LogFacade.onNoopCalled(); }

    /**
     * Flush writes nothing, since no messages are ever kept.
     */
    @Override
    public void flush() { LogFacade.onNoopCalled(); }
    @Override
    public void flushCategory(String eventCategory) { LogFacade.onNoopCalled(); }

    @Override
    public void onBizEvent(String event, String param, Bundle buz) { LogFacade.onNoopCalled(); }
}
