/*
 * Binds wish-draw prize entries to item_wish_reward rows, and loads each icon with Glide.
 */
package com.live.play.xinlian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.WishRewardBean;

import java.util.List;

/**
 * The prizes of the wish draw: icon, title and how many are given. Type 2 prizes are a share
 * of points and show their percentage instead of a count.
 */
public class WishRewardAdapter extends BaseQuickAdapter<WishRewardBean, BaseViewHolder> {

    public WishRewardAdapter() {
        super(R.layout.item_wish_reward);
    }

    /**
     * The prizes shown, the adapter's own list.
     */
    public List<WishRewardBean> getList() {
        // Returns the live list the adapter binds from, not a copy, so edits to it show only after
        // a notify.
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder holder, WishRewardBean item) {
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.iv));
        // Type 2 shows the percentage with a percent sign, so 5 becomes "5%". Every other type
        // shows the count after an x, so 3 becomes "x3".
        holder.setText(R.id.tv_txt, item.getAwardTitle())
                .setText(R.id.tv_num, item.getType() == 2 ? item.getPercentage() + "%" : "x" + item.getAwardNum());
    }
}
