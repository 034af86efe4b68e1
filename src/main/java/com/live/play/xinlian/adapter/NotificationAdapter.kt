/*
 * Shows DynamicNotificationBean rows with avatar, thumbnail, name, quoted message and formatted
 * time, plus a marker for unread items. As in BeautyAdapter, onCreateDefViewHolder always builds a
 * NotificationViewHolder so the casts in convert hold. A tap on the row or on the avatar first
 * marks the item read and rebinds that row, then opens a detail screen.
 */
package com.live.play.xinlian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.dynamic.DynamicDetailActivity
import com.live.play.xinlian.activity.me.UserDetailActivity
import com.live.play.xinlian.bean.DynamicBean
import com.live.play.xinlian.bean.DynamicNotificationBean
import com.live.play.xinlian.binding.ItemMomentNotificationBinding
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.TimeUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone

class NotificationAdapter:
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_moment_notification) {

    class NotificationViewHolder(val binding: ItemMomentNotificationBinding):
        BaseViewHolder(binding.root)

    protected fun bindItem(holder: NotificationViewHolder, item:DynamicNotificationBean){
        GlideUtil.loadImg(item.head, holder.binding.avatarImage)
        GlideUtil.loadImg(item.thumbnail, holder.binding.momentPicImage)
        holder.binding.nameText.text = item.name
        holder.binding.contentText.text = "点赞了 “${item.msg}” "
        holder.binding.timeText.text = TimeUtils.format(item.updateTime)
        /**
         * Any isRead value other than 1 counts as unread and passes true.
         */
        holder.binding.redPointImage.visibleOrGone(item.isRead != 1)
        holder.itemView.clickNoRepeat {
            item.isRead = 1
            // layoutPosition is read at tap time, so the rebound row is the one this holder
            // currently shows even if items moved since binding.
            notifyItemChanged(holder.layoutPosition)
            DynamicDetailActivity.start(this.context,item.toDynamicBean(),true)
        }
        holder.binding.avatarImage.clickNoRepeat {
            item.isRead = 1
            notifyItemChanged(holder.layoutPosition)
            // Unlike the row tap, the avatar opens UserDetailActivity with the notification item
            // itself.
            UserDetailActivity.start(this.context,item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        bindItem(holder as NotificationViewHolder, item as DynamicNotificationBean)
    }

    protected fun inflateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemMomentNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    /**
     * Builds a DynamicBean carrying only zoneId as its id; every other field keeps DynamicBean's
     * defaults. As a member extension it is usable only inside this adapter.
     */
    fun DynamicNotificationBean.toDynamicBean(): DynamicBean{
        return DynamicBean().apply {
            id = zoneId
        }
    }
}
