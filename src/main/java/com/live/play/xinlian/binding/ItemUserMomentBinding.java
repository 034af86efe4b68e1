/*
 * Gives typed access to the picture, play icon, more-label, thumb text and cover view of a moment
 * card. inflate creates the layout, adds it to a parent if asked, and passes the root to bind.
 * bind looks up the five children by ID in a fixed order and builds the binding only if all are
 * found. Otherwise it throws a NullPointerException with the resource name of the first missing
 * view.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class ItemUserMomentBinding  {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final TextView tvThumb;

    /**
     * Typed as a plain View, so a view of any type with the v_cover ID passes the lookup.
     */
    @NonNull
    public final View vCover;

    private ItemUserMomentBinding(@NonNull CardView rootView, @NonNull ImageView ivPic,
            @NonNull ImageView ivPlay, @NonNull AppCompatTextView tvMore,
            @NonNull TextView tvThumb, @NonNull View vCover) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.ivPlay = ivPlay;
        this.tvMore = tvMore;
        this.tvThumb = tvThumb;
        this.vCover = vCover;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops inflate from attaching the root while still using parent for its
        // layout parameters. Setting attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_user_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserMomentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }
            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.tv_more;
            AppCompatTextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.tv_thumb;
            TextView tvThumb = rootView.findViewById(id);
            if (tvThumb == null) {
                break missingId;
            }
            id = R.id.v_cover;
            View vCover = rootView.findViewById(id);
            if (vCover == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after all five lookups. Any other root type
            // throws ClassCastException at this point.
            return new ItemUserMomentBinding((CardView) rootView, ivPic, ivPlay, tvMore, tvThumb,
                    vCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
