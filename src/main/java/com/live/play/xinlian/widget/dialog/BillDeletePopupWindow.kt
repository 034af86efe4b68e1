/*
 * Shows a small fixed-size popup at a chosen screen point with a cancel option and a delete-all
 * option. Delete-all opens a confirmation dialog and closes the popup. Confirming that dialog
 * calls the listener registered through setOkListener. Register the listener before the user can
 * confirm; otherwise confirming does nothing.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.DialogDeleteBillBinding
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat

/**
 * 账单删除
 */
class BillDeletePopupWindow(private val mContext: Context) : PopupWindow(mContext) {
    private val binding = DialogDeleteBillBinding.inflate(LayoutInflater.from(mContext))

    private val WIDTH = DisplayUtils.getDimensionPx(R.dimen.dp_144)
    private val HEIGHT = DisplayUtils.getDimensionPx(R.dimen.dp_84)
    private var listener: AppCommonOkCancelDialog.OnOkClickListener? = null

    init {
        contentView = binding.rootLayout
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(null)
        this.width = WIDTH
        this.height = HEIGHT
        this.animationStyle = R.style.animation_fade
        this.elevation = 10f
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvDeleteAll.clickNoRepeat {
            // The popup is dismissed right after the dialog is shown, and the dialog uses the
            // popup's context. The listener is read only when OK is pressed, so one set after the
            // dialog opened is still used.
            AppCommonOkCancelDialog.display(mContext,"是否确定删除所有账单信息，删除后不可恢复","确定","取消",{ notifyOkListener(this) } , null)
            dismiss()
        }
    }

    private fun notifyOkListener(window: BillDeletePopupWindow) {
        window.listener?.onOkClick()
    }

    fun setOkListener(listener: AppCommonOkCancelDialog.OnOkClickListener) {
        this.listener = listener
    }

    fun showAdaptive(view: View, x: Int, y: Int) {
        val screenWidth = DisplayUtils.getScreenWidth(mContext)
        val screenHeight = DisplayUtils.getScreenHeight(mContext)
        // open towards the other side of the point when the popup would leave the screen
        val xOffset = if (x + WIDTH > screenWidth) x - WIDTH else x
        val yOffset = if (y + HEIGHT > screenHeight) y - HEIGHT else y
        showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

}
