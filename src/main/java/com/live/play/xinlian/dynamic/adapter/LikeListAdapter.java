/*
 * Lists the users who liked a post, each shown as an avatar, a name and a formatted time in an
 * item_dynamic_detail row. The adapter starts with a null list, so the caller must supply the
 * data.
 */
package com.live.play.xinlian.dynamic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.DynamicBean;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.TimeUtils;

public final class LikeListAdapter extends BaseQuickAdapter<DynamicBean.LikeListBean, BaseViewHolder> {
    public LikeListAdapter() {
        super(R.layout.item_dynamic_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean.LikeListBean item) {
        GlideUtil.loadImg(item.getHead(), (ImageView) holder.getView(R.id.circle_head));
        // The time shown is the like record's update time, not the post's time.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, TimeUtils.format(item.getUpdaterTime()));
    }
}
