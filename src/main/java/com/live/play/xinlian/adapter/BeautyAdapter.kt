/*
 * Shows BeautyInfo entries as rows built from a BeautyListItemBinding and opens UserDetailActivity
 * when a row is tapped. The data is typed Any, so creation and binding must agree:
 * onCreateDefViewHolder always returns a BeautyViewHolder, and convert casts the holder and item
 * back before bindItem fills the views and sets the click.
 */
package com.live.play.xinlian.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.me.UserDetailActivity
import com.live.play.xinlian.bean.BeautyInfo
import com.live.play.xinlian.binding.BeautyListItemBinding
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.StartDetailUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone

class BeautyAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_beauty) {

    class BeautyViewHolder(val binding: BeautyListItemBinding) :
        BaseViewHolder(binding.root)


    protected fun bindItem(binding: BeautyViewHolder, data: BeautyInfo) {

        with(binding.binding) {
            GlideUtil.loadImg(data.head, ivHead)
            // The flag given to visibleOrGone is true only when status is 0; any other status
            // value passes false.
            ivOnlineStatus.visibleOrGone(data.status == 0)
            tvName.text = data.name
            tvAge.text = "${data.age}岁"
            tvContent.text = data.about

            // The Intent is built at tap time from the bound item and started from the row's own
            // context, carrying the result of StartDetailUtil.detailBean under the key
            // userBaseInfo.
            root.clickNoRepeat {
                Intent(root.context, UserDetailActivity::class.java).apply {
                    putExtra("userBaseInfo", StartDetailUtil.detailBean(data))
                }.run(root.context::startActivity)
            }

        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Both casts throw ClassCastException if the list holds anything other than BeautyInfo or
        // a holder did not come from inflateViewHolder.
        bindItem(holder as BeautyViewHolder, item as BeautyInfo)
    }

    protected fun inflateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
        val binding =
            BeautyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeautyViewHolder(binding)
    }
}
