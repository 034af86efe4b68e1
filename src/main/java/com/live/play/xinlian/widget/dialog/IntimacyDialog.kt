/*
 * Shows a centred, fading dialog with an intimacy hint and an intimacy value, and closes when the
 * confirm button is tapped. getRootView inflates the binding, and initViewAndData then uses it.
 * getRootView must therefore run first, or the lateinit field throws.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.IntimacyBinding
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat

/**
 * 亲密度提示
 */
class IntimacyDialog(context: Context, private val text:String, private val intimacy:String) : BaseDialog(context) {
    private lateinit var binding: IntimacyBinding
    override fun initViewAndData(savedInstanceState: Bundle?) {
        // An empty text or intimacy leaves the layout's default text in place.
        if (!TextUtils.isEmpty(text)) binding.tvIntimacyHint.text = text
        if (!TextUtils.isEmpty(intimacy)) binding.tvIntimacyValue.text = intimacy
        binding.btnSure.clickNoRepeat {
            dismiss()
        }
    }

    override fun getRootView(): View {
        binding = IntimacyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int = Gravity.CENTER
    override fun getPaddingHorizontal(): Int = DisplayUtils.dip2px(20f)
    override fun getAnimation(): Int = R.style.animation_fade
}
