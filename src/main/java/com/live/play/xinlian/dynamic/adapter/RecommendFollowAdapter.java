/*
 * Binds each recommended user's round avatar, name and selection tick into item_recommend_follow.
 * The avatar is resized on every bind according to itemStyle.
 */
package com.live.play.xinlian.dynamic.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.RecommendFollowListBean;

/**
 * Users recommended on the follow page; the tick shows whether a user is chosen for the
 * one-key follow (isClick). itemStyle 1 is the three-column grid, 2 the four-column one with
 * smaller avatars.
 */
public class RecommendFollowAdapter extends BaseQuickAdapter<RecommendFollowListBean, BaseViewHolder> {
    private int itemStyle = 1;

    public RecommendFollowAdapter() {
        super(R.layout.item_recommend_follow);
    }

    public int getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendFollowListBean item) {
        ImageView head = holder.getView(R.id.head_img);
        ViewGroup.LayoutParams params = head.getLayoutParams();
        float density = getContext().getResources().getDisplayMetrics().density;
        // The size is set on each bind because holders are recycled across style changes. On a
        // density of 3, style 2 gives 52 * 3 = 156px and any other style gives 64 * 3 = 192px.
        params.width = params.height = (int) ((itemStyle == 2 ? 52 : 64) * density);
        head.setLayoutParams(params);
        Glide.with(getContext()).load(item.getHead()).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.comm_head_round).into(head);
        // The tick reflects isClick only when the row is bound, so toggling the flag needs a
        // notify on that item before it shows.
        holder.setText(R.id.name_tv, item.getName())
                .setImageResource(R.id.tick_img, item.isClick() ? R.drawable.ic_greet_select : R.drawable.ic_greet_normal);
    }
}
