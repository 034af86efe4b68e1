/*
 * Shows a centered, fading dialog that lists each given permission as a row with an icon, a name
 * and a description, and reports the user's choice through the optional callback. The permission
 * list is copied when the dialog is built. getRootView inflates the binding, then initViewAndData
 * adds one row per entry and wires the two buttons. Confirm reports success and cancel reports
 * failure, each after dismissing.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.DialogPermissionDescBinding
import com.live.play.xinlian.binding.PermissionItemBinding
import com.live.play.xinlian.login.permission.PermissionInfo
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat

class PermissionDescDialog(
    context: Context,
    permissions: List<PermissionInfo>,
    private var mListener: CommonCallDataBack? = null
) :
    BaseDialog(context) {
    private lateinit var binding: DialogPermissionDescBinding
    /**
     * Holds its own copy, so later changes to the caller's list do not alter the rows shown.
     */
    private val permissionList: MutableList<PermissionInfo> = ArrayList()
    init {
        permissionList.addAll(permissions)
    }

    override fun getPaddingHorizontal(): Int {
        return DisplayUtils.dip2px(28f)
    }

    override fun getAnimation(): Int = R.style.animation_fade

    override fun getGravity(): Int {
        return Gravity.CENTER
    }


    override fun cancelDismiss(): Boolean {
        return false;
    }

    /**
     * Rows are added in list order. With an empty list, no rows are built, the dialog closes
     * itself and neither callback fires.
     */
    override fun initViewAndData(savedInstanceState: Bundle?) {
        permissionList.forEach {
            val itemView = PermissionItemBinding.inflate(layoutInflater, null, false)
            itemView.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext, it.iconRes))
            itemView.tvPermissionName.text = it.title
            itemView.tvDesc.text = it.description
            binding.llPermissionContainer.addView(itemView.root)
        }
        // Confirm uses a plain listener while cancel uses clickNoRepeat, so only cancel is guarded
        // against rapid repeat taps.
        binding.tvSure.setOnClickListener{
            dismiss()
            mListener?.onSuccess()
        }
        binding.tvCancel.clickNoRepeat {
            dismiss()
            mListener?.onFail()
        }
        // 没有需要说明的权限时直接关闭弹框
        if (permissionList.size==0){
            dismiss()
        }
    }

    override fun getRootView(): View {
        // binding is lateinit and is set only here, so initViewAndData throws if it runs before
        // this.
        binding= DialogPermissionDescBinding.inflate(layoutInflater)
        return binding.root
    }


}
