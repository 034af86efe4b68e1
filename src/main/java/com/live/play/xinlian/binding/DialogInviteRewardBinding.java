/*
 * Holds typed references to the views of the dialog_invite_reward layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up twelve child views by resource ID and throws as soon as one is missing, naming that ID.
 * Otherwise it hands all twelve, plus the root cast to ConstraintLayout, to the private
 * constructor. The instance keeps no other state; every field is final and set once.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * dialog_invite_reward.xml
 */
public final class DialogInviteRewardBinding {
    /**
     * The layout's top-level view, exposed only through getRoot; it is the view passed to bind,
     * not one of the twelve children found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout inviteTabLayout;

    @NonNull
    public final Guideline halfGuideline;

    @NonNull
    public final Guideline tabGuideline;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ImageView inviteRecordTextImage;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView dayEarnList;

    @NonNull
    public final RecyclerView inviteRewardDetailList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView tabLeftText;

    @NonNull
    public final TextView tabRightText;

    /**
     * Only bind calls this, after each argument has passed its null check, so every field is
     * non-null once an instance exists.
     */
    private DialogInviteRewardBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout inviteTabLayout,
                                    @NonNull Guideline halfGuideline,
                                    @NonNull Guideline tabGuideline,
                                    @NonNull Guideline topGuideline,
                                    @NonNull ImageView inviteRecordTextImage,
                                    @NonNull LinearLayout emptyLayout,
                                    @NonNull RecyclerView dayEarnList,
                                    @NonNull RecyclerView inviteRewardDetailList,
                                    @NonNull SmartRefreshLayout refreshLayout,
                                    @NonNull TextView emptyText,
                                    @NonNull TextView tabLeftText,
                                    @NonNull TextView tabRightText) {
        this.rootView = rootView;
        this.inviteTabLayout = inviteTabLayout;
        this.halfGuideline = halfGuideline;
        this.tabGuideline = tabGuideline;
        this.topGuideline = topGuideline;
        this.inviteRecordTextImage = inviteRecordTextImage;
        this.emptyLayout = emptyLayout;
        this.dayEarnList = dayEarnList;
        this.inviteRewardDetailList = inviteRewardDetailList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.tabLeftText = tabLeftText;
        this.tabRightText = tabRightText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no container to turn them into
     * layout params, and the view is not attached; the caller must add the root somewhere to show
     * it.
     */
    @NonNull
    public static DialogInviteRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing attachToRoot false makes the inflater return the layout's own root rather than
        // parent, which bind needs to search and cast; a non-null parent still supplies matching
        // layout params. Attaching is then done by hand, so attachToParent true requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.dialog_invite_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each step stores its resource ID in id before calling findViewById, so when a null check
     * breaks out of the missingId block, id names exactly the view that was absent. Lookups run in
     * a fixed order and stop at the first miss, so if several views are absent only the earliest
     * in this sequence is reported.
     */
    @NonNull
    public static DialogInviteRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_invite_tab;
            ConstraintLayout inviteTabLayout = rootView.findViewById(id);
            if (inviteTabLayout == null) {
                break missingId;
            }

            id = R.id.gl_50;
            Guideline halfGuideline = rootView.findViewById(id);
            if (halfGuideline == null) {
                break missingId;
            }

            id = R.id.gl_tab;
            Guideline tabGuideline = rootView.findViewById(id);
            if (tabGuideline == null) {
                break missingId;
            }

            id = R.id.gl_top;
            Guideline topGuideline = rootView.findViewById(id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.iv_invite_record_text;
            ImageView inviteRecordTextImage = rootView.findViewById(id);
            if (inviteRecordTextImage == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rv_day_earn;
            RecyclerView dayEarnList = rootView.findViewById(id);
            if (dayEarnList == null) {
                break missingId;
            }

            id = R.id.rv_invite_reward_detail;
            RecyclerView inviteRewardDetailList = rootView.findViewById(id);
            if (inviteRewardDetailList == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.tv_tab_left;
            TextView tabLeftText = rootView.findViewById(id);
            if (tabLeftText == null) {
                break missingId;
            }

            id = R.id.tv_tab_right;
            TextView tabRightText = rootView.findViewById(id);
            if (tabRightText == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException, but only after all twelve lookups have succeeded.
            return new DialogInviteRewardBinding((ConstraintLayout) rootView, inviteTabLayout, halfGuideline,
                    tabGuideline, topGuideline, inviteRecordTextImage, emptyLayout, dayEarnList,
                    inviteRewardDetailList, refreshLayout, emptyText, tabLeftText, tabRightText);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // package:type/entry name so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
