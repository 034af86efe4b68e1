/*
 * A dialog that collects a phone number and a verification code and passes them to the host
 * through IDialogAction, keeping no network logic of its own. Tapping the countdown label checks
 * the number and calls fetchCode, and the host calls onSendSMS once the code is sent, which starts
 * a 60-second timer. Tapping bind checks both fields and calls bindPhone, and the host calls
 * onBindSuccess afterwards to clear the fields and close the dialog. Text watchers and the shared
 * ticking flag decide when each button is enabled.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.binding.MaleBindPhoneDialogBinding
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.ResourceUtils
import com.live.play.xinlian.utils.StringUtils
import com.live.play.xinlian.utils.clickNoRepeat

class MaleBindPhoneDialog(
    context: Context,
    val action: IDialogAction
) : BaseDialog(context) {
    private lateinit var binding: MaleBindPhoneDialogBinding
    /**
     * Set true on every timer tick and false on finish, so the phone watcher cannot re-enable the
     * resend label while a countdown is running.
     */
    private var ticking = false

    override fun getRootView(): View {
        binding = MaleBindPhoneDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        binding.ivClose.clickNoRepeat {
            dismiss()
        }

        binding.tvBind.clickNoRepeat {
            requestBindPhone()
        }

        binding.tvCountdown.clickNoRepeat {
            getVerifyCode()
        }

        watchEditText()
    }

    private fun requestBindPhone() {
        val phone = binding.etPhone.text.toString().trim()
        // A number passes only if StringUtils.isNumeric accepts it and it has exactly 11
        // characters after trimming; a 10-digit entry shows a toast and nothing is sent.
        if(!StringUtils.isNumeric(phone) || phone.length != 11) {
            ErliaoApplication.getInstance().showToast("请输入正确的手机号码")
            return
        }

        val code = binding.etCode.text.toString().trim()
        // Only codes shorter than six characters after trimming are rejected here.
        if(code.length < 6) {
            ErliaoApplication.getInstance().showToast("请输入6位数验证码")
            return
        }

        action.bindPhone(phone, code)
    }

    private fun getVerifyCode() {
        val phone = binding.etPhone.text.toString().trim()
        if(!StringUtils.isNumeric(phone) || phone.length != 11) {
            ErliaoApplication.getInstance().showToast("请输入正确的手机号码")
            return
        }

        action.fetchCode(phone)
    }

    /**
     * Runs 60 s in 1 s steps; the label shows whole seconds left by integer division, so 59,400 ms
     * left is shown as 59.
     */
    private val timer = object : CountDownTimer(60 * 1000, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvCountdown.text = "${(millisUntilFinished / 1000)}s后重试"
            binding.tvCountdown.isEnabled = false
            ticking = true
        }

        override fun onFinish() {
            binding.tvCountdown.text = ResourceUtils.getString(R.string.tips_resend)
            binding.tvCountdown.isEnabled = true
            ticking = false
        }

    }

    private fun watchEditText() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // For example, if the user edits an 11-digit number 20 s into the countdown, the
                // label stays disabled because ticking is still true; onFinish re-enables it.
                binding.tvCountdown.isEnabled = s.toString().trim().length == 11 && !ticking
            }

        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The bind button is enabled only when the trimmed code has exactly six
                // characters.
                binding.tvBind.isEnabled = s.toString().trim().length == 6
            }

        })
    }

    override fun cancelDismiss(): Boolean {
        return false
    }

    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.getDimensionPx(R.dimen.dp_32)
    }

    override fun getAnimation(): Int {
        return R.style.EnterExitAnimation
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    fun onBindSuccess() {
        ToastUtils.show("绑定成功")
        binding.etPhone.setText("")
        binding.etCode.setText("")
        dismiss()
    }

    /**
     * The countdown starts only when the host calls this, not when getVerifyCode runs, so a send
     * the host never reports leaves the label enabled.
     */
    fun onSendSMS() {
        timer.start()
    }

    interface IDialogAction {
        fun bindPhone(phone: String, code: String)
        fun fetchCode(phone: String)
    }
}
