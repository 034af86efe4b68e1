/*
 * Collects a name, ID number, account, phone number and two card photos, and submits them to the
 * certification endpoint. On start it requests the existing withdraw info to prefill the fields
 * and photo paths. Replies come back through onMessageReceived, keyed by the request code each
 * ApiRequest was built with. The submit button is re-enabled or disabled by updateSubmitButton
 * after every edit, photo selection and prefill. A bottom dialog lets the user choose or shoot a
 * photo for side 1 (front) or side 2 (back), and a successful submit closes the screen.
 */
package com.live.play.xinlian.activity.me

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.binding.ActivityBindAccountBinding
import com.live.play.xinlian.bean.BaseWithdrawInfo
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.image.UploadType
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.withdraw.result.WithdrawPlaceholder
import org.greenrobot.eventbus.EventBus

/**
 * 绑定支付宝
 */
class BindAccountXLActivity : BaseActivity(),
    TextWatcher, TextView.OnEditorActionListener {

    /**
     * Assigned in initData through DataBindingUtil, so updateSubmitButton and every view access
     * must run after that point.
     */
    private lateinit var binding: ActivityBindAccountBinding
    /**
     * Read from the "hasSign" intent extra, which defaults to false; when it is false, the prefill
     * reply shows a toast asking the user to confirm and submit.
     */
    private var hasSign = false
    /**
     * Set to true only when the prefilled defaultSign equals "5"; any other or empty value resets
     * it to false.
     */
    private var signVerified = false
    /**
     * An empty string means no photo for that side, and updateSubmitButton keeps submit disabled
     * while either path is empty; the value comes from the server prefill or the image picker and
     * is sent unchanged.
     */
    private var frontPath = ""
    private var backPath = ""
    /**
     * Runs for 60 s, is started only by a 2135 reply, and is cancelled in onDestroy.
     */
    private val countdownTimer = CountdownTimer()


    /**
     * Created once in initData and reused; showTakePhotoDialog replaces its content view each time
     * it opens.
     */
    private lateinit var takePhotoDialog: Dialog

    override fun initData() {
        super.initData()
        initHandler()
        // Created before any click listener is attached, so the lateinit is always set by the time
        // rlImg or rlImg1 can open it.
        takePhotoDialog = Dialog(this@BindAccountXLActivity, R.style.MyDialogStyle)

        hasSign = intent.getBooleanExtra("hasSign", false)

        // Binding inflates and sets the layout; every binding access below depends on this call.
        binding = DataBindingUtil.setContentView(this@BindAccountXLActivity, layoutId)

        binding.titleBar.titleTv.text = "绑定账户"
        binding.titleBar.leftImg.clickNoRepeat { finish() }

        //确定
        binding.tvPut.clickNoRepeat {
            //提交验证申请
            val api = ApiRequest(this, ApiUrls.certificationUrl, 2093)
            // The keys are the server field names, and the values are sent as typed. The button is
            // only enabled when all six are non-empty, and request code 2093 routes the reply to
            // the submit branch.
            val map = HashMap<String, Any>()
            map["name"] = binding.editName.text.toString()
            map["certificationId"] = binding.editId.text.toString()
            map["account"] = binding.editZfb.text.toString()
            map["phoneNumber"] = binding.editPhone.text.toString()
            map["front"] = frontPath
            map["back"] = backPath
            api.send(map, 0, null)
            // The loading indicator is dismissed by the 2093 branch or by showErrorOnUi.
            showDefaultLoading()
        }

        // With this listener, an Enter key event is consumed (see onEditorAction).
        binding.editPhone.setOnEditorActionListener(this)
        binding.editZfb.setOnEditorActionListener(this)
        binding.editName.setOnEditorActionListener(this)
        binding.editId.setOnEditorActionListener(this)

        // Every edit in any of the four fields reruns updateSubmitButton via afterTextChanged.
        binding.editZfb.addTextChangedListener(this)
        binding.editId.addTextChangedListener(this)
        binding.editName.addTextChangedListener(this)
        binding.editPhone.addTextChangedListener(this)

        //正面
        binding.rlImg.clickNoRepeat {
            // The side number is passed through to the picker callbacks, where 1 means front and
            // any other value is treated as back.
            showTakePhotoDialog(1)
        }

        //反面
        binding.rlImg1.clickNoRepeat {
            showTakePhotoDialog(2)
        }

        // The prefill is sent after the text watchers are attached, so the setText calls in the
        // 2092 reply also trigger updateSubmitButton.
        initDefault()
    }

    //获取提交的账户数据
    private fun initDefault() {
        // Sends an empty request body; the reply arrives as message.what 2092.
        val api = ApiRequest(this, ApiUrls.withdrawBaseInfoUrl, 2092)
        api.send(HashMap<String, Any>(), 0, null)
    }

    override fun onMessageReceived(message: Message?) {
        super.onMessageReceived(message)

        // A null message or an unmatched code falls through with no action.
        when (message?.what) {
            //账户数据
            2092 -> {
                // A null payload skips the whole prefill, leaving the fields empty and the button
                // disabled.
                if (message.obj != null) {
                    if (!hasSign) {
                        ToastUtil.show("请确认信息并提交")
                    }

                    // The payload must be a BaseWithdrawInfo, or this cast throws.
                    val info = message.obj as BaseWithdrawInfo
                    //支付宝
                    if (info.alipay != null) {
                        binding.editZfb.setText(info.alipay)
                        // The phone is filled only inside the alipay check, so a null alipay
                        // leaves the phone field empty even if the server sent one.
                        binding.editPhone.setText(info.phone)
                    }
                    //身份证
                    if (info.certificationId != null) {
                        binding.editId.setText(info.certificationId)
                        // A filled ID is greyed with color_8C8C8C; an empty string gives the
                        // darker color_1B202E.
                        if (binding.editId.text.toString().isNotEmpty()) {
                            binding.editId.setTextColor(
                                ContextCompat.getColor(
                                    ErliaoApplication.getAppCtx(),
                                    R.color.color_8C8C8C
                                )
                            )
                        } else {
                            binding.editId.setTextColor(
                                ContextCompat.getColor(
                                    ErliaoApplication.getAppCtx(),
                                    R.color.color_1B202E
                                )
                            )
                        }
                    }
                    //姓名
                    if (info.name != null) {
                        binding.editName.setText(info.name)
                        // Same colour rule as the ID: for example, name "" gives color_1B202E.
                        if (binding.editName.text.toString().isNotEmpty()) {
                            binding.editName.setTextColor(
                                ContextCompat.getColor(
                                    ErliaoApplication.getAppCtx(),
                                    R.color.color_8C8C8C
                                )
                            )
                        } else {
                            binding.editName.setTextColor(
                                ContextCompat.getColor(
                                    ErliaoApplication.getAppCtx(),
                                    R.color.color_1B202E
                                )
                            )
                        }
                    }

                    // A null or empty frontFile loads the placeholder and clears frontPath, so the
                    // user must choose a new front photo before submitting.
                    if (!TextUtils.isEmpty(info.frontFile)) {
                        GlideUtil.loadImg(info.frontFile, binding.ivFront)
                        frontPath = info.frontFile
                        updateSubmitButton()
                    } else {
                        //默认图片
                        GlideUtil.loadImg(R.mipmap.icon_info_review_bg1, binding.ivFront)
                        frontPath = ""
                        updateSubmitButton()
                    }

                    // Mirrors the front logic for the back image, using the second placeholder.
                    if (!TextUtils.isEmpty(info.backFile)) {
                        GlideUtil.loadImg(info.backFile, binding.ivBack)
                        backPath = info.backFile
                        updateSubmitButton()
                    } else {
                        //默认图片
                        GlideUtil.loadImg(R.mipmap.icon_info_review_bg2, binding.ivBack)
                        backPath = ""
                        updateSubmitButton()
                    }

                    // The isEmpty check runs first; the comparison has the literal on the left, so
                    // a null defaultSign cannot throw.
                    if (!TextUtils.isEmpty(info.defaultSign) && "5" == info.defaultSign) {
                        signVerified = true
                        updateSubmitButton()
                    } else {
                        signVerified = false
                        updateSubmitButton()
                    }


                }
            }

            2093 -> {
                // The payload is cast to String. If it is non-empty, it opens through ACTION_VIEW;
                // if it is empty, no activity starts.
                val url = message.obj as String
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val contentUrl = Uri.parse(url)
                    intent.data = contentUrl
                    startActivity(intent)
                }

                // The event is posted whether or not a URL was opened.
                EventBus.getDefault()
                    .post(WithdrawPlaceholder())


                dismissLoading()
                // The screen closes after every 2093 reply that reaches this branch.
                finish()
            }
            2135 -> {
                // Starts the 60 s timer and hides loading.
                countdownTimer.start()
                dismissLoading()
            }
        }
    }

    override fun handleErrorInfo(
        errorInfo: String?,
        object1: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(errorInfo, object1, errCode, requestCode, identity, actionType)
        // The toast and loading dismissal are posted to the UI thread, so they run correctly
        // whichever thread calls this handler.
        runOnUiThread {
            showErrorOnUi(errorInfo)
        }
    }

    /**
     * Hides the loading indicator and toasts the server message, which may be null.
     */
    private fun showErrorOnUi(errorInfo: String?) {
        dismissLoading()
        ToastUtil.show(errorInfo)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_account
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Every text change re-evaluates the button.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()
    }

    /**
     * Starts from enabled, and any empty field or path turns it off. For example, with all four
     * fields filled, frontPath set and backPath "", the button ends disabled.
     */
    private fun updateSubmitButton() {
        var result = true


        // The text is asserted non-null; this assumes the binding views are EditTexts with text
        // already set.
        if (binding.editZfb.text!!.isEmpty()) {
            result = false
        }

        if (binding.editId.text!!.isEmpty()) {
            result = false
        }

        if (binding.editName.text!!.isEmpty()) {
            result = false
        }


        if (binding.editPhone.text!!.isEmpty()) {
            result = false
        }

        //未上传图片
        if (backPath.isEmpty()) {
            result = false
        }
        //未上传图片
        if (frontPath.isEmpty()) {
            result = false
        }

        // Only the enabled flag varies; the text colour is set to white in every case.
        binding.tvPut.setEnabled(result)
        binding.tvPut.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Returns true only for key events whose key code is Enter, consuming them. IME actions arrive
     * with a null event, return false and keep their default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }


    //选择文件
    private fun showTakePhotoDialog(type: Int) {
        // Keeps a second tap from re-inflating the dialog while it is open.
        if (takePhotoDialog.isShowing) {
            return
        }
        // The layout is inflated with the application context instead of this activity.
        val view = View.inflate(ErliaoApplication.getAppCtx(), R.layout.dialog_take_photo_card, null)
        takePhotoDialog.setContentView(view)
        // Bottom-anchored, full width and content height, with a slide animation style.
        val dialogWindow = takePhotoDialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.AnimationBottom)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        takePhotoDialog.show()

        // Listeners are looked up after show on the freshly set content; each closure captures the
        // side number for this opening.
        takePhotoDialog.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            dismissTakePhotoDialog(it)
        }
        takePhotoDialog.findViewById<View>(R.id.iv_close_pic)!!.setOnClickListener {
            dismissPicCloseDialog(it)
        }
        takePhotoDialog.findViewById<View>(R.id.iv_add_pic)!!.setOnClickListener {
            onPickClick(type, it)
        }
        takePhotoDialog.findViewById<View>(R.id.iv_take_pic)!!.setOnClickListener {
            onTakeClick(type, it)
        }
    }

    private fun dismissTakePhotoDialog(view: View) {
        takePhotoDialog.dismiss()
    }

    private fun dismissPicCloseDialog(view: View) {
        takePhotoDialog.dismiss()
    }

    private fun onPickClick(type: Int, view: View) {
        pickPhoto(type)
    }

    private fun onTakeClick(type: Int, view: View) {
        takePhoto(type)
    }


    //拍照
    private fun takePhoto(type: Int) {
        // The dialog is dismissed before the picker starts so it does not stay over the picker.
        hideTakePhotoDialog()

        // Takes the default form without the boolean flag; its result goes through onPhotoPicked.
        com.live.play.xinlian.picker.ImagePicker.pickImageOfTypeDefault(this,
            UploadType.card,
            { imagePath ->
                onPhotoPicked(
                    type,
                    imagePath
                )
            },
            { throwable ->
                onPhotoPickError(
                    throwable
                )
            })
    }

    /**
     * An empty path leaves the previous image and path as they were; the button is re-evaluated
     * either way.
     */
    private fun onPhotoPicked(type: Int, imagePath: String) {
        dismissLoading()


        // 1 updates the front; every other value updates the back.
        if (type == 1) {
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtil.loadImg(imagePath, binding.ivFront)
                frontPath = imagePath
            }
        } else {
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtil.loadImg(imagePath, binding.ivBack)
                backPath = imagePath
            }
        }
        updateSubmitButton()
    }

    /**
     * Only prints the trace and hides loading; the existing paths and images stay as they were.
     */
    private fun onPhotoPickError(throwable: Throwable) {
        if (true) {
            throwable.printStackTrace()
        }
        dismissLoading()

    }

    /**
     * Reached from the iv_add_pic button in the dialog.
     */
    private fun pickPhoto(type: Int) {
        hideTakePhotoDialog()
        com.live.play.xinlian.picker.ImagePicker.pickImageOfType(
            this,
            true,
            UploadType.card,
            { imagePath -> onPhotoTaken(type, imagePath) },
            { throwable -> onPhotoTakeError(throwable) })
    }

    /**
     * Same handling as onPhotoPicked: a non-empty path replaces the chosen side's image and path.
     */
    private fun onPhotoTaken(type: Int, imagePath: String) {
        dismissLoading()


        if (type == 1) {
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtil.loadImg(imagePath, binding.ivFront)
                frontPath = imagePath
            }
        } else {
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtil.loadImg(imagePath, binding.ivBack)
                backPath = imagePath
            }
        }
        updateSubmitButton()

    }

    /**
     * Prints the trace and hides loading; no state changes.
     */
    private fun onPhotoTakeError(throwable: Throwable) {
        if (true) {
            throwable.printStackTrace()
        }
        dismissLoading()
    }

    /**
     * Safe to call when already hidden, because the early return skips the dismiss.
     */
    private fun hideTakePhotoDialog() {
        if (!takePhotoDialog.isShowing) {
            return
        }
        takePhotoDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks after the activity is gone.
        countdownTimer.cancel()
    }

    /**
     * The timer lasts 60000 ms with a 1000 ms interval; both callbacks are empty, so starting it
     * has no visible effect.
     */
    private class CountdownTimer : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
        }
    }
}
