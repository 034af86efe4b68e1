// Stand-in for Tencent VAP's ALog: its error log goes to android.util.Log.
package com.tencent.qgame.animplayer.util;

import android.util.Log;

public final class ALog {
    public static final ALog INSTANCE = new ALog();

    private ALog() {
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
