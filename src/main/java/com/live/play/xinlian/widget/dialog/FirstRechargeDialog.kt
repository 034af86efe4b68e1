/*
 * Shows a first-recharge offer with its items, a countdown to the offer's end and two payment
 * buttons. setData must be called before initViewAndData runs, because the bean is read only
 * there. Each payment button checks that its payment app is installed, starts an order through a
 * lazily created PayManger, shows loading on the host activity and notifies commonCallDataBack
 * straight away. The dialog closes when the countdown ends, when payment fails or when the close
 * icon is tapped. Every close goes through dismiss, which clears loading and stops the timer and
 * PayManger.
 */
package com.live.play.xinlian.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.common.toast.ToastUtil
import com.live.play.xinlian.activity.MainActivity
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.bean.FirstReChargeBean
import com.live.play.xinlian.binding.DialogFirstRechargeBinding
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.CountDownTimerUtil
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.InstallUtil
import com.live.play.xinlian.utils.PayManger
import com.live.play.xinlian.utils.clickNoRepeat

/**
 * 首次充值
 * @param contexts Context
 */
class FirstRechargeDialog(val contexts: Context) : BaseDialog(contexts) {
    private val databinDing by lazy { DialogFirstRechargeBinding.inflate(layoutInflater) }
    var payManger: PayManger? = null
    var commonCallDataBack: CommonCallDataBack? = null
    private var firstReChargeBean: FirstReChargeBean? = null

    /**
     * Created with a zero duration; the real length is set in initViewAndData from the bean's end
     * time. Example tick at 3,725,000 ms: flag 3725, minute 62, hour 1, second 5, so the labels
     * show 01:02:05.
     */
    private val countDownTimerUtil = object : CountDownTimerUtil(0, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val flag = millisUntilFinished / 1000
            val minute = flag / 60
            val hour = minute / 60

            val second = flag % 60
            val minuteString = minute % 60
            val hourString = hour % 60

            val secondString = if (second < 10) "0$second" else "$second"
            val minuteStr = if (minuteString < 10) "0$minuteString" else "$minuteString"
            val hourStr = if (hourString < 10) "0$hourString" else "$hourString"

            databinDing.tvHour.text = hourStr
            databinDing.tvMinute.text = minuteStr
            databinDing.tvSecond.text = secondString
        }

        // The offer has run out, so the dialog closes itself.
        override fun onFinish() {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewAndData(savedInstanceState: Bundle?) {
        databinDing.apply {
            aliPay.clickNoRepeat {
                if (!InstallUtil.checkIsInstallAliPay(contexts)) {
                    ToastUtil.show("请先安装支付宝")
                    return@clickNoRepeat
                }
                // Type 2 is passed for the Alipay button and 1 for the WeChat button, with the
                // bean's chargeCode as the order id.
                getPayOrder(firstReChargeBean?.chargeCode, 2)
                // This fires as soon as the order request starts, not when the payment result
                // arrives.
                commonCallDataBack?.onSuccess()
            }
            wechatPay.clickNoRepeat {
                if (!InstallUtil.isWeixinAvilible(contexts)) {
                    ToastUtil.show("请先安装微信")
                    return@clickNoRepeat
                }
                getPayOrder(firstReChargeBean?.chargeCode, 1)
                commonCallDataBack?.onSuccess()
            }
        }
        firstReChargeBean?.let {
            // bean.time is an absolute epoch-millisecond deadline, so the remaining time is its
            // difference from now. A deadline 90,000 ms ahead gives a 90-second countdown.
            countDownTimerUtil.setMillisInFuture(it.time - System.currentTimeMillis())

            // Needs at least two entries: index 0 fills the coin row and index 1 fills the gift
            // row. With fewer entries the layout keeps its defaults.
            if (it.list.size > 1) {
                GlideUtil.loadImg(it.list[0].icon, databinDing.ivCoin)
                GlideUtil.loadImg(it.list[1].icon, databinDing.ivGift)
                databinDing.tvCoin.text = it.list[0].name
                databinDing.tvGift.text = it.list[1].name
                databinDing.tvCoinMoney.text = it.list[0].price
                databinDing.tvGiftMoney.text = it.list[1].price
            }
        }

        // The timer starts even when no bean was set, in which case its duration stays zero.
        countDownTimerUtil.start()

        databinDing.ivClose.clickNoRepeat {
            dismiss()
        }

    }

    /**
     * The two activity checks are independent, so a context matching both types gets both loading
     * calls. The PayManger is kept and reused on later clicks, and dismiss cancels it.
     */
    private fun getPayOrder(orderId: String?, type: Int) {
        if (mContext is MainActivity) {
            (mContext as MainActivity).showLoading("", 0, true)
        }
        if (mContext is BaseActivity) {
            (mContext as BaseActivity).showDefaultLoading()
        }
        if (payManger == null) {
            payManger = PayManger(contexts)
        }
        payManger?.pay(orderId.toString(), type, object : CommonCallDataBack {
            // Nothing happens here on success, so the loading stays up until the dialog is
            // dismissed.
            override fun onSuccess(data: Any?) {

            }

            // On failure the error is shown and loading is hidden before the dialog closes.
            override fun onFail(data: Any?) {
                super.onFail(data)
                ToastUtil.show(data)
                if (mContext is MainActivity) {
                    (mContext as MainActivity).hideLoading()
                }
                if (mContext is BaseActivity) {
                    (mContext as BaseActivity).dismissLoading()
                }
                dismiss()
            }
        })
    }

    override fun getRootView() = databinDing.rootLayout


    /**
     * Returns this so it can be chained with creation and showing.
     */
    fun setData(bean: FirstReChargeBean): FirstRechargeDialog {
        this.firstReChargeBean = bean
        return this
    }

    /**
     * Every exit path ends here, including the countdown finishing and a failed payment, so
     * loading, the timer and any pending payment are all cleaned up in one place.
     */
    override fun dismiss() {
        super.dismiss()
        if (mContext is MainActivity) {
            (mContext as MainActivity).hideLoading()
        }
        if (mContext is BaseActivity) {
            (mContext as BaseActivity).dismissLoading()
        }
        countDownTimerUtil.cancel()
        payManger?.cancel()
        closeLoadingDialog()
    }
}
