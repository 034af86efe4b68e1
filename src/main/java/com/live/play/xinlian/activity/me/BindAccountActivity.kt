/*
 * Collects a holder's name, ID number, account and phone plus front and back card photos, prefills
 * them from the server, and submits them. initView builds the binding and listeners, then requests
 * the saved info; handleMessage receives replies by the identity code given to each ApiRequest and
 * fills the fields and the two photo paths. Text watchers and photo callbacks all call
 * updateSubmitState, which enables submit only when every field and both paths are non-empty.
 * Submitting sends the map, and its reply opens any returned URL, posts a refresh event and closes
 * the screen.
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
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.ActivityBindAccountBinding
import com.live.play.xinlian.picker.ImagePicker
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.BaseWithdrawInfo
import com.live.play.xinlian.image.UploadType
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.withdraw.result.WithdrawPlaceholder
import org.greenrobot.eventbus.EventBus

/**
 * The activity is its own TextWatcher and editor-action listener, so one instance serves all four
 * edit fields.
 */
class BindAccountActivity : BaseActivity(), TextWatcher, TextView.OnEditorActionListener {

    /**
     * Read from the "hasSign" intent extra; when false, a prompt toast is shown as the saved info
     * arrives.
     */
    private var hasSign: Boolean = false
    /**
     * Set from the base-info reply; it is only recorded in this class.
     */
    private var hasDefaultSign: Boolean = false
    private lateinit var binding: ActivityBindAccountBinding
    private lateinit var takePhotoDialog: Dialog

    /**
     * An empty path means no photo is chosen for that side and keeps submit disabled; it holds
     * either a server file or a picker result path.
     */
    private var frontPath: String = "" //身份证正面
    private var backPath: String = ""  //身份证反面

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from running on after the activity is gone.
        countDownTimer.cancel()
    }

    private val countDownTimer: CountDownTimer = VerifyCodeTimer()

    /**
     * Runs for 60 * 1000 = 60000 ms, ticking every 1000 ms.
     */
    class VerifyCodeTimer : CountDownTimer(
        60 * 1000, 1000
    ) {
        //构造方法
        //millisInFuture    总计时长（单位毫秒）
        //countDownInterval 时间间隔（单位毫秒）
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_account
    }

    override fun initView() {
        super.initView()
        initDialog()
        // Must exist before either photo area is clicked, because showTakePhotoDialog reads this
        // lateinit field.
        takePhotoDialog = Dialog(this, R.style.MyDialogStyle)
        hasSign = intent.getBooleanExtra("hasSign", false)
        // binding is assigned before any listener is added, since updateSubmitState dereferences
        // it.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.titleBar.titleTv.text = "绑定账户"
        binding.titleBar.leftImg.clickNoRepeat() {
            finish()
        }
        binding.tvPut.clickNoRepeat {

            // The paths sent are whatever the last server load or photo pick stored.
            val dataMap: MutableMap<String, Any> = HashMap()
            dataMap["name"] = binding.editName.text.toString()
            dataMap["certificationId"] = binding.editId.text.toString()
            dataMap["account"] = binding.editZfb.text.toString()
            dataMap["phoneNumber"] = binding.editPhone.text.toString()
            dataMap["front"] = frontPath
            dataMap["back"] = backPath
            // Identity 2093 routes the reply to the matching branch of handleMessage; the loading
            // shown next is dismissed there or in showErrorToast.
            ApiRequest(this, ApiUrls.certificationUrl, 2093).send(dataMap, 0, null)

            showLoading()
        }
        binding.editPhone.setOnEditorActionListener(this)
        binding.editZfb.setOnEditorActionListener(this)
        binding.editName.setOnEditorActionListener(this)
        binding.editId.setOnEditorActionListener(this)
        // Every edit in any of the four fields re-evaluates whether submit is enabled.
        binding.editZfb.addTextChangedListener(this)
        binding.editId.addTextChangedListener(this)
        binding.editName.addTextChangedListener(this)
        binding.editPhone.addTextChangedListener(this)

        // Type 1 selects the front photo; the result callbacks treat any other type, here 2, as
        // the back.
        binding.rlImg.clickNoRepeat {
            showTakePhotoDialog(1)
        }

        binding.rlImg1.clickNoRepeat {
            showTakePhotoDialog(2)

        }
        // Requested last so the binding and watchers exist when the reply fills the fields.
        requestBindInfo()
    }

    //请求绑定信息
    private fun requestBindInfo() {
        // Sends an empty parameter map; identity 2092 selects the prefill branch below.
        ApiRequest(this, ApiUrls.withdrawBaseInfoUrl, 2092).send(HashMap<String, Any>(), 0, null)
    }

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // msg.what carries the identity code passed to ApiRequest.
        when (msg?.what) {
            2092 -> {
                // A null payload skips all prefilling, leaving the fields empty and submit
                // disabled.
                if (msg?.obj != null) {
                    if (!hasSign) {
                        ToastUtil.showShort("请确认信息并提交")
                    }
                    val withdrawInfo = msg.obj as BaseWithdrawInfo
                    if (withdrawInfo.alipay != null) {
                        // setText fires afterTextChanged, so the submit state is re-evaluated as
                        // each field is filled.
                        binding.editZfb.setText(withdrawInfo.alipay)
                        binding.editPhone.setText(withdrawInfo.phone)
                    }
                    if (withdrawInfo.certificationId != null) {
                        binding.editId.setText(withdrawInfo.certificationId)
                        if (binding.editId.text.toString().isNotEmpty()) {
                            // A non-empty server value is shown grey, an empty one in the dark
                            // color.
                            binding.editId.setTextColor(
                                ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_8C8C8C)
                            )
                        } else {
                            binding.editId.setTextColor(
                                ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_1B202E)
                            )
                        }

                    }
                    if (withdrawInfo.name != null) {
                        binding.editName.setText(withdrawInfo.name)
                        if (binding.editName.text.toString().isNotEmpty()) {
                            binding.editName.setTextColor(
                                ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_8C8C8C)
                            )
                        } else {
                            binding.editName.setTextColor(
                                ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_1B202E)
                            )
                        }
                    }
                    // A present server file fills the front path; an empty or null one shows the
                    // placeholder and clears the path, so a new photo is required.
                    if (!withdrawInfo.frontFile.isNullOrEmpty()) {
                        GlideUtil.loadImg(withdrawInfo.frontFile, binding.ivFront)
                        frontPath = withdrawInfo.frontFile
                        updateSubmitState()
                    } else {
                        //默认背景
                        GlideUtil.loadImg(R.mipmap.icon_info_review_bg1, binding.ivFront)
                        frontPath = ""
                        updateSubmitState()
                    }
                    if (!withdrawInfo.backFile.isNullOrEmpty()) {
                        GlideUtil.loadImg(withdrawInfo.backFile, binding.ivBack)
                        backPath = withdrawInfo.backFile
                        updateSubmitState()
                    } else {
                        //默认背景
                        GlideUtil.loadImg(R.mipmap.icon_info_review_bg2, binding.ivBack)
                        backPath = ""
                        updateSubmitState()
                    }
                    // hasDefaultSign becomes true only when defaultSign equals "5" exactly; null
                    // or empty gives false.
                    if (!withdrawInfo.defaultSign.isNullOrEmpty() && "5" == withdrawInfo.defaultSign) {
                        hasDefaultSign = true
                        updateSubmitState()
                    } else {
                        hasDefaultSign = false
                        updateSubmitState()
                    }
                }


            }
            2135 -> {
                countDownTimer.start()
                dismissLoading()
            }
            2093 -> {
                //这里是回调
                val jumpUrl = msg?.obj as String
                if (!TextUtils.isEmpty(jumpUrl)) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(jumpUrl)
                    intent.data = content_url
                    startActivity(intent)
                }
                //通知提现账户刷新
                EventBus.getDefault().post(WithdrawPlaceholder())
                dismissLoading()
                finish()
            }
        }
    }

    override fun handleErrorInfo(errorType: String?, o: Any?, errCode: Int, requestCode: Int, identity: Int, actionType: Int) {
        super.handleErrorInfo(errorType, o, errCode, requestCode, identity, actionType)
        // Error callbacks may arrive off the main thread, so the toast and dismissal are posted to
        // the UI thread.
        runOnUiThread { showErrorToast(errorType) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        updateSubmitState()
    }

    /**
     * Example: all four fields filled but backPath "" gives enable = false; choosing a back photo
     * then makes it true.
     */
    private fun updateSubmitState() {
        val enable = binding.editZfb.text!!.isNotEmpty() && binding.editId.text!!.isNotEmpty() &&
                binding.editName.text!!.isNotEmpty() && binding.editPhone.text!!.isNotEmpty() && backPath.isNotEmpty() && frontPath.isNotEmpty()
        binding.tvPut.setEnabled(enable)
        binding.tvPut.setTextColor(
            ContextCompat.getColor(
                this, R.color.white
            )
        )
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Enter key events are consumed and return true; a null event or any other key returns
        // false so default handling runs.
        if (event?.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        return false
    }

    private fun showTakePhotoDialog(type: Int) {
        // Skips re-inflating while the sheet is already showing.
        if (takePhotoDialog.isShowing) return
        // A fresh layout replaces the dialog content each time, so the click listeners below are
        // rebound after show on the new views.
        val view: View =
            View.inflate(ErliaoApplication.getAppCtx(), R.layout.dialog_take_photo_card, null)
        takePhotoDialog.setContentView(view)

        val dialogWindow = takePhotoDialog.window
        // Shown as a full-width sheet at the bottom with its slide animation.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.AnimationBottom)
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        takePhotoDialog.show()
        takePhotoDialog.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            takePhotoDialog.dismiss()
        }
        takePhotoDialog.findViewById<View>(R.id.iv_close_pic)!!.setOnClickListener {
            takePhotoDialog.dismiss()
        }
        takePhotoDialog.findViewById<View>(R.id.iv_add_pic)!!.setOnClickListener {
            // The type is carried through pick or take into the result callback so the correct
            // side is updated.
            pickPhoto(type)

        }
        takePhotoDialog.findViewById<View>(R.id.iv_take_pic)!!.setOnClickListener {
            takePhoto(type)
        }
    }

    private fun takePhoto(type: Int) {
        // The sheet is dismissed before launching the picker, so it is not left open behind the
        // camera screen.
        dismissTakePhotoDialog()

        // On success the path and side go to onTakePhotoResult; failures go to onTakePhotoError.
        ImagePicker.takeImageOfType(this, UploadType.card, { imagePath: String -> onTakePhotoResult(type, imagePath) }) { throwable: Throwable -> onTakePhotoError(throwable) }
    }

    private fun pickPhoto(type: Int) {
        dismissTakePhotoDialog()
        // Same flow as takePhoto, with success going to onPickPhotoResult and failures to
        // onPickPhotoError.
        ImagePicker.pickImageOfType(this, true, UploadType.card, { imagePath: String -> onPickPhotoResult(type, imagePath) }) { throwable: Throwable -> onPickPhotoError(throwable) }
    }

    private fun onTakePhotoResult(type: Int, imagePath: String) {
        dismissLoading()
        if (type == 1) {
            // An empty path keeps the previous image and path, yet the submit state is still
            // re-evaluated below.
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
        updateSubmitState()
    }

    private fun onTakePhotoError(throwable: Throwable) {
        // A failure only logs and hides loading; both paths keep their previous values.
        throwable.printStackTrace()
        dismissLoading()
    }

    /**
     * Mirrors onTakePhotoResult for gallery picks: type 1 sets the front, anything else the back.
     */
    private fun onPickPhotoResult(type: Int, imagePath: String) {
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
        updateSubmitState()
    }

    private fun onPickPhotoError(throwable: Throwable) {
        throwable.printStackTrace()
        dismissLoading()
    }

    private fun showErrorToast(msg: String?) {
        dismissLoading()
        ToastUtil.showShort(msg)
    }

    private fun dismissTakePhotoDialog() {
        // Dismissing only when showing makes this a no-op if the user already closed the sheet.
        if (!takePhotoDialog.isShowing) return
        takePhotoDialog.dismiss()
    }
}
