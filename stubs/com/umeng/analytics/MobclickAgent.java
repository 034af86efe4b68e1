// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:analytics, not served here): analytics
// records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Empty, unlike Umeng, which records the event.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
