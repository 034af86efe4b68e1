/*
 * Makes the window draw its own status bar background and sets that background transparent. It
 * lets content extend under the bar, then toggles the light-status-bar flag for dark icons. Both
 * methods edit the decor view's existing flags rather than replacing them.
 */
package com.live.play.xinlian.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the screen out under a transparent status bar and picks dark or light status-bar icons.
 * Screens that use it add their own filler view of the status bar's height.
 */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    public static void compat(Activity activity, boolean darkFont) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag overrides the status bar color, so it must be cleared before
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The new flags are OR-ed into the current ones, keeping any already set, such as the
        // light-bar flag.
        int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flags);
        setStatusBarFontDark(darkFont, activity);
    }

    /**
     * Dark icons for light screens, light icons otherwise; below Android 6 the icons stay light.
     */
    public static void setStatusBarFontDark(boolean dark, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit leaves the layout flags set by compat in place.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
