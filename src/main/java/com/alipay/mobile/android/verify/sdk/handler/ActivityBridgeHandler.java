/*
 * Bridge handler that keeps the activity it is constructed with and declares no methods of its
 * own.
 */
package com.alipay.mobile.android.verify.sdk.handler;

import android.app.Activity;

import com.alipay.mobile.android.verify.bridge.protocol.BridgeHandler;

public class ActivityBridgeHandler implements BridgeHandler {

    private final Activity activity;

    public ActivityBridgeHandler(Activity activity) {
        this.activity = activity;
    }
}
