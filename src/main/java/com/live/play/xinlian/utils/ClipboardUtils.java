/*
 * Puts plain text with the given label onto the system clipboard through the application context.
 */
package com.live.play.xinlian.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.live.play.xinlian.app.ErliaoApplication;

public class ClipboardUtils {

    public static void copy(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) ErliaoApplication.getAppCtx().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        // Replaces any current primary clip.
        clipboard.setPrimaryClip(clip);
    }

}
