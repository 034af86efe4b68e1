/*
 * Shows a user's photos as thumbnails, each bound through view binding and loaded with Glide.
 * Tapping any thumbnail opens PersionImgActivity for the uid and name given to the constructor,
 * whichever photo was tapped. The item at position 2 carries a divider and a more label.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.play.xinlian.binding.UserHeadItemBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.PersionImgActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.PhotoInfo;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference and getItemCount reads its size directly, so the caller must
     * notify the adapter after changing it.
     */
    private final List<PhotoInfo> photos;
    private final LayoutInflater inflater;
    private final Context context;
    private String userName;
    private long uid;

    public PhotoAdapter(List<PhotoInfo> photos, Context context, String userName, long uid) {
        this.photos = photos;
        this.context = context;
        this.userName = userName;
        this.uid = uid;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_detail_pic, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoHolder h = (PhotoHolder) holder;
        // Loading with the application context ties the request to the app's lifetime rather than
        // to the hosting screen.
        Glide.with(ErliaoApplication.getAppCtx()).load(photos.get(position).getPic()).into(h.binding.ivUserHead);
        // A fresh listener is set on every bind, replacing the one from the holder's previous
        // position; it sends only uid and name, not the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersionImgActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("name", userName);

                context.startActivity(intent);
            }
        });
        // Only the third item shows the divider and more label; every other position hides them,
        // so recycled holders do not carry them over.
        if (position == 2) {
            h.binding.divider.setVisibility(View.VISIBLE);
            h.binding.tvMore.setVisibility(View.VISIBLE);
        } else {
            h.binding.divider.setVisibility(View.GONE);
            h.binding.tvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        private UserHeadItemBinding binding;

        PhotoHolder(View itemView) {
            super(itemView);
            binding = UserHeadItemBinding.bind(itemView);
        }
    }
}
