/*
 * Lets a user bind a phone number: they enter the number, request a verification code (request id
 * 1006), then submit the number with that code (request id 1008). Text watchers enable the resend
 * label and the bind button as the inputs change. A 60-second timer, tracked by the countingDown
 * flag, keeps the resend label disabled after each successful code request. Both responses come
 * back through onMessageReceived, keyed by those ids.
 */
package com.live.play.xinlian.activity.unlogin

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.activity.me.AuthXLActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.binding.LoginBindPhoneBinding
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.AppConfigSharedPreferences
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.utils.ResourceUtils
import com.live.play.xinlian.utils.StringUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.titlebar.OnTitleBarListener

class LoginBindPhoneActivity : BaseActivity() {

    /**
     * Only opens the screen; it passes no extras, so all state starts from initData.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginBindPhoneActivity::class.java))
        }
    }

    private lateinit var binding: LoginBindPhoneBinding
    /**
     * Set by the timer's ticks and cleared when it finishes; the phone watcher reads it so typing
     * cannot re-enable resend mid-countdown.
     */
    private var countingDown = false

    /**
     * Runs for 60000 ms and ticks every 1000 ms; a tick at 59500 ms left shows 59 via integer
     * division.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvCountdown.text = "${millisUntilFinished / 1000}s后重试"
            countingDown = true
            setCountdownEnabled(false)
        }

        // Re-enables the label without checking the phone field, so a short number is only
        // rejected later by requestSmsCode.
        override fun onFinish() {
            binding.tvCountdown.text = resources.getString(R.string.tips_resend)
            countingDown = false
            setCountdownEnabled(true)
        }
    }

    /**
     * Binding must be inflated before anything touches it, including the timer callbacks and the
     * watchers set up below.
     */
    override fun initData() {
        binding = LoginBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })

        binding.tvBind.clickNoRepeat {
            onBindClick()
        }

        binding.tvCountdown.clickNoRepeat {
            requestSmsCode()
        }

        // Both controls start disabled; only the watchers or the timer's finish enable them.
        setCountdownEnabled(false)
        setBindButtonEnabled(false)

        setupTextWatchers()
    }

    override fun initListeners() {
        initHandler()
    }

    /**
     * Keeps the text colour and the clickable state in step, so a greyed label never accepts
     * clicks.
     */
    private fun setCountdownEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvCountdown.setTextColor(ResourceUtils.getColor(R.color.color_1B202E))
            binding.tvCountdown.isEnabled = true
        } else {
            binding.tvCountdown.setTextColor(ResourceUtils.getColor(R.color.color_50_1B202E))
            binding.tvCountdown.isEnabled = false
        }
    }

    private fun setBindButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvBind.setTextColor(ResourceUtils.getColor(R.color.color_1B202E))
            binding.tvBind.isEnabled = true
        } else {
            binding.tvBind.setTextColor(ResourceUtils.getColor(R.color.color_50_1B202E))
            binding.tvBind.isEnabled = false
        }
    }

    /**
     * Checks the inputs again before sending, because the button state alone does not prove the
     * phone number is valid.
     */
    private fun onBindClick() {
        val phone = binding.etPhone.text.toString().trim()
        if (!StringUtils.isNumeric(phone) || phone.length != 11) {
            ErliaoApplication.getInstance().showToast("请输入正确的手机号码")
            return
        }

        val smsCode = binding.etCode.text.toString().trim()

        // A code longer than 6 characters would pass this check, but the watcher enables the
        // button only at exactly 6 trimmed characters.
        if (smsCode.length < 6) {
            ErliaoApplication.getInstance().showToast("请输入6位数验证码")
            return
        }

        val map = HashMap<String, Any>()
        map["number"] = phone
        map["code"] = 86
        map["bindType"] = 0
        map["checkCode"] = smsCode
        map["osType"] = 2

        // No loading indicator is shown for this request; the 1008 branch handles the success
        // reply.
        ApiRequest(this, ApiUrls.bindPhoneUrl, 1008).send(map)
    }

    private fun requestSmsCode() {
        val phone = binding.etPhone.text.toString().trim()
        if (!StringUtils.isNumeric(phone) || phone.length != 11) {
            ErliaoApplication.getInstance().showToast("请输入正确的手机号码")
            return
        }

        // The loading indicator is dismissed by either the 1006 branch or the MSG_ERROR branch.
        showDefaultLoading()
        val apiRequest = ApiRequest(this, ApiUrls.checkCodeUrl, 1006)
        val map: MutableMap<String, Any> = HashMap()
        map["checkCodeType"] = 6
        map["number"] = phone
        // Falls back to an empty string when no device id is stored, and that value is still sent.
        val deviceId = AppConfigSharedPreferences.getAppInfoString(
            ErliaoApplication.getInstance(), "device_id", "")
        map["imei"] = deviceId
        map["code"] = 86
        apiRequest.send(map, 0, null)
    }

    private fun setupTextWatchers() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only the length is checked here; the numeric check happens on click. Example:
                // "13800000000" enables resend unless a countdown is running.
                if (s.toString().trim().length == 11 && !countingDown) {
                    setCountdownEnabled(true)
                } else {
                    setCountdownEnabled(false)
                }
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // A trimmed length of exactly 6 enables bind; 5 or 7 characters disable it.
                if (s.toString().trim().length == 6) {
                    setBindButtonEnabled(true)
                } else {
                    setBindButtonEnabled(false)
                }
            }
        })
    }

    // msg.what carries the request id given to ApiRequest
    override fun onMessageReceived(msg: Message) {
        super.onMessageReceived(msg)
        // Replies that arrive after finish() has started are dropped, so they never touch views
        // being torn down.
        if (isFinishing) return
        when (msg.what) {
            // The MSG_ERROR branch carries an error text in msg.obj; it also hides the loading shown
            // by requestSmsCode.
            MSG_ERROR -> {
                dismissLoading()
                ToastUtils.show(msg.obj)
            }

            // Clears both fields, opens AuthXLActivity with the session's isMale() flag, then
            // closes this screen.
            1008 -> {
                ToastUtils.show("绑定成功")
                binding.etPhone.setText("")
                binding.etCode.setText("")
                AuthXLActivity.start(this@LoginBindPhoneActivity, UserSession.getInstance().isMale())
                finish()
            }

            1006 -> {
                // The timer starts only after the server accepts the code request, so a failed
                // request leaves resend available.
                countDownTimer.start()
                dismissLoading()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick or onFinish calls from writing to the binding after
        // destroy.
        countDownTimer.cancel()
    }
}
