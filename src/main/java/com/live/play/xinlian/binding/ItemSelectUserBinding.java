/*
 * Finds the head image, card, name text and tick image of a selectable user item inside a given
 * root and keeps them in final fields. bind throws a NullPointerException that names the first ID
 * it cannot find.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class ItemSelectUserBinding  {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivTick;

    private ItemSelectUserBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivHead, @NonNull CardView cardView, @NonNull TextView tvName,
            @NonNull ImageView ivTick) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.cardView = cardView;
        this.tvName = tvName;
        this.ivTick = ivTick;
    }

    @NonNull
    public static ItemSelectUserBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast only when the binding is built, so a missing view is reported even when
        // the root is not a RelativeLayout.
        missingId: {
            // Lookups run in the order head_img, iv_cardView, name_tv, tick_img, and the first one
            // that returns null decides the message.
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
            id = R.id.name_tv;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tick_img;
            ImageView ivTick = rootView.findViewById(id);
            if (ivTick == null) {
                break missingId;
            }

            return new ItemSelectUserBinding((RelativeLayout) rootView, ivHead, cardView, tvName,
                    ivTick);
        }
        // id still holds the ID of the lookup that failed, because each step sets it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
