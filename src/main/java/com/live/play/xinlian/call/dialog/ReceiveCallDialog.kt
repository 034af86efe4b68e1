/*
 * Shows an incoming-call dialog at the top of the screen with accept and reject actions.
 * setCallData must run before the dialog is attached: onAttachedToWindow reads the parsed call
 * info and media type, and accepting needs the stored activity. Accept and reject send HTTP
 * requests with request codes 1900 and 1907. Each result or error returns through the
 * ResultListener methods as a Message on CallHandler, and handleCallMessage switches on msg.what.
 * An EventBus DISMISS_DIALOG event also closes the dialog, and dismiss clears pending messages and
 * the application's dialog-shown flag.
 */
package com.live.play.xinlian.call.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.call.CallMainActivity
import com.live.play.xinlian.activity.me.RechargeMainActivity
import com.live.play.xinlian.activity.voice.VoiceMainActivity
import com.live.play.xinlian.app.AppEventCode
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.CallPageInfo
import com.live.play.xinlian.bean.CallSignalMessageInfo
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.bean.UserBaseInfo
import com.live.play.xinlian.call.CallManager
import com.live.play.xinlian.alert.ring.AlertRinger
import com.live.play.xinlian.call.handler.ChatActionHandler
import com.live.play.xinlian.binding.ReceiveCallBinding
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.login.permission.PermissionCallback
import com.live.play.xinlian.login.permission.PermissionHelper
import com.live.play.xinlian.im.listener.CommonCallBack
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.CallResponseHandler
import com.live.play.xinlian.utils.CheckUtil
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.GsonTools
import com.live.play.xinlian.utils.NoEnoughMoneyUtil
import com.live.play.xinlian.utils.PermissionUtils
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog
import com.common.toast.ToastUtil
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon
import io.rong.imkit.picture.tools.ScreenUtils
import java.io.Serializable
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReceiveCallDialog(public val mContext: Context) :
    AppCompatDialog(mContext, R.style.ReceiveCallDialogStyle), ResultListener {
    private var fromAsk = false
    private lateinit var binding: ReceiveCallBinding
    private var activity: FragmentActivity? = null
    /**
     * Filled by setCallData, either parsed from the extra JSON or built as a placeholder when the
     * extra is blank.
     */
    private var callInfo: CallSignalMessageInfo? = null
    private var extra: String? = null
    private var mediaType: RongCallCommon.CallMediaType? = null
    /**
     * Created in onCreate; before that it is null, so handler?.sendMessage drops any result that
     * arrives earlier.
     */
    private var handler: CallHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReceiveCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // The dialog cannot be closed by an outside touch or back press, so only the buttons, the
        // server replies and the dismiss event end it.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        handler = CallHandler()

        //拒绝
        binding.rejectLayout.setOnClickListener {
            sendRejectRequest()
        }
        //接受
        binding.agreeLayout.setOnClickListener {
            // Audio calls go straight to the permission check; video calls do so only if both
            // named resource bundles exist, otherwise the tap does nothing.
            if (mediaType === RongCallCommon.CallMediaType.AUDIO) {
                checkPermissionsThenAccept()
            } else if (CheckUtil.hasResource("ai_face_processor.bundle") && CheckUtil.hasResource(
                    "face_beautification.bundle"
                )
            ) {
                checkPermissionsThenAccept()
            }
        }
        window?.apply {
            // Width -1 and height -2 are the platform layout values for match-parent and
            // wrap-content.
            setLayout(-0x1, -0x2)
            val windowParams = attributes
            setGravity(Gravity.TOP)
            // The padding is applied to the decor view, giving 36dp on both sides and 28dp at the
            // top.
            decorView.setPadding(
                ScreenUtils.dip2px(mContext, 36f),
                ScreenUtils.dip2px(mContext, 28f),
                ScreenUtils.dip2px(mContext, 36f),
                0
            )
            setWindowAnimations(R.style.animationTopInTopOut)
            attributes = windowParams
        }
    }

    fun checkPermissionsThenAccept() {
        // Without an activity from setCallData, the method returns silently and no permission
        // request is made.
        val fragmentActivity = activity ?: return
        PermissionHelper.requestCameraAudioPermission(
            fragmentActivity,
            object :
                PermissionCallback(
                    mContext
                ) {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    if (allGranted) {
                        // Rong is told the permission result before the accept request is sent to
                        // the server.
                        RongCallClient.getInstance().onPermissionGranted()
                        sendAcceptRequest()
                    } else {
                        //没有权限，拒绝接听
                        sendRejectRequest()
                        RongCallClient.getInstance().onPermissionDenied()
                        //提示开启权限
                        PermissionUtils.showPermissionDialog(
                            PermissionHelper.buildPermissionMessage(deniedList),
                            fragmentActivity
                        )
                    }
                }
            })
    }

    /**
     * 接受来电
     */
    private fun sendAcceptRequest() {
        // Code 1900 returns as msg.what through handleResult, which leads to openCallScreen.
        val accessCallRequest: CallResponseHandler =
            CallResponseHandler(
                this, ApiUrls.acceptCallUrl,
                1900
            )
        val requestParams: MutableMap<String, Any?> = HashMap()
        requestParams["callId"] = callInfo?.callId!!
        accessCallRequest.send(
            requestParams,
            0, null
        )
    }

    /**
     * 拒绝来电
     */
    private fun sendRejectRequest() {
        // Code 1907 returns through handleResult, which leads to the hang-up-and-dismiss branch.
        val rejectCallRequest: CallResponseHandler =
            CallResponseHandler(
                this, ApiUrls.rejectCallUrl,
                1907
            )
        val requestParams: MutableMap<String, Any?> = HashMap()
        // If callInfo or its id is null, the parameter becomes the text "null".
        requestParams["callId"] = callInfo?.callId.toString()
        rejectCallRequest.send(
            requestParams,
            0, null
        )
    }


    /**
     * 设置相关的数据
     * @param activity FragmentActivity
     * @param extra String
     * @param mediaType CallMediaType
     * @param isCallOut Boolean
     */
    fun setCallData(
        activity: FragmentActivity, extra: String, mediaType: RongCallCommon.CallMediaType,
        isCallOut: Boolean
    ) {
        this.activity = activity
        this.extra = extra
        this.mediaType = mediaType
        this.fromAsk = isCallOut
        // For a blank extra, the placeholder has callId 0 and an empty user and page info, so the
        // view binding in onAttachedToWindow has objects to read.
        if (!extra.isBlank()) {
            callInfo =
                GsonTools.fromJson(extra, CallSignalMessageInfo::class.java)
        } else {
            callInfo = CallSignalMessageInfo()
            callInfo!!.callId = 0
            callInfo!!.callPageInfo = CallPageInfo()
            callInfo!!.callPageInfo.follow = false
            callInfo!!.callPageInfo.newcomer = false
            callInfo!!.callPageInfo.newcomerWelfare = ""
            callInfo!!.callPageInfo.userSimple = UserBaseInfo()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The ringer starts each time the dialog is attached. It stops on detach and in the 1907
        // branch.
        AlertRinger.start(
            mContext,
            UserSession.getInstance().status == 1,
            UserSession.getInstance().role
                    == 1
        )
        GlideUtil.loadImg(callInfo?.callPageInfo?.userSimple?.head, binding.avatar)
        // A null name is shown as the text "null" because toString is called on the nullable
        // value.
        binding.nameText.text = callInfo?.callPageInfo?.userSimple?.name.toString()
        binding.tips.setText(
            if (mediaType === RongCallCommon.CallMediaType.AUDIO) R.string.text_invite_voice_call else R.string.text_invite_video_call
        )
        binding.contentText.text = callInfo?.callPageInfo?.callPriceText
    }


    override fun show() {
        super.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AlertRinger.stop()
        // This pairs with the registration in onCreate, so the dialog receives DISMISS_DIALOG
        // events only while it is attached.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event.messageEventCode == AppEventCode.DISMISS_DIALOG) {
            this.dismiss()
        }
    }

    /**
     * 请求权限成功，打开通话页面
     */
    private fun openCallScreen() {
        val callType: Int
        // Example: AUDIO gives callType 1, which opens VoiceMainActivity; any other media type
        // gives 0, which opens CallMainActivity.
        callType = if (mediaType === RongCallCommon.CallMediaType.AUDIO) 1 else 0
        val activityCls =
            if (callType == 0) CallMainActivity::class.java else VoiceMainActivity::class.java

        val intent = Intent(mContext, activityCls)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        // The receiving screen gets the parsed call info, fromAsk set to false and the computed
        // callType.
        intent.putExtra("callSignalMessageInfo", callInfo as Serializable)
        intent.putExtra("fromAsk", false)
        intent.putExtra("callType", callType)

        // The intent is passed to ChatActionHandler's noop handler rather than started here, and
        // the dialog then closes.
        ChatActionHandler.getNoopHandler().handleIntent(intent)

        this.dismiss()
    }

    @SuppressLint("HandlerLeak")
    inner class CallHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleCallMessage(msg)
        }
    }

    fun handleCallMessage(msg: Message?) {
        // Codes 600 and 601 offer a recharge; choosing cancel sends a reject request for the call.
        if (msg?.what == 600 || msg?.what == 601) {
            AppCommonOkCancelDialog.display(
                mContext,
                "余额不足是否前往充值",
                "充值", "取消",
                {
                    val intent = Intent(mContext, RechargeMainActivity::class.java)
                    mContext.startActivity(intent)
                }, {
                    sendRejectRequest()
                }
            )
        } else if (msg?.what == 1900) {
            openCallScreen()
        } else if (msg?.what == 1907) {
            // After a reject succeeds, the dialog-shown flag is cleared, the call is hung up
            // through CallManager, the ringer is stopped and the dialog is dismissed.
            ErliaoApplication.instance.setCallDialogShown(false)
            CallManager.getInstance().hangUpCall2()
            AlertRinger.stop()
            this.dismiss()
        } else if (msg?.what == 605) {
            // For 605, the message object's text is passed to the not-enough-money dialog; its
            // failure callback rejects the call, and its success callback does nothing.
            NoEnoughMoneyUtil.showNoEnoughDialog(msg!!.obj.toString(), object : CommonCallBack {
                override fun onSuccess() {

                }

                override fun onFail() {
                    sendRejectRequest()
                }

            }, true, true)
        } else {
            // Any other code shows the message object as a toast, for example an error text
            // delivered through handleErrorInfo.
            ToastUtil.show(msg?.obj.toString())
        }
    }

    override fun handleResult(
        response: Any?,
        requestParams: Any?,
        progressDialogTag: Any?,
        interfaceDefine: Any?,
        requestCode: Int,
        identity: Int,
        isUpdate: Int,
        actionType: Int
    ) {
        // The result is re-posted as a Message so that handleCallMessage runs on the handler's
        // looper thread, the one that ran onCreate.
        val msg = Message()
        msg.what = requestCode
        msg.obj = response
        handler?.sendMessage(msg)
    }

    override fun handleErrorInfo(
        errorMsg: String?,
        progressDialogTag: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        val msg = Message()
        // Here the error code, not the request code, becomes msg.what, so 600, 601 and 605 from a
        // failed request select their branches; other codes end as a toast.
        msg.what = errCode
        msg.obj = errorMsg
        handler?.sendMessage(msg)
    }

    override fun dismiss() {
        super.dismiss()
        // Pending messages are removed so that no queued result runs a branch after the dialog is
        // closed.
        handler?.removeCallbacksAndMessages(null)
        ErliaoApplication.instance.setCallDialogShown(false)
    }
}
