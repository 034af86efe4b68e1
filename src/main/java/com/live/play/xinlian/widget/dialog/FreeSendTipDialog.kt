/*
 * Shows a centred tip about gifted diamonds that closes when tv7 is tapped. Callers may change
 * tip_1, tip_2 and tip_3 before initViewAndData copies them into tv3, tv5 and tv6. tip_3 is shown
 * after a fixed label about the current allowance.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.FreeSendTipBinding
import com.live.play.xinlian.utils.clickNoRepeat
import io.rong.imkit.picture.tools.ScreenUtils

/**
 * 赠送钻石：提示
 */
class FreeSendTipDialog(context: Context) : BaseDialog(context) {

    private val binDing by lazy { FreeSendTipBinding.inflate(layoutInflater) }

    var tip_1: String = "赠送钻石是通过平台充值、任务等奖励所得，可用于文字、视频聊天等。"
    var tip_2: String = ""
    var tip_3: String = ""

    override fun initViewAndData(savedInstanceState: Bundle?) {
        binDing.tv7.clickNoRepeat {
            dismiss()
        }
        binDing.tv3.text = tip_1
        binDing.tv5.text = tip_2
        binDing.tv6.text = "当前赠送钻石使用额度为：$tip_3"
    }

    override fun getRootView(): View = binDing.root
    override fun getGravity() = Gravity.CENTER
    override fun getAnimation() = R.style.EnterExitAnimation

    /**
     * 32 dp is converted to pixels with the screen density.
     */
    override fun getPaddingHorizontal() = ScreenUtils.dip2px(context, 32f)

}
