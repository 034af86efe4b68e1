/*
 * Listens on the default EventBus for incoming-call and call-ended events once register() has run,
 * and decides how to show an incoming call. When the application reports a room is ready, the
 * call's extra payload is forwarded after a 200 ms delay as a MessageEvent to the voice or call
 * screen on top. Otherwise a ReceiveCallDialog is built on the top activity and held in
 * alertRinger until a CallEndInfo event dismisses it. unregister() stops event delivery.
 */
package com.live.play.xinlian.call.handler

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.live.play.xinlian.activity.call.CallMainActivity
import com.live.play.xinlian.activity.me.work.BeautySettingActivity
import com.live.play.xinlian.activity.voice.VoiceMainActivity
import com.live.play.xinlian.call.dialog.ReceiveCallDialog
import com.live.play.xinlian.call.model.CallEndInfo
import com.live.play.xinlian.call.model.CallSessionState
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.app.MainHandler
import com.live.play.xinlian.bean.CallSignalMessageInfo
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.utils.ActivityUtil
import com.live.play.xinlian.utils.CheckYoungMode
import com.live.play.xinlian.utils.GsonTools
import com.live.play.xinlian.utils.showToast

import io.rong.common.RLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object IncomingCallHandler {

    /**
     * Dialog for the current incoming call; it is cleared only when a call-ended event finds it
     * still showing.
     */
    var alertRinger: ReceiveCallDialog? = null

    /**
     * 初始化
     */
    @JvmStatic
    fun register() {
        // The isRegistered check lets register() be called repeatedly, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            RLog.e("GlobalHandleManager", "init: ")
            EventBus.getDefault().register(this)
        }

    }

    /**
     * 反初始化
     */
    @JvmStatic
    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            RLog.e("GlobalHandleManager", "unInit: ")
            EventBus.getDefault().unregister(this)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedCallEvent(event: CallSessionState) {
        // Events without a call session are dropped, because the later steps read its extra and
        // mediaType.
        event.callSession ?: return

        if (CheckYoungMode.checkMode()) return

        if (SystemConfigManager.getConfig().cannotReceiveMsg == 1) {
            //暂停接单
            return
        }

        var activity = ActivityStack.INSTANCE.topActivityRef?.get()

        if (ErliaoApplication.getInstance().isRoomReady) { //当前已有拨号页面
            // Voice screens get code 64 and call screens get code 63 whatever their foreground
            // state; if the top activity is neither, nothing is posted.
            if (activity is VoiceMainActivity) {
                if (activity.isActive) {
                    event.callSession?.extra?.let { postMessageEvent(64, it) }
                } else {
                    event.callSession?.extra?.let { postMessageEvent(64, it) }
                }
            } else if (activity is CallMainActivity) {
                if (activity.isInForeground) {
                    event.callSession?.extra?.let { postMessageEvent(63, it) }
                } else {
                    event.callSession?.extra?.let { postMessageEvent(63, it) }
                }
            }


        } else {

            // If the beauty settings screen is on top and a main activity exists, the dialog is
            // shown on that main activity instead, and the user is asked to save and leave.
            if (isBeautySettingActivity(activity)) {
                val mainActivity = ActivityStack.INSTANCE.findMainActivity()
                if (mainActivity != null) {
                    activity = mainActivity
                    showToast("当前有来电哦，请保存美颜设置并退出")
                }
            }
            val extra = event.callSession.extra
            val mediaType = event.callSession.mediaType
            val enabled = event.isEnabled
            // The dialog is only shown on a live activity; the cast below requires that activity
            // to be a FragmentActivity.
            if (activity != null && ActivityUtil.isActivityAlive(activity)) {
                if (alertRinger != null) {
                    alertRinger = null
                }

                // The application is marked as showing a call dialog before the dialog is built
                // and shown.
                ErliaoApplication.getInstance().setCallDialogShown(true)

                alertRinger = ReceiveCallDialog(activity)
                alertRinger?.setCallData(activity as FragmentActivity, extra, mediaType, enabled)
                alertRinger?.show()

            }
        }


    }

    //美颜
    private fun isBeautySettingActivity(activity: Activity?): Boolean {
        return when (activity) {
            is BeautySettingActivity -> {
                true
            }
            else -> false
        }
    }


    fun postMessageEvent(eventCode: Int, extra: String) {
        // The dispatch runs on the main handler 200 ms later, not at once within the current event
        // delivery.
        MainHandler.getInstance().postDelayed({ dispatchMessageEvent(eventCode, extra) }, 200)
    }

    private fun dispatchMessageEvent(eventCode: Int, extra: String) {
        val baseEvent = MessageEvent()
        baseEvent.messageEventCode = eventCode
        // The extra string is parsed as JSON into a CallSignalMessageInfo, which subscribers
        // receive as the event object alongside the code.
        baseEvent.messageEventObject = GsonTools.fromJson<CallSignalMessageInfo>(extra, CallSignalMessageInfo::class.java)
        EventBus.getDefault().post(baseEvent)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallDisconnectedEvent(event: CallEndInfo) {
        // Only a dialog that is still showing is dismissed and cleared; a hidden one stays
        // referenced.
        if (alertRinger != null && alertRinger!!.isShowing) {
            alertRinger?.dismiss()
            alertRinger = null
        }
    }

}
