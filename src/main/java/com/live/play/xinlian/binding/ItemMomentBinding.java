/*
 * Finds the views of a moment item inside a root that has already been inflated and keeps them in
 * final fields. bind casts the root to a RelativeLayout, then finds seven child views by ID in a
 * fixed order. The first view that is not found stops the search, and its resource name goes into
 * the NullPointerException that bind throws.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class ItemMomentBinding  {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemRoot;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView ivInline;

    @NonNull
    public final AppCompatImageView ivVideo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    private ItemMomentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemRoot,
            @NonNull TextView tvContent, @NonNull AppCompatImageView ivHead,
            @NonNull CardView cardView, @NonNull AppCompatImageView ivInline,
            @NonNull AppCompatImageView ivVideo, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.tvContent = tvContent;
        this.ivHead = ivHead;
        this.cardView = cardView;
        this.ivInline = ivInline;
        this.ivVideo = ivVideo;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemMomentBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it still names the view that was not
        // found.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException rather than the missing-view message.
            RelativeLayout itemRoot = (RelativeLayout) rootView;

            id = R.id.content_tv;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                // Leaves the labeled block early. The code after the block reads id, here
                // R.id.content_tv, to build the error.
                break missingId;
            }
            id = R.id.head_img;
            AppCompatImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.iv_inline;
            AppCompatImageView ivInline = rootView.findViewById(id);
            if (ivInline == null) {
                break missingId;
            }
            id = R.id.iv_video;
            AppCompatImageView ivVideo = rootView.findViewById(id);
            if (ivVideo == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.time_tv;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemMomentBinding((RelativeLayout) rootView, itemRoot, tvContent, ivHead,
                    cardView, ivInline, ivVideo, tvName, tvTime);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
