// Stand-in for the QQ open SDK's Tencent (open_sdk, not served; needs the QQ app): log-in and
// share can't be done here, so each request answers cancelled.
// O000000o(Activity, Bundle, IUiListener) and O00000Oo(Activity, Bundle, IUiListener) are the two
// share calls under the obfuscated names the code uses (which is QQ and which Qzone is not known).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        cancel(activity, listener);
        return 0;
    }

    public void O000000o(Activity activity, Bundle params, IUiListener listener) {
        cancel(activity, listener);
    }

    public void O00000Oo(Activity activity, Bundle params, IUiListener listener) {
        cancel(activity, listener);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Every request ends in onCancel posted to the UI thread, unlike the QQ SDK, which hands off
     * to the QQ app and reports what the user did.
     */
    private static void cancel(Activity activity, IUiListener listener) {
        if (listener != null) {
            activity.runOnUiThread(listener::onCancel);
        }
    }
}
