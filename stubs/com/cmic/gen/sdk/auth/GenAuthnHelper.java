// Stand-in for the China Mobile auth SDK's GenAuthnHelper (needs a China Mobile SIM and network):
// no carrier log-in is possible here, so loginAuth answers the SDK's "no mobile network"
// result code.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    private static GenAuthnHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private long overTime = 8000;
    private int requestCode;

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    /**
     * This value is kept but never read in this stub, whereas the real SDK uses it as the request
     * timeout in milliseconds.
     */
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        final int code = ++requestCode;
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "200010");
            result.put("resultDesc", "no China Mobile network here");
        } catch (JSONException ignored) {
        }
        if (listener != null) {
            main.post(() -> listener.onGetTokenComplete(code, result));
        }
    }

    public void quitAuthActivity() {
    }
}
