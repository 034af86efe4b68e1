// Stand-in for Alipay face verify's ServiceFactory: face verify is not available here, so every
// verification answers not passed (resultStatus 6001, cancelled) on the main thread.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    private static final Service SERVICE = new Service();

    public static Service build() {
        return SERVICE;
    }

    public static final class Service {
        private final Handler main = new Handler(Looper.getMainLooper());

        /** The business code the SDK reports for this device: none can be read here. */
        public String getBizCode(Context context) {
            return "";
        }

        public void startService(Activity activity, Map<String, Object> params, ICallback callback) {
            if (callback == null) {
                return;
            }
            Map<String, String> response = new HashMap<>();
            response.put("resultStatus", "6001");
            response.put("memo", "face verify is not available here");
            main.post(() -> callback.onResponse(response));
        }
    }
}
