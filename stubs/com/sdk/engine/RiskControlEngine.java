// Stand-in for the risk-control engine's entry point (vendor SDK with its own server, not served
// here): init succeeds, and a token request answers the engine's success code with an empty token,
// as no device-risk collection runs here.
package com.sdk.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RiskControlEngine {
    /** The engine's success codes: init, a request accepted, a token delivered. */
    private static final int OK = 0;
    private static final int TOKEN_OK = 1100;
    /** Its code for a request made before init. */
    private static final int NOT_INITIALIZED = -1;

    private static Context appContext;
    private static AIDParams aidParams;

    public static int init(Context context, AIDParams params) {
        appContext = context;
        aidParams = params;
        return OK;
    }

    public static int getToken(RiskRequestParams params, RiskCallBack callback) {
        if (appContext == null) {
            return NOT_INITIALIZED;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(new RiskInfo(TOKEN_OK, "")));
        }
        return OK;
    }
}
