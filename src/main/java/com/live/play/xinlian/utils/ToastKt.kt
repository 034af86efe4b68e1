/*
 * Toast helpers built around one shared Toast. showToast(text) drops a repeat of the same text
 * within 2000 ms, and shows different text at once after cancelling the old toast. The timestamp
 * and last-text fields are file-level state shared by every caller.
 */
@file:JvmName("ToastKt")

package com.live.play.xinlian.utils

import android.content.Context
import android.widget.Toast
import com.live.play.xinlian.app.ErliaoApplication

/**
 * 吐司工具类
 */

fun String.showToast(
    context: Context = ErliaoApplication.getAppCtx(),
    duration: Int = Toast.LENGTH_SHORT
) {
    // Resolves to the showToast(String) overload below, so its repeat filter applies.
    showToast(this)
}

/**
 * Uses the given context directly and bypasses the repeat filter.
 */
fun showToast(resId: Int, context: Context,) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

var toast: Toast? = null

var toastText:String = ""

var firstTime:Int = 0

var secondTime:Int = 0
/**
 * With toastText "A" and firstTime 1000: "A" at 2500 is dropped (1500 ms); "A" at 3500 is shown
 * again and firstTime becomes 3500; "B" at 3600 cancels the old toast and shows at once.
 */
fun showToast(text: String) {
    if (toast == null) {
        toast = Toast.makeText(ErliaoApplication.getInstance(), text, Toast.LENGTH_SHORT)
        toast?.show()
        firstTime = System.currentTimeMillis().toInt()
    } else {
        secondTime = System.currentTimeMillis().toInt()
        if (text == toastText) {
            if (secondTime - firstTime > 2000) {
                toast?.cancel()
                toast =
                    Toast.makeText(ErliaoApplication.getInstance(), text, Toast.LENGTH_SHORT)
                toast?.show()
                firstTime = secondTime
            }
        } else {
            toast?.cancel()
            toast = Toast.makeText(ErliaoApplication.getInstance(), text, Toast.LENGTH_SHORT)
            toastText = text
            toast?.show()
            firstTime = secondTime
        }
    }
}
