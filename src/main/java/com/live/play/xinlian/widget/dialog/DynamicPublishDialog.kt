/*
 * Bottom dialog offering to publish a dynamic. The publish button opens DynamicPublish from the
 * activity at the top of ActivityStack and closes the dialog, while the close button only
 * dismisses it.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.dynamic.DynamicPublish
import com.live.play.xinlian.binding.DialogDynamicPublishBinding
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.utils.clickNoRepeat

class DynamicPublishDialog constructor(mContext:Context) : BaseDialog(mContext,R.style.MyDialogStyle){

    /**
     * Lazy inflation gives getRootView and initViewAndData the same binding, whichever of them
     * runs first.
     */
    private val dataBinDing by lazy { DialogDynamicPublishBinding.inflate(layoutInflater) }

    override fun getRootView(): View {
        return dataBinDing.root
    }

    override fun initViewAndData(bundle: Bundle?) {
        dataBinDing.tvPublish.clickNoRepeat {
            // The screen is started from the top of ActivityStack, cast to FragmentActivity,
            // rather than from the dialog's own context.
            DynamicPublish.start(ActivityStack.INSTANCE.topActivityRef?.get() as FragmentActivity)
            dismiss()
        }
        dataBinDing.rlClose.clickNoRepeat {
            dismiss()
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun cancelDismiss(): Boolean {
        return false
    }

}
