/*
 * Shows a non-cancelable, centered reward popup filled from bean, whose title button reports
 * success to listener, posts a MessageEvent and closes the dialog. onCreate inflates the binding
 * and wires the click, while show displays the dialog only for a live Activity context and then
 * calls refreshView, so bean must be set before show is called. The reward text and the visibility
 * of the price row depend on the session's isMale flag.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.bean.WishRewardBean
import com.live.play.xinlian.binding.WishRewardDialogBinding
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.im.listener.CommonCallBack
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import io.rong.imkit.picture.tools.ScreenUtils
import org.greenrobot.eventbus.EventBus

class WishReWardDialog(val contexts: Context) : Dialog(contexts, R.style.MyDialogStyle) {


    /**
     * Assigned in onCreate. refreshView can read it because Dialog.show runs onCreate before
     * returning to the refreshView call.
     */
    private lateinit var dataBinDing: WishRewardDialogBinding
    var bean: WishRewardBean? = null

    var listener: CommonCallBack? = null//成功回调

    var giftUrl: String = ""
    var giftName: String = ""
    var price: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Neither the back key nor an outside touch closes the dialog, so it closes only through
        // dismiss, which the title click calls.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        dataBinDing = WishRewardDialogBinding.inflate(layoutInflater)
        setContentView(dataBinDing.root)

        initParams()
        // Any listener runs before the event is posted, and the dialog is dismissed last, after
        // both.
        dataBinDing.titleText.clickNoRepeat {
            ToastUtils.show("领取成功")
            listener?.onSuccess()
            val event = MessageEvent()
            event.messageEventCode = 70
            EventBus.getDefault().post(event)
            dismiss()
        }

    }

    override fun show() {
        // If the context is not an Activity, or is finishing or destroyed, nothing is shown and
        // refreshView is skipped, so no window is added to a dead Activity.
        if (contexts is Activity && !contexts.isDestroyed && !contexts.isFinishing) {
            super.show()
            refreshView()
        }
    }

    private fun initParams() {
        val localWindow = window
        if (null != localWindow) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val localLayoutParams = localWindow.attributes
            localLayoutParams.windowAnimations = R.style.animation_fade
            // Forty dp of padding on each side of the decor view keeps the full-width window's
            // content inset from the screen edges.
            localWindow.decorView.setPadding(
                ScreenUtils.dip2px(context, 40f),
                0,
                ScreenUtils.dip2px(context, 40f),
                0
            )
            localWindow.setGravity(Gravity.CENTER)
            // Reassigning attributes applies the fade animation set on localLayoutParams above.
            localWindow.attributes = localLayoutParams
        }
    }

    private fun refreshView() {

        // With a null bean, the views keep the values from the layout.
        bean?.let {
            val icon = it.icon
            GlideUtil.loadImg(icon, dataBinDing.firstImage)
            dataBinDing.descriptionText.text = giftName
            // Male users see the title and count, for example awardTitle X with awardNum 3 gives
            // X*3, and the diamond value row. For others, type 2 puts the percentage first, for
            // example 10%X, and the value row is hidden.
            if (UserSession.getInstance().isMale) {
                dataBinDing.descriptionText.text = it.awardTitle + "*" + it.awardNum
                dataBinDing.valueText.visibleOrGone(true)
            } else {
                if (it.type == 2) {
                    dataBinDing.descriptionText.text = "${it.percentage}%${it.awardTitle}"
                } else {
                    dataBinDing.descriptionText.text = it.awardTitle + "*" + it.awardNum
                }
                dataBinDing.valueText.visibleOrGone(false)
            }
            // Set for every bean even when the row is hidden; for example, price 50 reads 50钻石.
            dataBinDing.valueText.text = "${it.price}钻石"
        }
    }
}
