/*
 * Shows the two invite reward rules, each with its rate inserted into a marked phrase that is
 * passed to setSpanText with its start and end offsets and a color. The window fills the screen
 * width less 51dp on each side, is centered, and closes on back, outside touch or the close
 * button.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.InviteRuleBinding
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.TextViewExtKt

import io.rong.imkit.picture.tools.ScreenUtils

class InviteRuleDialog(
    context: Context,
    private val chargeRate: String,
    private val incomeRate: String
) :
    Dialog(context, R.style.MyDialogStyle) {

    private lateinit var binding: InviteRuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = InviteRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attributes are edited on the fetched object and then written back, which applies the
        // size, gravity and animation to the window.
        val window = window
        val attr = window?.attributes
        if (attr != null) {
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
            attr.windowAnimations = R.style.EnterExitAnimation
        }
        window?.decorView?.setPadding(
            ScreenUtils.dip2px(context, 51f),
            0,
            ScreenUtils.dip2px(context, 51f),
            0
        )
        window?.attributes = attr
        val mark1 = "充值钻石的$chargeRate%"
        val content1 = "1、邀请的好友${mark1}将会以积分的形式发到您的账户中；"
        // 7 is the length of the text before mark1 in content1, so the range covers exactly mark1;
        // e.g. chargeRate "10" gives an 8-character mark and the range 7 to 15. Changing that
        // prefix needs this offset changed too.
        val start1 = 7
        val end1 = start1 + mark1.length
        TextViewExtKt.setSpanText(binding.tvContent1, content1, start1, end1, R.color.color_FF2E6F)

        val mark2 = "收益的$incomeRate%分成"
        val content2 = "2、邀请女用户，将获得她的$mark2。"
        // 13 is likewise the length of the prefix before mark2, so the range ends right after
        // mark2, before the final full stop.
        val start2 = 13
        val end2 = start2 + mark2.length
        TextViewExtKt.setSpanText(binding.tvContent2, content2, start2, end2, R.color.color_FF2E6F)
        initEvent()

    }

    private fun initEvent() {
        binding.ivClose.clickNoRepeat{dismiss()}
    }
}
