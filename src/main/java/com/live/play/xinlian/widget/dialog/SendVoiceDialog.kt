/*
 * Shows a centered confirmation dialog with the given content text in nameText, and fires the
 * success callback only when the user taps send. Cancel closes it without calling the listener, so
 * callers get no signal on cancel.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.DialogSendVoiceGreetBinding
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.DisplayUtils

class SendVoiceDialog(context: Context, private val content:String) : BaseDialog(context) {
    private lateinit var binding: DialogSendVoiceGreetBinding
    private var listener: CommonCallDataBack? = null

    /**
     * Optional; if it is never called, send just closes the dialog.
     */
    fun setListener(listener: CommonCallDataBack) {
        this.listener = listener
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {

        // onSuccess runs before dismiss, so the callback runs while the dialog is still showing.
        binding.sendText.setOnClickListener {
            listener?.onSuccess()
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            dismiss()
        }
        binding.nameText.text = content
    }

    override fun getRootView(): View {
        binding = DialogSendVoiceGreetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.dip2px(40f)
    }

    override fun getAnimation(): Int {
        return R.style.animation_fade
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
