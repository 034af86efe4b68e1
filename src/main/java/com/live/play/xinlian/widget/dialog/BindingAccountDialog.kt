/*
 * Shows a dialog that asks for a name and an ID number. OK runs three checks in order: the name is
 * non-empty, the ID is non-empty, and the ID has at least 18 characters. The first check that
 * fails shows a toast and stops. If all pass, both strings go to CommonCallBack. The dialog does
 * not dismiss itself on success. initParams makes the window full width, adds 32dp side padding
 * and sets the fade animation.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.DialogAccountBinding
import com.live.play.xinlian.utils.clickNoRepeat
import io.rong.imkit.picture.tools.ScreenUtils

class BindingAccountDialog(val contextx: Context) : Dialog(contextx, R.style.MyDialogStyle) {
    /**
     * If this is null, valid input passes every check and then nothing happens.
     */
    var listener: CommonCallBack? = null
    /**
     * Assigned only in onCreate, so touching it before the dialog is first shown throws.
     */
    private lateinit var dataBinding: DialogAccountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dataBinding = DialogAccountBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        initParams()
        this.dataBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // Key events whose code is Enter are consumed here. Editor actions that arrive without a
        // key event have a null event, so they return false and get default handling.
        this.dataBinding.editName.setOnEditorActionListener { v, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        this.dataBinding.editAuth.setOnEditorActionListener { v, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        this.dataBinding.tvOk.clickNoRepeat {
            if (this.dataBinding.editName.text.toString().isEmpty()) {
                ToastUtil.show("请填写姓名")
                return@clickNoRepeat
            }
            if (dataBinding.editAuth.text.toString().isEmpty()) {
                ToastUtil.show("请填写身份证信息")
                return@clickNoRepeat
            }
            // Only a minimum length is enforced. For example, a 17-character value is rejected,
            // while an 18-character value reaches the callback.
            if (dataBinding.editAuth.text.toString().length < 18) {
                ToastUtil.show("请填写" + "18位身份证号码")
                return@clickNoRepeat
            }
            // The caller decides when to dismiss, for example after a successful bind.
            listener?.click(dataBinding.editName.text.toString(), dataBinding.editAuth.text.toString())
        }
    }


    private fun initParams() {
        val window = window
        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            // The dialog spans the full width, and the 32dp decorView padding below creates the
            // side margins.
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params = window.attributes
        }
        if (params != null) {
            params.windowAnimations = R.style.animation_fade
            window?.decorView?.setPadding(ScreenUtils.dip2px(context, 32f), 0, ScreenUtils.dip2px(context, 32f), 0)
            // The modified attributes are assigned back to the window, which applies the animation
            // change.
            window?.attributes = params
        }
    }


    interface CommonCallBack {
        fun click(name: String, auth: String)
    }
}
