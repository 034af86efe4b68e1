// Stand-in for the roundview library's DensityUtil (no published artifact): dp to pixels.
package net.torrilor.roundview.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
