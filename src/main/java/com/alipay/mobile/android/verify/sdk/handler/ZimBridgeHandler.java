/*
 * Bridge handler that keeps its activity and installs ZIMFacade with that activity when it is
 * constructed.
 */
package com.alipay.mobile.android.verify.sdk.handler;

import android.app.Activity;

import com.alipay.mobile.android.verify.bridge.protocol.BridgeHandler;
import com.alipay.mobile.security.zim.api.ZIMFacade;

public class ZimBridgeHandler implements BridgeHandler {

    private final Activity activity;

    public ZimBridgeHandler(Activity activity) {
        this.activity = activity;

        // The install call runs on every construction, so each new handler repeats it with its own
        // activity.
        ZIMFacade.install(activity);
    }
}
