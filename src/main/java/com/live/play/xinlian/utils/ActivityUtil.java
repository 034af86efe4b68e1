/*
 * A single null-safe lifecycle check on an Activity, meant to run before a dialog or fragment is
 * shown.
 */
package com.live.play.xinlian.utils;

import android.app.Activity;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * True when the activity can still show a dialog or a fragment: not null, not finishing and
     * not destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
