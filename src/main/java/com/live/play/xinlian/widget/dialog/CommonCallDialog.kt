/*
 * Bottom-sheet dialog that lets the user start a video or voice call and reports the choice
 * through CommonCallListener. Callers chain the setters to store type, prices, video card count
 * and price mode, then call show(). The first show runs onCreate, which inflates the layout and
 * wires the clicks, and refreshView then applies the stored fields to the views after each
 * successful show. The listener is only called from the click handlers, and each handler dismisses
 * the dialog unless face processing is in progress.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.live.play.xinlian.R
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.binding.DialogCommonCallBinding
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.utils.CheckUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone

/**
 * des   通用发起通话dialog
 */
class CommonCallDialog(var contexts: Context = ActivityStack.INSTANCE.topActivityRef?.get()!!) : Dialog(contexts, R.style.MyDialogStyle) {
    private lateinit var binDing: DialogCommonCallBinding
    private var listener: CommonCallListener? = null
    private var type = 0
    private var videoCardNum = 0
    private var isGuard = false
    /**
     * Selects the video price label in refreshView: 4 and 1 each pick a fixed label, and any other
     * value falls through to the video card count or the plain per-minute price.
     */
    private var priceType: Int = -1
    private var videoPrice = ""
    private var voicePrice = ""
    /**
     * Like the other setters, this only stores the value and returns this for chaining; the views
     * pick it up in refreshView on the next show().
     */
    fun setVideoCardNum(videoCardNum: Int): CommonCallDialog {
        this.videoCardNum = videoCardNum
        return this
    }

    /**
     * Despite its name, this sets priceType, not the video price text; that text comes from
     * setVideoPriceText.
     */
    fun setVideoPrice(priceType: Int): CommonCallDialog {
        this.priceType = priceType
        return this
    }

    fun setVideoPriceText(priceText: String): CommonCallDialog {
        this.videoPrice = priceText
        return this
    }

    fun setVoicePriceText(priceText: String): CommonCallDialog {
        this.voicePrice = priceText
        return this
    }

    /**
     * 0 视频和语音，1 只有语音 2 只有视频
     */
    fun setType(type: Int): CommonCallDialog {
        this.type = type
        return this
    }

    fun setGuard(isGuard: Boolean): CommonCallDialog {
        this.isGuard = isGuard
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binDing = DialogCommonCallBinding.inflate(layoutInflater)
        setContentView(binDing.root)
        // The attributes are edited in place and reassigned below so the window takes a
        // full-width, bottom-aligned layout; zeroing the decor padding lets the content reach the
        // screen edges.
        val params = window?.attributes
        params?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.BottomDialogAnimation
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.let {
            it.attributes = params
        }
        initEvent()
    }

    private fun initEvent() {
        binDing.rlVideo.clickNoRepeat {
            // While face processing is active the tap is ignored and the dialog stays open.
            if (ErliaoApplication.getInstance().faceProcessing) {
                return@clickNoRepeat
            }
            // The listener only gets onVideo when both named resources exist; either way the
            // dialog is dismissed, so a missing resource closes it without starting a call.
            if (CheckUtil.hasResource("ai_face_processor.bundle")
                    && CheckUtil.hasResource("face_beautification.bundle")) {
                listener?.onVideo()
            }
            dismiss()
        }
        binDing.rlVoice.clickNoRepeat {
            if (ErliaoApplication.getInstance().faceProcessing) {
                return@clickNoRepeat
            }
            listener?.onVoice()
            dismiss()
        }
        binDing.tvCancel.clickNoRepeat { dismiss() }
    }

    override fun show() {
        // Showing is skipped entirely unless contexts is an Activity that is neither destroyed nor
        // finishing, so a non-Activity context never displays the dialog.
        if (contexts is Activity) {
            val isDestroyed = (contexts as Activity).isDestroyed
            val finishing = (contexts as Activity).isFinishing
            if (!isDestroyed && !finishing) {
                super.show()
                // refreshView must follow super.show(): the first show runs onCreate, which
                // initializes binDing, and calling refreshView earlier would hit the uninitialized
                // lateinit.
                refreshView()
            }
        }
    }

    fun setCallListener(listener: CommonCallListener): CommonCallDialog {
        this.listener = listener
        return this
    }

    private fun refreshView() {
        // A type outside 0..2 leaves both rows at whatever visibility they already have.
        when (type) {
            0 -> {
                binDing.rlVideo.visibleOrGone(true)
                binDing.rlVoice.visibleOrGone(true)
            }
            1 -> {
                binDing.rlVideo.visibleOrGone(false)
                binDing.rlVoice.visibleOrGone(true)
            }
            2 -> {
                binDing.rlVoice.visibleOrGone(false)
                binDing.rlVideo.visibleOrGone(true)
            }
        }
        binDing.tvVoiceMoney.text="(${voicePrice}钻石/分钟)"
        // Order matters here, because priceType wins over the card count. For example, priceType
        // -1 with videoCardNum 3 shows the card label with 3, but priceType 1 with the same count
        // shows the free label.
        when {
            priceType == 4 -> binDing.tvVideoMoney.text="守护期半价(${videoPrice}钻石/分钟)"
            priceType == 1 -> {
                binDing.tvVideoMoney.text = "(守护期免费)"
            }
            videoCardNum != 0 -> {
                binDing.tvVideoMoney.text = "(视频卡*${videoCardNum})"
            }
            else -> {
                binDing.tvVideoMoney.text="(${videoPrice}钻石/分钟)"
            }
        }
    }

    interface CommonCallListener {
        /**
         * 发起视频
         */
        fun onVideo()

        /**
         * 发起语音
         */
        fun onVoice()
    }

}
