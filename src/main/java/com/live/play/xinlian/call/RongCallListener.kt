/*
 * Handles Rong's incoming-call callbacks and decides where each call goes. If no call is active
 * and the top activity is a live CallMainActivity or VoiceMainActivity, the call's extra JSON is
 * sent to it after a delay as a MessageEvent with code 63 or 64. Otherwise the session is posted
 * on EventBus as a CallSessionState with false. The permission-check callback posts the same state
 * with true, so subscribers can tell the two sources apart by that flag.
 */
package com.live.play.xinlian.call

import android.app.Activity
import com.live.play.xinlian.activity.call.CallMainActivity
import com.live.play.xinlian.activity.voice.VoiceMainActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.app.MainHandler
import com.live.play.xinlian.bean.CallSignalMessageInfo
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.call.model.CallSessionState
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.utils.GsonTools
import com.live.play.xinlian.utils.LogDataUtils
import io.rong.calllib.IRongReceivedCallListener
import io.rong.calllib.RongCallSession
import io.rong.common.RLog
import org.greenrobot.eventbus.EventBus

class RongCallListener : IRongReceivedCallListener {
    override fun onReceivedCall(callSession: RongCallSession?) {
        // The incoming flag is set before any branching, so every path, including the ones that
        // post nothing, marks the application as having an incoming call.
        ErliaoApplication.instance.setIncomingCall(true)
        // The top activity is held by a weak reference; if it has been collected or was never set,
        // control goes to the final else branch and a CallSessionState is posted.
        if (ActivityStack.INSTANCE.topActivityRef?.get() != null) {
            val activity = ActivityStack.INSTANCE.topActivityRef?.get() as Activity
            // Example: no active call and a CallMainActivity on top leads to signal 63; the same
            // case with a VoiceMainActivity on top leads to 64.
            if (!ErliaoApplication.instance.isCallActive && activity is CallMainActivity) {
                // A finishing or destroyed activity, or a missing extra, ends the call here with
                // no event posted at all, not even a CallSessionState.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (callSession?.extra != null) {
                        sendSignalDelayed(63, callSession.extra)
                    }
                }
            } else if (!ErliaoApplication.instance.isCallActive && activity is VoiceMainActivity) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (callSession?.extra != null) {
                        sendSignalDelayed(64, callSession.extra)
                    }
                }
            } else {
                // Here the extra is parsed only to log the call id; the posted event carries the
                // raw session.
                val callInfo: CallSignalMessageInfo? =
                    GsonTools.fromJson(callSession?.extra, CallSignalMessageInfo::class.java)
                LogDataUtils.log("callSession?.callId==" + callInfo?.callId)
                EventBus.getDefault().post(CallSessionState(callSession, false))
            }
        } else {
            val callInfo: CallSignalMessageInfo? =
                GsonTools.fromJson(callSession?.extra, CallSignalMessageInfo::class.java)
            LogDataUtils.log("callSession?.callId==" + callInfo?.callId)
            EventBus.getDefault().post(CallSessionState(callSession, false))
        }
    }

    //发送RTC通信时消息
    fun sendSignalDelayed(
        signalCode: Int,
        extraJson: String
    ) {
        // The runnable posts after 200 ms on the main handler, and the extra JSON is parsed only
        // when it runs, not at the call site.
        MainHandler.getInstance().postDelayed({
            val messageEvent = MessageEvent()
            messageEvent.messageEventCode = signalCode
            messageEvent.messageEventObject = GsonTools.fromJson(
                extraJson, CallSignalMessageInfo::class.java
            )
            EventBus.getDefault().post(messageEvent)
        }, 200)
    }

    //发送RTC通话前事件
    override fun onCheckPermission(callSession: RongCallSession?) {
        RLog.e(
            "Call",
            "onCheckPermission() called with: callSession = " + callSession?.callId
        )
        // The true flag separates this permission-stage event from the false one posted by
        // onReceivedCall.
        EventBus.getDefault().post(CallSessionState(callSession, true))
    }
}
