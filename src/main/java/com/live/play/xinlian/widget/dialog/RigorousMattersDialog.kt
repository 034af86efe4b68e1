/*
 * Shows a notice dialog that the user can leave only by ticking the agreement toggle and tapping
 * agree, which fires the success callback. The back key and outside taps cannot close it. isChoice
 * tracks the tick state, enables the agree button and is checked again when that button is tapped.
 * The window spans the full width with 32dp side padding and a fade animation.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.DialogRigorousMattersBinding
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.clickNoRepeat
import io.rong.imkit.picture.tools.ScreenUtils

/**
 * 严谨事项
 */
class RigorousMattersDialog(context: Context) :
    Dialog(context, R.style.MyDialogStyle) {
    private val dataBinding: DialogRigorousMattersBinding by lazy {
        DialogRigorousMattersBinding.inflate(layoutInflater)
    }

    /**
     * False until the first tap on tvChoice; each tap flips it and swaps the agree or un-agree
     * icon.
     */
    private var isChoice = false
    var listener: CommonCallDataBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dataBinding.root)

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        dataBinding.tvChoice.clickNoRepeat{
            isChoice = !isChoice
            dataBinding.tvChoice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isChoice) R.mipmap.icon_rigorous_agree else R.mipmap.icon_rigorous_un_agree,
                0,
                0,
                0
            )
            dataBinding.tvAgree.isEnabled = isChoice
        }

        dataBinding.tvAgree.clickNoRepeat {
            // Checked again so that a tap while unticked shows the prompt instead of passing
            // through, whatever the button's enabled state is.
            if (!isChoice) {
                ToastUtil.show("请同意勾选")
            } else {
                // The listener runs before dismiss; with no listener set, agreeing only closes the
                // dialog.
                listener?.onSuccess()
                dismiss()
            }
        }


        val window = window
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val layoutParams = window.attributes
            //窗口动画
            layoutParams.windowAnimations = R.style.animation_fade
            // Padding the decor view keeps the window full width while the content sits 32dp in
            // from each screen edge.
            window.decorView.setPadding(ScreenUtils.dip2px(context, 32f), 0, ScreenUtils.dip2px(context, 32f), 0);
            window.attributes = layoutParams
        }
    }


}
