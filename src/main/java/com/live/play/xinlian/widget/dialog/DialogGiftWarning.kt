/*
 * Centered confirmation dialog that shows a tip and reports the user's answer through
 * CommonCallDataBack. The choose button calls onSuccess and dismisses, while the close button or
 * any other cancel calls onFail.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.DialogSendGiftWarningBinding
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.DisplayUtils

class DialogGiftWarning(context: Context) : BaseDialog(
    context
) {
    private lateinit var binding: DialogSendGiftWarningBinding
    private var mListener: CommonCallDataBack? = null
    private var tipText: String? = null
    fun setListener(listener: CommonCallDataBack) {
        mListener = listener
    }

    /**
     * The text is only read in initViewAndData, so it must be set before that runs.
     */
    fun setTip(tip: String) {
        tipText = tip
    }

    override fun initViewAndData(bundle: Bundle?) {
        binding.tipText.text = tipText
        binding.chooseText.setOnClickListener {
            mListener?.onSuccess()
            dismiss()
        }
        binding.closeText.setOnClickListener { cancel() }
        // dismiss() does not fire the cancel listener, so the choose path reports only onSuccess
        // and never onFail as well.
        setOnCancelListener { mListener?.onFail() }
    }

    override fun getRootView(): View {
        // binding is lateinit, so this inflation must happen before initViewAndData touches it.
        binding = DialogSendGiftWarningBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.getDimensionPx(R.dimen.dp_32)
    }

    override fun getAnimation(): Int
        = R.style.animation_fade

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
