/*
 * Small View and TextView extensions: visibility toggles, click debouncing, a click guard that
 * needs an IM connection, and text size taken from a dimension resource.
 */
@file:JvmName("ViewableKt")

package com.live.play.xinlian.utils

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.common.UserSession

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE above.
 */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * 多次点击失效
 */
var lastTime: Long = 0
/**
 * lastTime is one file-level value shared by every view, so a click on any view blocks all of them
 * for the interval: a click at 5000 runs, one on another view at 5600 is ignored, and one at 6000
 * runs.
 */
fun View.clickNoRepeat(intervalMillis: Long = 1000, onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (lastTime == 0L || (currentTimeMillis - lastTime) >= intervalMillis) {
            lastTime = currentTimeMillis
            onClick(it)
        }
    }
}
/**
 * 多次点击失效（有网络状态）
 */
fun View.clickWithIM(onClick: (View) -> Unit) {
    clickNoRepeat {
        // The connection is checked after debouncing, so a refused click still starts the wait.
        if (UserSession.getInstance().isConnecting){
            onClick(it)
        }else{
            ToastUtils.show("服务器断开连接")
        }
    }
}

/**
 * 按尺寸资源设置字号
 */
fun TextView.setDefaultSizeRes(resId: Int) {

    // The resource is already converted to pixels, so COMPLEX_UNIT_PX applies it without scaling
    // again.
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        DisplayUtils.getDimensionPx(resId).toFloat()
    )
}
