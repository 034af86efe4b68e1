/*
 * Behaviour listener that ignores every behaviour, page and event callback and only calls
 * LogFacade.onNoopCalled, so calls that reach this placeholder are still reported.
 */
package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.behavor.BehaviorListener;

class NoopBehaviorListener implements BehaviorListener {
    @Override
    public void onBehavior(Behavor behavor) { LogFacade.onNoopCalled(); }

    @Override
    public void onPageBehavior(Behavor behavor) { LogFacade.onNoopCalled(); }

    @Override
    public void onEvent(String event, Behavor behavor) { LogFacade.onNoopCalled(); }
}
