// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served here). Written in Kotlin
// like the library, because its registerCallback takes a Kotlin lambda with receiver.
// A float window really shows: its layout is inflated and added on top of the resumed activity's
// content (or, with no activity known, as an application overlay window); dismiss removes it.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnInvokeView
import java.lang.ref.WeakReference

class EasyFloat {

    class FloatCallbacks {
        var touchEvent: ((View, MotionEvent) -> Unit)? = null

        /**
         * Offers only touchEvent, unlike EasyFloat's callback builder, which also takes
         * createResult, show, hide, dismiss and drag callbacks.
         */
        inner class Builder {
            fun touchEvent(action: (View, MotionEvent) -> Unit) {
                touchEvent = action
            }
        }
    }

    class Builder(private val context: Context) {
        /**
         * showPattern and sidePattern are stored but never read, so no window follows the app into
         * the background or snaps to an edge, as EasyFloat's windows do.
         */
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var sidePattern = SidePattern.DEFAULT
        private var tag: String? = null
        /**
         * Never read, so a window here cannot be dragged, where EasyFloat's windows drag by
         * default.
         */
        private var dragEnable = true
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private var animator: OnFloatAnimator? = null
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private val callbacks = FloatCallbacks()

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setTag(floatTag: String?) = apply { tag = floatTag }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setAnimator(floatAnimator: OnFloatAnimator?) = apply { animator = floatAnimator }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks.Builder().builder()
        }

        fun show() {
            val key = tag ?: DEFAULT_TAG
            // Replaces a window already shown under the same tag, where EasyFloat refuses a
            // repeated tag and reports a failed creation.
            dismiss(key, true)
            val host = (context as? Activity) ?: Tracker.resumed?.get()
            val hostContext: Context = host ?: context.applicationContext
            val container = FrameLayout(hostContext)
            val view = LayoutInflater.from(hostContext).inflate(layoutId, container, false)
            val touch = callbacks.touchEvent
            if (touch != null) {
                view.setOnTouchListener { v, event ->
                    touch(v, event)
                    false
                }
            }
            // sized as its layout asks against the screen: a match_parent layout takes the screen's width
            if (host != null) {
                val params = FrameLayout.LayoutParams(view.layoutParams.width, view.layoutParams.height, gravity)
                params.leftMargin = offsetX
                params.rightMargin = offsetX
                params.topMargin = offsetY
                container.addView(view, params)
                val content = host.findViewById<ViewGroup>(android.R.id.content)!!
                content.addView(container, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ))
                windows[key] = Window(container, content, null)
            } else {
                container.addView(view)
                val params = WindowManager.LayoutParams(
                    view.layoutParams.width, view.layoutParams.height,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                )
                params.gravity = gravity
                params.x = offsetX
                params.y = offsetY
                val windowManager = hostContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(container, params)
                windows[key] = Window(container, null, windowManager)
            }
            animator?.enterAnim(view)?.start()
            invokeView?.invoke(view)
        }
    }

    private class Window(val root: View, val parent: ViewGroup?, val windowManager: WindowManager?)

    /** Keeps the resumed activity, so a window asked for with the application context has a host. */
    private object Tracker : Application.ActivityLifecycleCallbacks {
        var resumed: WeakReference<Activity>? = null
        var registered = false

        fun register(context: Context) {
            if (registered) return
            val app = context.applicationContext as? Application ?: return
            app.registerActivityLifecycleCallbacks(this)
            registered = true
        }

        override fun onActivityResumed(activity: Activity) {
            resumed = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumed?.get() === activity) resumed = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        private val windows = HashMap<String, Window>()

        @JvmStatic
        fun with(activity: Context): Builder {
            Tracker.register(activity)
            return Builder(activity)
        }

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            // Removes the window at once whatever force is, where EasyFloat plays the exit
            // animator first unless force is set.
            val window = windows.remove(tag ?: DEFAULT_TAG) ?: return
            if (window.parent != null) {
                window.parent.removeView(window.root)
            } else {
                window.windowManager?.removeView(window.root)
            }
        }

    }
}
