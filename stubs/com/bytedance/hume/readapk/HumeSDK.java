// Stand-in for ByteDance's Hume channel reader (vendor AAR, not served here): the real one reads a
// split-package channel written into the APK; no APK carries one here, so it answers "" as the
// real one does for an APK without it.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
