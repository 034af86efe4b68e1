/*
 * A centered dialog for uploading a profile picture: its upload button opens the image picker for
 * the user-head upload type. It closes on success and shows an error toast on failure. Its
 * padding, fade animation and centering come from overriding BaseDialog hooks, and getRootView
 * inflates the layout.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.UploadHeadDialogBinding
import com.live.play.xinlian.image.UploadType
import com.live.play.xinlian.picker.ImagePicker
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat

class UpLoadHeadDialog(val contexts: Context) : BaseDialog(contexts) {

    private lateinit var binding: UploadHeadDialogBinding

    override fun initViewAndData(savedInstanceState: Bundle?) {
        binding.ivClose.clickNoRepeat {
            dismiss()
        }
        binding.ivUpLoad.clickNoRepeat {
            // contexts must be an Activity, because this cast throws ClassCastException otherwise.
            ImagePicker.pickImageOfType(
                contexts as Activity, true, UploadType.userHead, { result ->
                    dismiss()
                }, { e ->
                    e.printStackTrace()
                    // There is no dismiss here, so after a failure the dialog stays open for
                    // another try.
                    ToastUtils.show(e.message)
                })
        }
    }

    override fun getRootView(): View {
        binding = UploadHeadDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPaddingHorizontal(): Int {
        // Sets a 40dp horizontal inset, converted to pixels for the current screen density.
        return DisplayUtils.dip2px(40f)
    }

    override fun getAnimation(): Int {
        return R.style.animation_fade
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

}
