/*
 * Shows a user whose profile is under review. Each resume fetches the user's own details with
 * request code 1010, and onMessageReceived stores them and then either draws the audit state or,
 * when no audit applies, clears the activity stack and opens MainActivity. A rejected review lets
 * the user replace the head image: a PerfectActivityEvent with code 514 opens a bottom dialog, the
 * picker or camera hands back a string, and submitHead sends it with code 1601, whose reply starts
 * a fresh fetch. binding and takePhotoDialog are lateinit and set in initData, so nothing may
 * touch them earlier; the EventBus registration made there is undone in onDestroy.
 */
package com.live.play.xinlian.activity.unlogin

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.MainActivity
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.UserDetailInfo
import com.live.play.xinlian.binding.ProfileBindingBase
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.call.handler.ChatActionHandler
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.image.UploadType
import com.live.play.xinlian.login.event.PerfectActivityEvent
import com.live.play.xinlian.picker.ImagePicker
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.OpenH5Util
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InfoReviewActivity : BaseActivity() {

    private lateinit var binding: ProfileBindingBase
    private lateinit var takePhotoDialog: Dialog
    private var gender = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_info_review
    }


    override fun initData() {
        super.initData()
        // The binding has to exist before the listeners below, because every one of them reaches
        // its view through binding.
        binding = DataBindingUtil.setContentView(this, layoutId)
        takePhotoDialog = Dialog(this, R.style.MyDialogStyle)
        initHandler()
        // Manual refresh runs the same fetch that onResume runs.
        binding.tvCheckProgress.clickNoRepeat {
            initDefault()
        }
        binding.rlKefu.clickNoRepeat {
            // With no system config loaded, the click does nothing.
            SystemConfigManager.getConfig() ?: return@clickNoRepeat
            OpenH5Util.startH5(this)
        }
        binding.rlImg.clickNoRepeat {
            ChatActionHandler.getDefaultHandler().requestMediaPermissions();
        }
        binding.titleBar.leftView.clickNoRepeat {
            OpenH5Util.logoutQiYuSdk()
            // Finishes every activity still held in ActivityStack and skips references that were
            // already cleared, then sends the user to LoginGuideActivity.
            for (ref in ActivityStack.INSTANCE.getActivityRefs()) {
                val activity = ref.get()
                if (activity == null) {
                    continue
                }
                activity.finish()
            }
            startActivity(Intent(this, LoginGuideActivity::class.java))
            finish()
        }
        // Registers so that onEvent receives PerfectActivityEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the camera, the picker or another screen
        // refreshes the review state.
        initDefault()
    }

    private fun initDefault() {
        showDefaultLoading()
        // Code 1010 sends the reply to the 1010 branch of onMessageReceived; either that method or
        // handleErrorInfo dismisses the loading view.
        ApiRequest(this, ApiUrls.selfUrl, 1010).send(HashMap(), 0, null)
    }

    override fun handleErrorInfo(
        errorMsg: String?,
        errorBody: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(errorMsg, errorBody, errCode, requestCode, identity, actionType)
        dismissLoading()
        // runOnUiThread keeps the toast on the main thread whichever thread reports the error.
        runOnUiThread {
            ToastUtils.show(errorMsg)
        }
    }

    override fun onMessageReceived(msg: Message?) {
        super.onMessageReceived(msg)
        // Loading is dismissed for every message, including codes this screen ignores.
        dismissLoading()
        when (msg?.what) {
            1010 -> {
                // The cast expects the 1010 payload to be a UserDetailInfo; it is saved to
                // preferences and the session before any view changes.
                val detail = msg.obj as UserDetailInfo
                UserInfoSharedPreference.saveUserInfoLoginRegister(this, detail)
                gender = detail.user.gender
                UserSession.getInstance().userDetail = detail
                binding.ageText.text = detail.auchorAuditText
                // Switch 0 always shows the status, and switch 1 shows it only when
                // user.authenticate is 1; for example, switch 1 with authenticate 0 leaves the
                // screen as it was.
                when (detail.authenticationSwitch) {
                    0 -> showAuditStatus(detail)
                    1 -> {
                        when (detail.user.authenticate) {
                            1 -> {
                                showAuditStatus(detail)
                            }
                        }
                    }
                }
            }
            1601 -> {
                // A 1601 reply means the head was submitted, so a fresh fetch redraws the status.
                initDefault()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PerfectActivityEvent) {
        when (event.eventCode) {
            // Only code 514 opens the dialog; other codes are ignored.
            514 -> showTakePhotoDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * 显示审核状态信息
     */
    private fun showAuditStatus(detailInfo: UserDetailInfo) {
        // The audit view appears only when isAuchorAudit is true and its text is non-empty.
        // verify_status 3 draws the rejected layout, 1 draws the waiting layout, and any other
        // value leaves the views unchanged.
        if (detailInfo.isAuchorAudit && !TextUtils.isEmpty(detailInfo.auchorAuditText)) {
            when (detailInfo.anchor.verify_status) {
                3 -> {
                    binding.tvCheckProgress.visibleOrGone(false)
                    binding.emotionText.text = "资料审核未通过 请重新上传头像"
                    binding.emotionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.icon_info_review_unpass,
                        0, 0, 0
                    )
                    // A missing odooInfoVO or an empty headUrl both fall back to the bundled
                    // placeholder image.
                    if (detailInfo.odooInfoVO == null || TextUtils.isEmpty(
                            detailInfo.odooInfoVO?.headUrl
                        )
                    ) {
                        GlideUtil.loadImg(
                            R.mipmap.icon_info_review_bg,
                            binding.ivHead
                        )
                    } else {
                        val headUrl = detailInfo.odooInfoVO?.headUrl
                        GlideUtil.loadImg(
                            headUrl,
                            binding.ivHead
                        )
                    }
                    binding.tvImgStatus.visibleOrGone(true)
                }
                1 -> {
                    binding.tvCheckProgress.visibleOrGone(true)
                    binding.emotionText.setText("等待资料审核通过")
                    binding.emotionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.icon_info_review_pass,
                        0, 0, 0
                    )
                    binding.tvImgStatus.visibleOrGone(false)
                    // Only a null headUrl picks the placeholder here and shows both ivHead and
                    // tvImgStatus; any other value, including an empty one, brings up the toast
                    // and is loaded as the image.
                    if (detailInfo.odooInfoVO?.headUrl == null) {
                        GlideUtil.loadImg(
                            R.mipmap.icon_info_review_bg,
                            binding.ivHead
                        )
                        binding.ivHead.visibleOrGone(true)
                        binding.tvImgStatus.visibleOrGone(true)
                    } else {
                        ToastUtils.show("资料正在人工审核中")
                        val headUrl = detailInfo.odooInfoVO?.headUrl
                        GlideUtil.loadImg(
                            headUrl,
                            binding.ivHead
                        )
                    }
                }
            }
        } else {
            // Finishing the whole stack first leaves MainActivity as the only screen.
            ActivityStack.finishAll()
            startActivity(Intent(this@InfoReviewActivity, MainActivity::class.java))
        }
    }


    private fun showTakePhotoDialog() {
        // Skips a dialog that is already open, so its content is not replaced while it is showing.
        if (takePhotoDialog.isShowing) return
        // A new content view is inflated each time, so the click listeners below are bound again
        // on every show.
        val contentView = View.inflate(ErliaoApplication.getAppCtx(), R.layout.dialog_take_photo, null)
        takePhotoDialog.setContentView(contentView)
        val dialogWindow = takePhotoDialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.AnimationBottom) // 添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        takePhotoDialog.show()
        // The `!!` calls throw if dialog_take_photo lacks any of these ids.
        takePhotoDialog.findViewById<View>(R.id.iv_close)!!.setOnClickListener { takePhotoDialog.dismiss() }
        takePhotoDialog.findViewById<View>(R.id.iv_close_pic)!!.setOnClickListener { takePhotoDialog.dismiss() }
        takePhotoDialog.findViewById<View>(R.id.iv_add_pic)!!.setOnClickListener { pickPhoto() }
        takePhotoDialog.findViewById<View>(R.id.iv_take_pic)!!.setOnClickListener { takePhoto() }
    }

    private fun pickPhoto() {
        dismissUploadDialog()
        // The loading view is shown before the picker opens, and both callbacks reset it.
        showLoading("正在上传，请稍等")
        ImagePicker.pickImageOfType(
            this,
            true,
            UploadType.userHead,
            {
                // The string the picker returns on success goes straight to submitHead.
                resetLoadingState()
                submitHead(it)
            },
            {
                it.printStackTrace()
                resetLoadingState()
            })
    }

    private fun takePhoto() {
        dismissUploadDialog()
        showLoading("正在上传，请稍等")
        ImagePicker.takeImageOfType(this, UploadType.userHead,
            {
                resetLoadingState()
                submitHead(it)
            }, {
                it.printStackTrace()
                resetLoadingState()
            })
    }

    private fun dismissUploadDialog() {
        // Does nothing when the dialog is already closed, so both photo paths can call it without
        // checking.
        if (!takePhotoDialog.isShowing) return
        takePhotoDialog.dismiss()
    }


    private fun submitHead(headUrl: String) {
        // Code 1601 makes a successful reply trigger the refetch in onMessageReceived; a failure
        // goes to handleErrorInfo and shows a toast.
        val request = ApiRequest(this, ApiUrls.updateAskUrl, 1601)
        val params: MutableMap<String?, Any?> = HashMap()
        params["head"] = headUrl
        request.send(params)
    }


}
