/*
 * Reads the framework's global window lists by reflection to find, for each activity on the stack,
 * the windows that share its decorView's token. The lazy values look up the WindowManagerGlobal
 * class, its instance and its mViews/mParams fields once per process. getViews and getParams read
 * those lists, or return empty lists on failure. checkTopHasDialog locates each decorView in the
 * view list, takes the params at the same index, then gathers matching tokens, but the resulting
 * count is not used.
 */
@file:JvmName("CheckDialogKt")

package com.live.play.xinlian.utils

import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.live.play.xinlian.call.handler.ActivityStack
import java.lang.reflect.Field

// 通过反射访问 WindowManagerGlobal 的类、实例及 mViews / mParams 字段
private val windowManagerClass: Class<*>? by lazy(LazyThreadSafetyMode.NONE) {
    try {
        Class.forName("android.view.WindowManagerGlobal")
    } catch (throwable: Throwable) {
        Log.w("WindowManagerSpy", throwable)
        null
    }
}

/**
 * Passes a null receiver because getInstance is static. If getMethod throws here, the
 * non-synchronized lazy retries on the next access, and getViews/getParams catch and log the
 * error.
 */
private val windowManagerInstance: Any? by lazy(LazyThreadSafetyMode.NONE) {
    windowManagerClass?.getMethod("getInstance")?.invoke(null)
}

private val mViewsField: Field? by lazy(LazyThreadSafetyMode.NONE) {
    windowManagerClass?.getDeclaredField("mViews")?.apply { isAccessible = true }
}

private val mParams: Field? by lazy(LazyThreadSafetyMode.NONE) {
    windowManagerClass?.getDeclaredField("mParams")?.apply { isAccessible = true }
}

/**
 * 遍历所有 Activity，统计与其 decorView 共用 token 的 window。
 */
public fun checkTopHasDialog() {
    val refs = ActivityStack.INSTANCE.getActivityRefs()
    var i = 0
    val size = refs.size
    while (i < size) {
        // Precondition: every reference is still live and points to an AppCompatActivity,
        // otherwise the cast throws.
        val activity = refs.get(i).get() as AppCompatActivity

        val decorView = activity.window.decorView
        val decorViewToken = decorView.windowToken

        val views: MutableList<View?> = ArrayList<View?>(getViews())
        // Yields -1 when the decorView is absent, so getOrNull returns null and the activity is
        // skipped.
        val decorViewIndex: Int =
            views.withIndex().firstOrNull { it.value == decorView }?.index
                ?: -1
        // Assumes mParams is index-aligned with mViews; an activity whose decorView is not
        // registered is skipped.
        val decorViewParams = getParams().getOrNull(decorViewIndex)
        if (decorViewParams == null) {
            i++
            continue
        }
        val decorViewParamsToken = decorViewParams.token
        val windowTokens: List<IBinder?> = getParams().map { it.token }
        val matchedTokens: MutableList<IBinder?> = mutableListOf()

        for (token in windowTokens) {
            // A window counts as matching if it has no token or shares either decorView token.
            if (token == decorViewToken || token == null || token == decorViewParamsToken) {
                matchedTokens.add(token)
            }
        }

        // 统计结果目前未被使用
        matchedTokens.size
        i++
    }
}

@Suppress("UNCHECKED_CAST")
fun getViews(): List<View> {
    try {
        val instance = windowManagerInstance
        if (instance != null) {
            val field = mViewsField
            if (field != null) {
                // Returns the framework's own list rather than a copy, which is why
                // checkTopHasDialog snapshots it.
                return field.get(instance) as ArrayList<View>
            }
        }
    } catch (throwable: Throwable) {
        Log.w("WindowManagerSpy", throwable)
    }
    return ArrayList()
}

@Suppress("UNCHECKED_CAST")
fun getParams(): List<WindowManager.LayoutParams> {
    try {
        val instance = windowManagerInstance
        if (instance != null) {
            val field = mParams
            if (field != null) {
                return field.get(instance) as ArrayList<WindowManager.LayoutParams>
            }
        }
    } catch (throwable: Throwable) {
        Log.w("WindowManagerSpy", throwable)
    }
    return ArrayList()
}
