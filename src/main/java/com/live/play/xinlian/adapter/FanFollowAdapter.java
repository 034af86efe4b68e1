/*
 * Binds follower/following entries into a row. The avatar is loaded through GlideUtil, the follow
 * icon shows whether the user is followed, and the online indicator is chosen by a per-user rule,
 * with a different rule for uid 888888.
 */
package com.live.play.xinlian.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.adapter.base.SimpleAdapter;
import com.live.play.xinlian.bean.FanFollowInfo;
import com.live.play.xinlian.utils.GlideUtil;

public class FanFollowAdapter extends SimpleAdapter<FanFollowInfo> {

    public FanFollowAdapter() {
        super(R.layout.item_fans_and_attention);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanFollowInfo item) {
        super.convert(helper, item);

        ImageView img = helper.getView(R.id.head);
        GlideUtil.loadImg(item.getHead(), img);

        // The "view" element is shown only when point equals 1.
        helper.setGone(R.id.view, item.getPoint() != 1)
                .setText(R.id.tv_tag, item.getAbout())
                .setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.tv_attention, item.isFollow() ? R.drawable.yigz : R.drawable.ic_new_follow);
        // For uid 888888 the online indicator follows the application's network readiness and the
        // follow button is hidden. For every other uid the button is shown and the indicator is
        // visible only when status is 0.
        if (item.getUid() == 888888) {
            helper.setGone(R.id.iv_inline, !ErliaoApplication.getInstance().isNetworkReady());
            helper.setGone(R.id.tv_attention, true);
        } else {
            helper.setGone(R.id.tv_attention, false);
            helper.getView(R.id.iv_inline).setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        }
    }

}
