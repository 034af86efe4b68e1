/*
 * A confirmation dialog with a cancel choice and a delete-all choice. Delete-all is passed to the
 * listener given to setDeleteListener, and then the dialog closes.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.live.play.xinlian.binding.MaleNoReplyOperateBinding
import com.live.play.xinlian.utils.clickNoRepeat

class MaleNoReplyOperateDialog(
    context: Context
) : BaseDialog(context) {

    private lateinit var binding: MaleNoReplyOperateBinding
    private var listener: OperateListener? = null

    override fun getRootView(): View {
        binding = MaleNoReplyOperateBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setDeleteListener(listener: OperateListener) {
        this.listener = listener
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // The listener is optional: if none was set, this tap only dismisses. Unlike cancel, it
        // goes through clickNoRepeat.
        binding.tvDeleteAll.clickNoRepeat {
            listener?.onDeleteAll()
            dismiss()
        }
    }

    interface OperateListener {
        fun onDeleteAll()
    }
}
