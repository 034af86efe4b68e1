/*
 * Wraps a chat list row rooted at a RelativeLayout, resolving eleven child views by id: avatar,
 * age box, cover card, status icons, name, time and red point. bind walks the ids in a fixed
 * order, nesting each lookup inside the success of the one before. It builds the holder only when
 * every view is present and otherwise throws with the resource name of the first missing id. The
 * root is stored twice, as rootLayout and as rlRoot.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class ChatListItemBinding {


    /**
     * Root of the row; the same object as rlRoot.
     */
    private final RelativeLayout rootLayout;

    public final AppCompatImageView civAvatar;
    public final FrameLayout flAgeBox;
    public final TextView tvGenderAge;
    public final CardView cardIvCover;
    public final AppCompatImageView ivChatUp;
    public final AppCompatImageView ivInline;
    public final ImageView ivRealMan;
    /**
     * Not looked up by id: it is rootView itself, cast to RelativeLayout.
     */
    public final RelativeLayout rlRoot;
    public final RelativeLayout rlBox;
    public final TextView tvName;
    public final TextView tvTime;
    /**
     * Typed as plain View, so a view of any class with id v_red_point satisfies the lookup.
     */
    public final View vRedPoint;

    private ChatListItemBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView civAvatar, @NonNull FrameLayout flAgeBox, @NonNull TextView tvGenderAge, @NonNull CardView cardIvCover, @NonNull AppCompatImageView ivChatUp, @NonNull AppCompatImageView ivInline, @NonNull ImageView ivRealMan, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlBox, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull View vRedPoint) {
        this.rootLayout = rootLayout;
        this.civAvatar = civAvatar;
        this.flAgeBox = flAgeBox;
        this.tvGenderAge = tvGenderAge;
        this.cardIvCover = cardIvCover;
        this.ivChatUp = ivChatUp;
        this.ivInline = ivInline;
        this.ivRealMan = ivRealMan;
        this.rlRoot = rlRoot;
        this.rlBox = rlBox;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.vRedPoint = vRedPoint;
    }

    /**
     * The order only decides which id gets reported. If civ_avatar through iv_real_man are found
     * but rl_box is not, i is R.id.rl_box when the chain falls through, so the message names
     * rl_box.
     */
    public static ChatListItemBinding bind(@NonNull View rootView) {
        int i = R.id.civ_avatar;
        AppCompatImageView civAvatar = rootView.findViewById(i);
        if (civAvatar != null) {
            i = R.id.fl_age_box;
            FrameLayout flAgeBox = rootView.findViewById(i);
            if (flAgeBox != null) {
                i = R.id.gender_age_tv;
                TextView tvGenderAge = rootView.findViewById(i);
                if (tvGenderAge != null) {
                    i = R.id.iv_cardView;
                    CardView cardIvCover = rootView.findViewById(i);
                    if (cardIvCover != null) {
                        i = R.id.iv_chat_up;
                        AppCompatImageView ivChatUp = rootView.findViewById(i);
                        if (ivChatUp != null) {
                            i = R.id.iv_inline;
                            AppCompatImageView ivInline = rootView.findViewById(i);
                            if (ivInline != null) {
                                i = R.id.iv_real_man;
                                ImageView ivRealMan = rootView.findViewById(i);
                                if (ivRealMan != null) {
                                    // This cast sits midway through the chain. A root that is not
                                    // a RelativeLayout passes the first seven lookups and then
                                    // fails with ClassCastException rather than the missing-view
                                    // exception.
                                    RelativeLayout rlRoot = (RelativeLayout) rootView;
                                    i = R.id.rl_box;
                                    RelativeLayout rlBox = rootView.findViewById(i);
                                    if (rlBox != null) {
                                        i = R.id.tv_name;
                                        TextView tvName = rootView.findViewById(i);
                                        if (tvName != null) {
                                            i = R.id.tv_time;
                                            TextView tvTime = rootView.findViewById(i);
                                            if (tvTime != null) {
                                                i = R.id.v_red_point;
                                                View vRedPoint = rootView.findViewById(i);
                                                if (vRedPoint != null) {
                                                    // rlRoot fills both the rootLayout and the rlRoot
                                                    // parameters.
                                                    return new ChatListItemBinding(rlRoot, civAvatar, flAgeBox, tvGenderAge, cardIvCover, ivChatUp, ivInline, ivRealMan, rlRoot, rlBox, tvName, tvTime, vRedPoint);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
