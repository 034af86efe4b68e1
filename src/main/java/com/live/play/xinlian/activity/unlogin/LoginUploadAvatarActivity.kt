/*
 * Lets a signed-in user set a profile avatar and then move on to the info review screen. Each
 * resume fetches the user's own profile under request code 1010. The reply arrives in
 * onMessageReceived, which shows the head image and enables submit only when a head URL exists. A
 * PerfectActivityEvent with code 514 opens a bottom sheet offering album or camera. The chosen
 * image path is sent to the update endpoint under code 1601, and that reply triggers a fresh
 * profile fetch so the new avatar appears.
 */
package com.live.play.xinlian.activity.unlogin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.UserDetailInfo
import com.live.play.xinlian.binding.UploadAvatarBinding
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.call.handler.ChatActionHandler
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.image.UploadType
import com.live.play.xinlian.login.event.PerfectActivityEvent
import com.live.play.xinlian.picker.ImagePicker
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.ResourceUtils
import com.live.play.xinlian.utils.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginUploadAvatarActivity : BaseActivity() {
    private lateinit var binding: UploadAvatarBinding


    /**
     * Created once in initData and reused by every initDefault call; its content and listeners are
     * set again each time it opens.
     */
    private lateinit var takePhotoDialog: Dialog

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginUploadAvatarActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        binding = UploadAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        takePhotoDialog = Dialog(this, R.style.MyDialogStyle)
        initHandler()
        // Registration here pairs with the unregister in onDestroy, so the event subscriber only
        // lives as long as this activity.
        EventBus.getDefault().register(this)
        initTitleBar()
    }

    override fun initListeners() {
        super.initListeners()
        binding.titleBar.leftView.clickNoRepeat {
            onBackPressed()
        }

        // Only asks for media permissions; the picker sheet opens later, when a
        // PerfectActivityEvent with code 514 arrives.
        binding.rlImg.clickNoRepeat {
            ChatActionHandler.getDefaultHandler().requestMediaPermissions()
        }
        // Finishing here removes this screen from the back stack, so going back from
        // InfoReviewActivity skips it.
        binding.tvOk.clickNoRepeat {
            startActivity(Intent(this, InfoReviewActivity::class.java))
            finish()
        }
    }

    /**
     * Scans the activity stack for a live LoginGuideActivity, skipping references that have
     * already been cleared. It starts a new one only if none is found, so backing out always has
     * the guide screen beneath it.
     */
    override fun onBackPressed() {
        var isHaveMainActivity = false
        for (windowRef in ActivityStack.INSTANCE.getActivityRefs()) {
            if (windowRef.get() == null) {
                continue
            }
            if (windowRef.get()!!.javaClass.name == LoginGuideActivity::class.java.name) {
                isHaveMainActivity = true
                break
            }
        }
        if (!isHaveMainActivity) {
            startActivity(Intent(this, LoginGuideActivity::class.java))
        }
        finish()
    }


    /**
     * The MAIN thread mode is needed because initDefault builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PerfectActivityEvent) {
        if (event.eventCode == 514) {
            initDefault()
        }
    }

    private fun setSubmitEnabled(boolean: Boolean) {
        binding.tvOk.setEnabled(boolean)
        if (boolean) {
            binding.tvOk.setTextColor(ResourceUtils.getColor(R.color.white))
        } else {
            binding.tvOk.setTextColor(ResourceUtils.getColor(R.color.white))
        }
    }

    override fun handleErrorInfo(
        info: String?,
        obj: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        // The error callback may run off the main thread, so the toast is posted to the UI thread.
        super.handleErrorInfo(info, obj, errCode, requestCode, identity, actionType)
        runOnUiThread { showToast(info) }
    }

    override fun showToast(info: String?) {
        ToastUtil.show(info)
    }

    override fun onMessageReceived(msg: Message?) {
        super.onMessageReceived(msg)
        // Any message ends the spinner started by fetchUserInfo, whatever its what code.
        dismissLoading()
        when (msg?.what) {
            // 1010 is the request code used by fetchUserInfo, so obj is taken to be that call's
            // UserDetailInfo.
            1010 -> {
                val userInfo = msg?.obj as UserDetailInfo
                val headUrl = userInfo.odooInfoVO.headUrl
                // With no head URL, a placeholder is shown and submit stays disabled until an
                // avatar exists.
                if (headUrl == null) {
                    GlideUtil.loadImg(R.mipmap.icon_info_review_bg, binding.ivHead)
                    setSubmitEnabled(false)
                } else {
                    GlideUtil.loadImg(headUrl, binding.ivHead)
                    setSubmitEnabled(true)
                }
            }

            // 1601 is the code used by uploadAvatar; refetching the profile shows the new avatar
            // and turns submit on.
            1601 -> {
                fetchUserInfo()
            }
        }
    }

    private fun initDefault() {
        // Returning early stops a repeated event from rebuilding a sheet that is already open.
        if (takePhotoDialog.isShowing) {
            return
        }

        val view = View.inflate(ErliaoApplication.getAppCtx(), R.layout.dialog_take_photo, null)
        takePhotoDialog.setContentView(view)
        val dialogWindow = takePhotoDialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.AnimationBottom)
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        takePhotoDialog.show()
        // The close buttons are looked up after show(), once the content view is attached.
        takePhotoDialog.findViewById<View>(R.id.iv_close)!!.setOnClickListener { onCloseClick(it) }
        takePhotoDialog.findViewById<View>(R.id.iv_close_pic)!!
            .setOnClickListener { onClosePicClick(it) }
        takePhotoDialog.findViewById<View>(R.id.iv_add_pic)!!.setOnClickListener { onAddPicClick(it) }
        takePhotoDialog.findViewById<View>(R.id.iv_take_pic)!!
            .setOnClickListener { onTakePicClick(it) }
    }

    private fun onCloseClick(view: View) {
        takePhotoDialog.dismiss()
    }

    private fun onClosePicClick(view: View) {
        takePhotoDialog.dismiss()
    }

    private fun onAddPicClick(view : View) {
        pickFromAlbum()
    }

    private fun onTakePicClick(view: View) {
        takePhoto()
    }

    /**
     * 拍摄照片
     */
    private fun takePhoto() {
        // The sheet is closed before the camera opens so it is not still showing when the user
        // returns.
        dismissTakePhotoDialog()
        ImagePicker.takeImageOfType(this,
            UploadType.userHead,
            { path -> onPhotoCaptured(path) },
            { error -> onPhotoCaptureError(error) })
    }

    /**
     * The captured file's local path is passed to uploadAvatar unchanged.
     */
    private fun onPhotoCaptured(path: String) {
        dismissLoading()
        uploadAvatar(path)
    }

    private fun onPhotoCaptureError(error: Throwable) {
        error.printStackTrace()
        dismissLoading()
    }

    /**
     * 从相册选择
     */
    private fun pickFromAlbum() {
        dismissTakePhotoDialog()
        // Works like takePhoto, but picks from the album and passes true as an extra flag to the
        // picker.
        ImagePicker.pickImageOfType(this, true, UploadType.userHead,
            { path -> onAlbumPicked(path) },
            { error -> onAlbumPickError(error) })
    }

    private fun onAlbumPicked(path: String) {
        dismissLoading()
        uploadAvatar(path)
    }

    private fun onAlbumPickError(error: Throwable) {
        error.printStackTrace()
        dismissLoading()
    }

    /**
     * Safe to call whether or not the sheet is open.
     */
    private fun dismissTakePhotoDialog() {
        if (!takePhotoDialog.isShowing) {
            return
        }
        takePhotoDialog.dismiss()
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(path: String) {
        // The reply comes back as a message with what 1601, which onMessageReceived handles.
        val request = ApiRequest(this, ApiUrls.updateAskUrl, 1601)
        val map: MutableMap<String, Any?> = HashMap()
        map["head"] = path

        request.send(map)
    }

    /**
     * Fetching on every resume keeps the avatar current after returning from the picker or another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        fetchUserInfo()
    }

    private fun fetchUserInfo() {
        // The loading indicator started here is dismissed in onMessageReceived.
        showDefaultLoading()
        val request = ApiRequest(this, ApiUrls.selfUrl, 1010)
        request.send(HashMap(), 0, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
