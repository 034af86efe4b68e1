/*
 * Shows a modal notice whose HTML text is set through setData(). It ignores back presses and
 * outside touches, so it can only be closed with its OK button, which dismisses it and then runs
 * the registered callback.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.WindowManager
import com.live.play.xinlian.binding.DialogMustReadBinding
import com.live.play.xinlian.utils.clickNoRepeat

class MustReadDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) :
    Dialog(context, themeResId) {

    /**
     * Inflated on first access, so setData() can fill tvH5 before the dialog is shown and onCreate
     * then uses the same views.
     */
    private val binding by lazy { DialogMustReadBinding.inflate(layoutInflater) }
    private var onOkClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initParams()
        initEvent()
    }

    private fun initParams() {
        this.setCancelable(false);//点物理返回键不会消失
        this.setCanceledOnTouchOutside(false)//点其他区域不会消失

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val params = window?.attributes
        params?.let {
            //dimAmount控制背景昏暗  0背景全透明  1背景全黑
            params.dimAmount = 0.3f
            params.width = WindowManager.LayoutParams.MATCH_PARENT //外层w
            params.height = WindowManager.LayoutParams.WRAP_CONTENT //h
            params.gravity = Gravity.CENTER
        }
        // Writing the attributes back applies the dim, size and gravity changes.
        window?.attributes = params
    }

    /**
     * On API 24 and up it uses the legacy HTML mode; older versions use the single-argument
     * parser.
     */
    fun setData(text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvH5.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, null)
        } else {
            binding.tvH5.text = Html.fromHtml(text)
        }
    }


    private fun initEvent() {
        binding.tvOk.clickNoRepeat {
            // Dismisses before running the callback, so the callback runs after the dialog has
            // been closed.
            dismiss()
            onOkClickListener?.invoke()
        }
    }

    fun setOnOkClickListener(onOkClickListener: () -> Unit) {
        this.onOkClickListener = onOkClickListener
    }

}
