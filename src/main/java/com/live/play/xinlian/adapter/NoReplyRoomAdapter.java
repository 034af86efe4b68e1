/*
 * Binds stored no-reply entries to rows showing the avatar, the name and a formatted creation
 * time.
 */
package com.live.play.xinlian.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter.base.SimpleAdapter;
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.TimeUtils;

public class NoReplyRoomAdapter extends SimpleAdapter<NoReplyRoomBean> {
    public NoReplyRoomAdapter() {
        super(R.layout.item_no_reply);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoReplyRoomBean item) {
        super.convert(holder, item);
        GlideUtil.loadImg(item.getHead(), holder.getView(R.id.civ_avatar));
        // A createTime of 0 prints an empty string, so rows without a timestamp show no time at
        // all rather than a formatted zero.
        holder.setText(R.id.tv_username, item.getName())
                .setText(R.id.tv_time, item.getCreateTime() == 0 ? "" : TimeUtils.time(item.getCreateTime()));
    }
}
