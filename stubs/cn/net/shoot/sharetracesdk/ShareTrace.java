// Stand-in for ShareTrace install attribution: there is no attribution server here, so an install
// carries no parameters and getInstallTrace answers an error.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    /** The error ShareTrace gives when it has no install parameters for this install. */
    private static final int NO_PARAMS = -1;
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(NO_PARAMS, application == null ? "not initialized" : "no install parameters"));
    }
}
