/*
 * Shows a short banner at the top of the screen for an incoming chat message. start runs canShow's
 * filters, then builds the banner either as an EasyFloat overlay (when overlay permission is
 * granted) or as a CommonTopMessageView added to the top activity. The overlay's layout is filled
 * by updateUserInfo, and a countdown is started after either branch. isShowing is set by the
 * countdown's ticks and cleared by its finish or by a tap, and it blocks new banners meanwhile.
 * isMove is written by the touch callback and read by the click handler so that a drag does not
 * open a conversation.
 */
package com.live.play.xinlian.utils

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.FakeConversationActivity
import com.live.play.xinlian.activity.OfficialConversationActivity
import com.live.play.xinlian.activity.call.CallMainActivity
import com.live.play.xinlian.activity.me.work.BeautySettingActivity
import com.live.play.xinlian.activity.voice.VoiceMainActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.im.IMUtil
import com.live.play.xinlian.im.custom.GifCustomMessage
import com.live.play.xinlian.im.custom.TextCustomMessage
import com.live.play.xinlian.widget.CommonTopMessageView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.permission.PermissionUtils
import io.rong.imkit.picture.tools.ScreenUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage

object CommonTopMsgUtil {
    private var isShowing = false
    val MESSAGE_TAG = "FLOAT"
    /**
     * Computed once, on first use of the object, from whichever activity is on top at that moment,
     * and reused for every fallback banner.
     */
    private val params: ViewGroup.LayoutParams

    init {
        val screenWidth = ScreenUtils.getScreenWidth(ActivityStack.INSTANCE.topActivityRef?.get())
        params = ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @JvmStatic
    fun start(message: Message, dY: Int, isFriend: Boolean, isBlocked: Boolean) {
        // With no activity on the stack, nothing is shown and the countdown is not started.
        val activity = ActivityStack.INSTANCE.topActivityRef?.get() ?: return
        if (!canShow(activity, isBlocked, message)) {
            return
        }
        if (isShowing) return
        // The permission result picks the path: an app-wide overlay via EasyFloat, or a view
        // attached to the current activity.
        if (PermissionUtils.checkPermission(activity)) {
            EasyFloat.with(ErliaoApplication.getInstance())
                .setShowPattern(ShowPattern.ALL_TIME)
                .setTag(MESSAGE_TAG)
                .setSidePattern(SidePattern.TOP)
                .setDragEnable(false)
                .setGravity(Gravity.END, 0, 80)
                .setAnimator(DefaultAnimator())
                .registerCallback {
                    // Each registration gets its own startY, which is captured by the touch lambda
                    // and set on ACTION_DOWN.
                    var startY = 0f
                    touchEvent { view, event ->
                        LogDataUtils.ybLog("偏移" + event.x)
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                isMove = true
                                startY = event.y
                            }
                            MotionEvent.ACTION_MOVE -> {
                                isMove = true
                                // The drag distance minus a 50 px threshold decides the result:
                                // down at y=100 and move to y=160 gives 60-50=10, so the banner is
                                // dismissed; a move to y=140 gives -10, so it stays. Only a
                                // downward drag can dismiss it.
                                val endY_ = (event.y - startY).toInt() - 50
                                if (endY_ > 0) {
                                    // Cleared before dismissing so that isMove does not stay true
                                    // and block clicks on a later banner.
                                    isMove = false
                                    EasyFloat.dismiss(MESSAGE_TAG, false)
                                }
                            }
                            MotionEvent.ACTION_UP -> {
                                isMove = false
                            }
                            MotionEvent.ACTION_CANCEL -> {
                                isMove = false
                            }
                        }
                    }
                }
                .setLayout(R.layout.common_top_message_view) { view -> updateUserInfo(activity, message, view) }
                .show()

        } else {
            //没有悬浮窗权限时，使用Activity悬浮窗
            val floatView = CommonTopMessageView(activity)
            // The fallback view is sized by params, which is screen width by MATCH_PARENT.
            activity.addTopLevelView(floatView, params)
            floatView.start(activity, message)
        }
        //开启倒计时
        countDownTimerUtil.start()
    }

    /**
     * Shared by every banner. onTick keeps isShowing true, and onFinish releases it and removes
     * the overlay tagged MESSAGE_TAG.
     */
    private val countDownTimerUtil: CountDownTimerUtil = object : CountDownTimerUtil(3 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.e("MESSAGE_TAG", "onTick: ")
            // Set on every tick, so a message arriving while the countdown runs is rejected by
            // canShow and start.
            isShowing = true
        }

        override fun onFinish() {
            isShowing = false
            EasyFloat.dismiss(MESSAGE_TAG, false)
        }
    }

    /**
     * Checks run in order and the first failing one returns false: young mode, mode 0, blocked
     * sender, an excluded screen on top, a banner already showing, and then rules per message
     * type.
     */
    private fun canShow(topActivity: Activity, isBlocked: Boolean, msg: Message): Boolean {
        val userInfoBase =
            RongUserInfoManager.getInstance().getUserInfo(msg.targetId)
        // 青少年模式
        if (CheckYoungMode.checkMode()) {
            return false
        }
        if (UserSession.getInstance().getMode() === 0) {
            return false
        }
        //黑名单不展示
        if (isBlocked) return false
        //在官方聊天界面不显示
        if (topActivity is FakeConversationActivity) return false
        if (topActivity is OfficialConversationActivity) return false
        //在视频或者语音不显示
        if (topActivity is CallMainActivity) return false
        if (topActivity is VoiceMainActivity) return false
        //在美颜设置界面不显示
        if (topActivity is BeautySettingActivity) return false
        //已经在显示
        if (isShowing) return false
        Log.e("TAG", "canShow: ${isShowing}")
        // For most types a sender must be present in RongUserInfoManager's cache for targetId.
        // RichContentMessage can use the sender embedded in the message instead.
        return when (msg.content) {
            is HQVoiceMessage -> { //语音消息
                if (userInfoBase == null) return false
                if (!TextUtils.isEmpty((msg.content as HQVoiceMessage).extra)) {
                    // A voice message shows only when its content extra is exactly "1"; an extra
                    // of "2" or an empty one gives false.
                    if ((msg.content as HQVoiceMessage).extra == "1") return true
                }
                return false
            }
            is ImageMessage -> { //图片消息
                if (userInfoBase == null) return false
                true
            }
            is TextCustomMessage -> { //文字定制消息
                if (userInfoBase == null) return false
                true
            }
            is GifCustomMessage->{
                if (userInfoBase == null) return false
                true
            }
            is InformationNotificationMessage -> {//信息通知消息
                // This branch reads the Message's own extra, not the content's, and shows only
                // when it is "5".
                if (userInfoBase == null) return false
                (msg.extra == "5")
            }
            is TextMessage -> { //文字消息
                if (userInfoBase == null) return false
                // Male users never get text-message banners. Others get them only when the content
                // extra is "1" or "2".
                if (UserSession.getInstance().isMale()) {
                    return false
                }
                if (!TextUtils.isEmpty((msg.content as TextMessage).extra)) if ((msg.content as TextMessage).extra == "1" || (msg.content as TextMessage).extra == "2") return true
                false
            }
            is RichContentMessage -> { //富文本消息
                // Shown only when the sender's id differs from the stored "uid" (default -1), so
                // the user's own messages are filtered out. The embedded sender is preferred and
                // the cached user is the fallback.
                if ((msg.content as RichContentMessage).userInfo != null) {
                    (msg.content as RichContentMessage).userInfo.userId.toLong() != UserInfoSharedPreference.getUserInfoLong(
                        ErliaoApplication.getInstance(),
                        "uid",
                        -1
                    )
                } else if (RongUserInfoManager.getInstance().getUserInfo(msg.targetId) != null) {
                    RongUserInfoManager.getInstance().getUserInfo(msg.targetId).userId.toLong() != UserInfoSharedPreference.getUserInfoLong(
                        ErliaoApplication.getInstance(),
                        "uid",
                        -1
                    )
                } else {
                    false
                }
            }
            else -> {
                // Any other content type never produces a banner.
                false
            }
        }
    }

    /**
     * Called from the setLayout callback to fill the overlay view. It returns before touching the
     * view when no sender is known or when the sender is the current user.
     */
    fun updateUserInfo(activity: Activity, msg: Message, view: View) {
        var content = ""
        var isVoice = false
        var userInfoRong: UserInfo? = null
        when (msg.content) {
            is TextCustomMessage -> {//文字定制消息
                content = (msg.content as TextCustomMessage).content
            }
            is TextMessage -> {//文字消息
                content = (msg.content as TextMessage).content
            }
            is HQVoiceMessage -> {//语音消息
                content = "[语音消息]"
                isVoice = true
            }
            is GifCustomMessage->{
                isVoice = true
                // Gift messages reuse the isVoice flag, so their text gets the same highlight
                // colour as voice messages.
                content = "送出[${(msg.content as GifCustomMessage).name}]"
            }
            is InformationNotificationMessage -> {//信息通知消息
                // Extra "5" is a guardian request and extra "1" is a friend request. Any other
                // value leaves the message line empty.
                content = if ((msg.content as InformationNotificationMessage).extra == "5") {
                    "对方向你发送了守护请求"
                } else if ((msg.content as InformationNotificationMessage).extra == "1") {
                    "对方向你发送了好友请求"
                } else {
                    ""
                }
            }
            is ImageMessage -> {//图片消息
                content = "[图片]"
            }
            is RichContentMessage -> {//富文本消息
                val richContentMsgUserInfo = (msg.content as RichContentMessage).userInfo
                if (richContentMsgUserInfo != null) {
                    // Rich content carries its own sender, so the cache lookup below is skipped
                    // for it.
                    userInfoRong = UserInfo(
                        richContentMsgUserInfo.userId,
                        richContentMsgUserInfo.name,
                        richContentMsgUserInfo.portraitUri
                    )
                    content = "送出" + (msg.content as RichContentMessage).content

                } else {
                    content = ""
                }
            }
        }
        // For the other types, the sender comes from the cache by targetId.
        if (userInfoRong==null){
            userInfoRong= RongUserInfoManager.getInstance().getUserInfo(msg.targetId)
        }
        val userInfoBase =userInfoRong

        if (userInfoBase == null) return

        // 自己发出的消息不展示
        if (userInfoBase.userId?.toLong() == UserInfoSharedPreference.getUserInfoLong(
                ErliaoApplication.getInstance(),
                "uid",
                -1
            )
        ) return
        GlideUtil.loadImg(userInfoBase?.portraitUri.toString(), view.findViewById<ImageView>(R.id.iv_head))
        // Only voice and gift banners have tv_msg recoloured. Text, image and notification banners
        // keep the layout's colour.
        if (isVoice) {
            (view.findViewById<View>(R.id.tv_msg) as AppCompatTextView).setTextColor(
                ContextCompat.getColor(
                    ErliaoApplication.getInstance(),
                    R.color.color_FF3B3F
                )
            )
        }
        (view.findViewById<View>(R.id.tv_name) as AppCompatTextView).text = userInfoBase?.name
        (view.findViewById<View>(R.id.tv_msg) as AppCompatTextView).text = content
        val ivRoot = view.findViewById<View>(R.id.common_top_msg)!!
        ivRoot.clickNoRepeat {
            //拖动时不响应点击
            if (isMove) return@clickNoRepeat
            // Cleared so the next message can show. If the countdown is still running, its next
            // tick sets isShowing back to true.
            isShowing = false
            IMUtil.startConversation(
                activity,
                Conversation.ConversationType.PRIVATE,
                userInfoBase?.userId,
                userInfoBase?.name,
                null
            )
            // The overlay is dismissed after the conversation is started with the sender's id and
            // name.
            EasyFloat.dismiss(MESSAGE_TAG, true)

        }
    }

    /**
     * Public and shared across all banners, since only one overlay tag is ever used.
     */
    var isMove = false
}
