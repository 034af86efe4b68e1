/*
 * Binds the item_invite_reward_detail row. inflate creates the view tree, and bind finds seven
 * child views (a card, an image, four TextViews and a divider) by id. Lookups run in a fixed order
 * and stop at the first id not found, throwing with that id's resource name, so a built instance
 * has every field set. getRoot returns the ConstraintLayout root for the caller to display.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

@SuppressWarnings("all")
public final class ItemInviteRewardDetailBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView ivCardView;
    @NonNull
    public final AppCompatImageView ivHead;
    @NonNull
    public final TextView tvEarn;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vDivider;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private ItemInviteRewardDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView ivCardView, @NonNull AppCompatImageView ivHead, @NonNull TextView tvEarn,
            @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvTime,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivCardView = ivCardView;
        this.ivHead = ivHead;
        this.tvEarn = tvEarn;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.vDivider = vDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly. The inflater always gets false, so bind receives the row root rather than the
     * parent.
     */
    public static ItemInviteRewardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_invite_reward_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, and the first null one ends the block. For example, if tv_id
     * is missing, the card, head and tv_earn lookups succeed, and then id is left at R.id.tv_id
     * for the throw.
     */
    public static ItemInviteRewardDetailBinding bind(@NonNull View view) {
        int id;
        missingId: {
        // The card and the head image are looked up separately, so each must carry its own id in
        // the layout.
        id = R.id.iv_cardView;
        CardView ivCardView = view.findViewById(id);
        if (ivCardView == null) {
            break missingId;
        }
        id = R.id.iv_head;
        AppCompatImageView ivHead = view.findViewById(id);
        if (ivHead == null) {
            break missingId;
        }
        id = R.id.tv_earn;
        TextView tvEarn = view.findViewById(id);
        if (tvEarn == null) {
            break missingId;
        }
        id = R.id.tv_id;
        TextView tvId = view.findViewById(id);
        if (tvId == null) {
            break missingId;
        }
        id = R.id.tv_name;
        TextView tvName = view.findViewById(id);
        if (tvName == null) {
            break missingId;
        }
        id = R.id.tv_time;
        TextView tvTime = view.findViewById(id);
        if (tvTime == null) {
            break missingId;
        }
        id = R.id.v_divider;
        // Stored as a plain View, so the divider can be any widget type.
        View vDivider = view.findViewById(id);
        if (vDivider == null) {
            break missingId;
        }

        // The root view itself is cast to ConstraintLayout, so a layout whose root has a different
        // type fails with ClassCastException.
        return new ItemInviteRewardDetailBinding((ConstraintLayout) view, ivCardView, ivHead,
                tvEarn, tvId, tvName, tvTime, vDivider);
        }
        // getResourceName gives the full name of the id that was not found, so the message points
        // at the missing view.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
