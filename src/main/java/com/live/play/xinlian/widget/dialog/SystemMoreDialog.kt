/*
 * A BaseDialog with a cancel action and a delete-all action, built on BaseDialog's getRootView and
 * initViewAndData hooks.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.live.play.xinlian.binding.DialogSystemMoreBinding
import com.live.play.xinlian.utils.clickNoRepeat

class SystemMoreDialog(context: Context) : BaseDialog(context) {

    private lateinit var binding: DialogSystemMoreBinding
    private var listener:SystemMoreDialogListener ?= null

    fun setListener(listener: SystemMoreDialogListener){
        this.listener = listener
    }

    /**
     * Reads binding, which only getRootView assigns, so getRootView must have run first or the
     * lateinit access throws.
     */
    override fun initViewAndData(savedInstanceState: Bundle?) {
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvDeleteAll.clickNoRepeat {
            // The listener is told before the dialog closes. With no listener set, the button only
            // dismisses.
            listener?.onDeleteAllClick()
            dismiss()
        }
    }

    override fun getRootView(): View {
        binding = DialogSystemMoreBinding.inflate(layoutInflater)
        return binding.root
    }

    interface SystemMoreDialogListener{
        fun onDeleteAllClick()
    }

}
