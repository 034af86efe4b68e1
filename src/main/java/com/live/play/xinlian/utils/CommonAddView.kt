/*
 * Helpers that add, find and remove views in an activity's android.R.id.content container. That
 * container is the root holding the activity's layout, so views added here sit above it.
 */
package com.live.play.xinlian.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.live.play.xinlian.call.handler.ActivityStack
import java.lang.ref.WeakReference

fun Activity.addTopLevelView(targetView: View) {
    addTopLevelView(targetView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun Activity.addTopLevelView(targetView: View, params: ViewGroup.LayoutParams? = null) {
    WeakReference(this).get()?.findViewById<ViewGroup>(android.R.id.content)?.addView(targetView,params)
}

/**
 * Uses whichever activity ActivityStack reports as top; the cast and !! throw if there is none.
 */
fun getContentView():ViewGroup{
    return (ActivityStack.INSTANCE.getTopActivityRef()?.get() as Activity).findViewById<ViewGroup>(android.R.id.content)!!
}

fun Activity.getContentView():ViewGroup{
    return findViewById<ViewGroup>(android.R.id.content)!!
}

fun Activity.removeTopLevelView(targetView: View) {
    WeakReference(this).get()?.findViewById<ViewGroup>(android.R.id.content)!!.removeView(targetView)
}

/**
 * Detaches a view from the ViewGroup that currently holds it.
 */
fun removeSelfView(view: View?) {
    (view?.parent as ViewGroup).removeView(view)
}
