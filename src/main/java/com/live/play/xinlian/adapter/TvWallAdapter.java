/*
 * Fills each gift-wall row with the sender's avatar, gift icon, sender and receiver names, gift
 * name and count. The first three rows get a different background from the rest.
 */
package com.live.play.xinlian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.tvwall.TvWallBean;
import com.live.play.xinlian.utils.GlideUtil;

import java.util.List;

public class TvWallAdapter extends BaseQuickAdapter<TvWallBean, BaseViewHolder> {

    public TvWallAdapter(List<TvWallBean> data) {
        super(R.layout.item_tv_wall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvWallBean item) {

        // Layout positions 0, 1 and 2 take the first background, and position 3 onward takes the
        // second; both branches set it, so recycled rows are corrected.
        if (helper.getLayoutPosition() <= 2) {
            helper.getView(R.id.rl).setBackground(getContext().getDrawable(R.drawable.shape_item_tv_wall_bg_first));
        } else {
            helper.getView(R.id.rl).setBackground(getContext().getDrawable(R.drawable.shape_item_tv_wall_bg_second));
        }

        GlideUtil.loadImg(item.getHead(), helper.getView(R.id.circle_view));
        Glide.with(getContext()).load(item.getGiftIcon()).into(((ImageView) helper.getView(R.id.iv_gift)));
        helper.setText(R.id.tv_send, item.getName());
        helper.setText(R.id.tv_accept, item.getToName());
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        // The count is shown with an x prefix, so a count of 5 reads x5.
        helper.setText(R.id.tv_num, "x" + String.valueOf(item.getGiftNum()));
    }
}
