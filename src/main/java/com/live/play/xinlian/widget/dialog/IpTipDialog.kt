/*
 * A centered, fade-animated tip dialog whose OK button dismisses it; the overrides hand animation,
 * gravity and a horizontal padding from dimen dp_32 to BaseDialog.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.IpTipBinding
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat

class IpTipDialog(context: Context) : BaseDialog(context) {

    private lateinit var binding: IpTipBinding

    /**
     * Uses the lateinit binding, so it relies on getRootView having inflated it first; otherwise
     * it throws.
     */
    override fun initViewAndData(bundle: Bundle?) {
        binding.tvOk.clickNoRepeat{
            dismiss()
        }
    }

    override fun getRootView(): View {
        binding = IpTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getAnimation(): Int {
        return R.style.animation_fade
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.getDimensionPx(R.dimen.dp_32)
    }

}
