/*
 * Shows a centered dialog with numbered rules about uploading a WeChat ID, with part of the text
 * highlighted. Its submit button is enabled or disabled to follow the agreement checkbox.
 * Submitting calls the CommonCallDataBack set through setCommCallback and then dismisses. The
 * close icon, back and touches outside only dismiss. getRootView stores the binding that
 * initViewAndData uses, so it must run first.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.WechatCommitDialogBinding
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.TextViewExtKt

class WechatCommitDialog(context: Context) : BaseDialog(context, R.style.MyDialogStyle) {

    private var callback: CommonCallDataBack? = null
    private lateinit var binding: WechatCommitDialogBinding

    override fun initViewAndData(bundle: Bundle?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val content = "1、上传微信属于个人自愿行为，平台不加干涉，由用户自行决定是否添加；\n" +
                "2、严禁上传虚假微信，一经发现对账号进行永久封禁处理；\n" +
                "3、对方达到亲密度时，严禁以各种理由不添加用户的微信，一经发现，第一次封号7天警告，第二次永久封号处理；\n" +
                "4、严禁虚构平台规则诱导用户通过送礼物或私下交易等方式获取联系方式，第一次封号3天警告，第二次永久封号处理；\n"+
                "5、在平台添加微信后严禁通过微信从事非法（欺诈、裸聊等）活动，如遇报案，平台会协助公安部门提供相关信息。"

        // The span starts at the index where clause 3 begins and colors 53 characters from there
        // with color_FD344F.
        val start = content.indexOf("3、对方达到亲密度时，严禁以各种理由不添加用户的微信，一经发现，第一次封号7天警告，第二次永久封号处理；\n")
        TextViewExtKt.setSpanText(binding.tvContent, content, start, start + 53, R.color.color_FD344F)

        // The submit button's enabled state follows each change of the agreement checkbox.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.btnSubmit.isEnabled = isChecked
        }

        // The callback fires before dismiss. If no callback was set, submitting just closes the
        // dialog.
        binding.btnSubmit.clickNoRepeat {
            callback?.onSuccess()
            dismiss()
        }

        binding.ivClose.clickNoRepeat {
            dismiss()
        }
    }

    override fun getRootView(): View {
       return WechatCommitDialogBinding.inflate(layoutInflater).also {
           binding = it
       }.root
    }

    /**
     * Horizontal padding comes from the dp_32 dimension resource, converted to pixels.
     */
    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.getDimensionPx(R.dimen.dp_32)
    }

    override fun getAnimation(): Int {
        return R.style.EnterExitAnimation
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    fun setCommCallback(callback: CommonCallDataBack) {
        this.callback = callback
    }
}
