/*
 * Binds guard-list entries to rows through BaseQuickAdapter, and loads each avatar with Glide.
 */
package com.live.play.xinlian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.WatchBean;

import java.util.List;

/**
 * Rows of the guard list: avatar with the online dot, name, about text and the intimacy.
 */
public class WatchListAdapter extends BaseQuickAdapter<WatchBean, BaseViewHolder> {

    public WatchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shows the rows of the given list in place of the ones shown before.
     */
    public void setData(List<WatchBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchBean item) {
        // The comm_head drawable shows while the avatar loads.
        Glide.with(getContext()).load(item.getHead()).placeholder(R.drawable.comm_head)
                .into((ImageView) holder.getView(R.id.head));
        // The online dot is hidden whenever status is nonzero, so only status 0 shows it. The tag
        // reads the label followed by the number; for example, intimacy 12 gives "亲密度12".
        holder.setGone(R.id.iv_inline, item.getStatus() != 0)
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, item.getAbout())
                .setText(R.id.tv_tag, "亲密度" + item.getIntimacy());
    }
}
