// Stand-in for NetEase Yidun's WatchMan: no device-risk collection runs here, so a token request
// answers at once with an empty token.
package com.netease.mobsec;

import android.os.Handler;
import android.os.Looper;

public class WatchMan {
    /** Yidun's success code. */
    private static final int OK = 200;
    private static boolean seniorCollect;

    public static void setSeniorCollectStatus(boolean enabled) {
        seniorCollect = enabled;
    }

    /**
     * The timeout is ignored; Yidun waits up to it for the token.
     */
    public static void getTokenAsync(int timeout, GetTokenCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(OK, "", ""));
    }
}
