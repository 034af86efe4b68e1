/*
 * Binds a user head item rooted at a CardView, holding an avatar image, a "more" text and a
 * divider view, all looked up by id in bind.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class UserHeadItemBinding {


    private final CardView rootView;

    public final ImageView ivUserHead;
    public final AppCompatTextView tvMore;
    /**
     * Bound from R.id.view and typed as plain View, so a view of any class with that id matches.
     */
    public final View divider;

    private UserHeadItemBinding(@NonNull CardView rootView, @NonNull ImageView ivUserHead, @NonNull AppCompatTextView tvMore, @NonNull View divider) {
        this.rootView = rootView;
        this.ivUserHead = ivUserHead;
        this.tvMore = tvMore;
        this.divider = divider;
    }

    /**
     * Lookups run iv_user_head, tv_more, view, and a failure throws with the resource name of the
     * first id not found. A root that is not a CardView fails the cast with ClassCastException,
     * but only after all three views are found.
     */
    public static UserHeadItemBinding bind(@NonNull View rootView) {
        int i = R.id.iv_user_head;
        ImageView ivUserHead = rootView.findViewById(i);
        if (ivUserHead != null) {
            i = R.id.tv_more;
            AppCompatTextView tvMore = rootView.findViewById(i);
            if (tvMore != null) {
                i = R.id.view;
                View divider = rootView.findViewById(i);
                if (divider != null) {
                    return new UserHeadItemBinding((CardView) rootView, ivUserHead, tvMore, divider);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
