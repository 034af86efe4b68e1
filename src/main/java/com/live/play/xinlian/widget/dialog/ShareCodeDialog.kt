/*
 * Shows the current user's invite code and a QR code built from the invite URL, and lets the user
 * save the code card to the gallery as an image. initViewAndData wires the close actions and the
 * save button, then fills the views from the session's invite info if it exists. setData can also
 * be called from outside, but only after getRootView has created the binding. Saving first
 * requests storage permissions through PermissionX, then draws layoutShareCode into a bitmap and
 * passes it to StorageUtils.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.bean.InviteInfo
import com.live.play.xinlian.binding.DialogShareCodeBinding
import com.live.play.xinlian.login.permission.PermissionHelper
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.LogDataUtils
import com.live.play.xinlian.utils.PermissionUtils
import com.live.play.xinlian.utils.ResourceUtils
import com.live.play.xinlian.utils.StorageUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.permissionx.guolindev.PermissionX
import com.uuzuche.lib_zxing.activity.CodeUtils
import java.util.Locale

class ShareCodeDialog(context: Context) :
    BaseDialog(context) {
    var inviteUrl: String = "https://www.app.example/invite/invite.html?icode=1000000&ak=xxxxxxxxx&sl=sa&diw=0&uid=1000000"
    private lateinit var binding: DialogShareCodeBinding

    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.dip2px(28f)
    }

    override fun getAnimation(): Int = R.style.animation_fade

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        // Tapping the code text closes the dialog, the same as the close icon.
        binding.tvInviteCode.clickNoRepeat {
            dismiss()
        }
        binding.ivClose.clickNoRepeat {
            dismiss()
        }
        binding.ivSave.clickNoRepeat {
            // PermissionX is started here only with a FragmentActivity; from any other context the
            // save tap does nothing.
            if (mContext is FragmentActivity){
                PermissionX.init(mContext as FragmentActivity)
                    .permissions(PermissionHelper.storagePermissions)
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            // The dialog closes after the save attempt whether it succeeded or
                            // failed.
                            val bitmap = viewMakeBitmap(binding.layoutShareCode)
                            if (StorageUtils.saveImageToGallery(mContext, bitmap)) ToastUtil.show("保存成功，记得去分享哦~")
                            else ToastUtil.show("保存失败，请稍后再试")
                            dismiss()
                        } else {
                            // When permissions are denied, the message names the app and the
                            // denied permissions' descriptions, and the dialog stays open so the
                            // user can try again.
                            val msg = String.format(
                                Locale.getDefault(),
                                "%s需要您开启以下权限:\n\n %s \n\n 否则无法保存二维码",
                                ResourceUtils.getString(R.string.app_name),
                                PermissionHelper.buildDescriptionText(deniedList)
                            )
                            PermissionUtils.showPermissionDialog(msg, mContext)
                        }
                    }
            }
        }
        // When there is no user detail or no invite info, the code text and QR image keep their
        // layout defaults.
        if (UserSession.getInstance().userDetail != null && UserSession.getInstance().userDetail.inviteInfoVO!= null) {
            val info = UserSession.getInstance().userDetail.inviteInfoVO
            setData(info)
        }
    }

    fun setData(info: InviteInfo) {
        binding.tvInviteCode.text = info.inviteCode.toString()
        // Encodes the invite URL into a 200x200 px QR bitmap, with the launcher icon passed as its
        // logo.
        val bitmap = CodeUtils.createImage(
            info.inviteUrl,
            200,
            200,
            BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_launcher)
        )
        LogDataUtils.log("yykkurl: ${info.inviteUrl}")
        binding.codeImage.setImageBitmap(bitmap)
    }

    override fun getRootView(): View {
        binding = DialogShareCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    // 传入要截图的view，得到生成好的bitmap截屏图
    private fun viewMakeBitmap(view: View): Bitmap? {
        // Renders the view at its current laid-out size. A view with zero width or height makes
        // createBitmap throw, and that is caught and returned as null. ARGB_8888 uses 4 bytes per
        // pixel, so a 600x800 view takes 600*800*4 = 1,920,000 bytes.
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap) //利用canvas将view画在bitmap上
            canvas.drawColor(Color.TRANSPARENT)
            view.draw(canvas)
            bitmap
        } catch (e: Exception) {
            null
        }
    }
}
