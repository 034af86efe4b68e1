/*
 * Shows a user's moment thumbnails with like counts and a play mark for videos. setData copies the
 * given list into the adapter's own list and refreshes it. The uid, name and self flag are set
 * separately and read only when a row is tapped, at which point openDetail starts
 * MyDynamicDetailActivity with them. The item at position 2 is covered with a more label.
 */
package com.live.play.xinlian.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.binding.ItemUserMomentBinding;
import com.live.play.xinlian.activity.dynamic.MyDynamicDetailActivity;
import com.live.play.xinlian.bean.ZoneImgInfo;
import com.live.play.xinlian.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ZoneImgAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list: callers' lists are copied in, so later changes to them do not
     * reach the adapter.
     */
    private List<ZoneImgInfo> zoneImgs = new ArrayList<>();
    private boolean isSelf;
    private long uid;
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ZoneImgHolder) holder, position);
    }


    /**
     * A null argument leaves the list empty, and the full refresh redraws every row.
     */
    public void setData(List<ZoneImgInfo> zoneImgs) {
        this.zoneImgs.clear();
        if (zoneImgs != null) {
            this.zoneImgs.addAll(zoneImgs);
        }
        notifyDataSetChanged();
    }

    public ZoneImgHolder createHolder(@NonNull ViewGroup parent, int i) {
        ItemUserMomentBinding binding = ItemUserMomentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ZoneImgHolder(binding);
    }

    public void bindHolder(@NonNull ZoneImgHolder viewHolder, int position) {
        // Every row opens the same detail screen; the tapped position is not passed on.
        viewHolder.binding.getRoot().setOnClickListener(this::openDetail);
        ZoneImgInfo info = zoneImgs.get(position);
        int likeNum = info.getLikeNum();
        // The count gets a leading space, so 12 likes shows as a space followed by 12.
        viewHolder.binding.tvThumb.setText(" " + likeNum);

        boolean isVideo = info.isVideo();
        if (isVideo) {
            viewHolder.binding.ivPlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.ivPlay.setVisibility(View.GONE);
        }
        GlideUtil.loadImg(info.getImg(), viewHolder.binding.ivPic);
        // Only position 2 shows the cover and more label; other positions hide them to clear
        // recycled holders.
        if (position == 2) {
            viewHolder.binding.vCover.setVisibility(View.VISIBLE);
            viewHolder.binding.tvMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.vCover.setVisibility(View.GONE);
            viewHolder.binding.tvMore.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the fields at click time, so setUid, setUserName and setSelf also take effect for rows
     * already bound.
     */
    private void openDetail(View v) {
        Intent intent = new Intent(v.getContext(), MyDynamicDetailActivity.class);
        intent.putExtra("is_self", isSelf);
        intent.putExtra("uid", uid);
        intent.putExtra("name", userName);
        v.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return zoneImgs.size();
    }


    static class ZoneImgHolder extends RecyclerView.ViewHolder {

        private final ItemUserMomentBinding binding;

        public ZoneImgHolder(ItemUserMomentBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
