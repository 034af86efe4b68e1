/*
 * Binds the fourteen child views of the activity_call_finish_user layout under a ConstraintLayout
 * root. They include a status bar view, an avatar card, name, time, diamond and tip texts, a
 * recharge image, a back button and several LinearLayout groups. As in the other view bindings,
 * inflate inflates the layout and delegates to bind. bind resolves every id in order and either
 * passes all the views to the private constructor or throws for the first one it cannot find. No
 * state is kept beyond the final view references.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

public final class CallFinishUserBinding {
    /**
     * Typed as ConstraintLayout to match the cast in bind; returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final TextView diamondTv;

    @NonNull
    public final AppCompatImageView headImg;

    @NonNull
    public final CardView ivCardView;

    @NonNull
    public final ImageView ivRecharge;

    /**
     * layoutTips and tipsTv are separate views, a LinearLayout and a TextView, found under the ids
     * layout_tips and tips_tv.
     */
    @NonNull
    public final LinearLayout layoutTips;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llCenter;

    @NonNull
    public final LinearLayout midLl;

    @NonNull
    public final TextView nameTv;

    /**
     * Its class is a custom widget; bind assigns the result of findViewById to this type, so a
     * view with that id of another class would throw ClassCastException at that assignment.
     */
    @NonNull
    public final StatusBarView statusView;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final LinearLayout topLl;

    /**
     * The parameters follow the same order as the fields and as the lookups in bind, so adding a
     * view means changing all three together.
     */
    private CallFinishUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull TextView diamondTv, @NonNull AppCompatImageView headImg, @NonNull CardView ivCardView,
            @NonNull ImageView ivRecharge, @NonNull LinearLayout layoutTips, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llCenter, @NonNull LinearLayout midLl, @NonNull TextView nameTv,
            @NonNull StatusBarView statusView, @NonNull TextView timeTv, @NonNull TextView tipsTv,
            @NonNull LinearLayout topLl) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.diamondTv = diamondTv;
        this.headImg = headImg;
        this.ivCardView = ivCardView;
        this.ivRecharge = ivRecharge;
        this.layoutTips = layoutTips;
        this.llBottom = llBottom;
        this.llCenter = llCenter;
        this.midLl = midLl;
        this.nameTv = nameTv;
        this.statusView = statusView;
        this.timeTv = timeTv;
        this.tipsTv = tipsTv;
        this.topLl = topLl;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallFinishUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallFinishUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params because attachToRoot is false; attaching happens
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_call_finish_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallFinishUserBinding bind(@NonNull View rootView) {
        int id;
        // Fourteen lookups follow, each setting id first so that a break reports the right view.
        // The order is alphabetical by id, which decides which missing view is named when more
        // than one is absent.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.diamond_tv;
            TextView diamondTv = rootView.findViewById(id);
            if (diamondTv == null) {
                break missingId;
            }

            id = R.id.head_img;
            AppCompatImageView headImg = rootView.findViewById(id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.iv_cardView;
            CardView ivCardView = rootView.findViewById(id);
            if (ivCardView == null) {
                break missingId;
            }

            id = R.id.iv_recharge;
            ImageView ivRecharge = rootView.findViewById(id);
            if (ivRecharge == null) {
                break missingId;
            }

            id = R.id.layout_tips;
            // findViewById infers its return type from the variable, so a view with this id that
            // is not a LinearLayout throws ClassCastException here instead of breaking out.
            LinearLayout layoutTips = rootView.findViewById(id);
            if (layoutTips == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_center;
            LinearLayout llCenter = rootView.findViewById(id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.mid_ll;
            LinearLayout midLl = rootView.findViewById(id);
            if (midLl == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.status_view;
            StatusBarView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = rootView.findViewById(id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.top_ll;
            LinearLayout topLl = rootView.findViewById(id);
            if (topLl == null) {
                break missingId;
            }

            // Runs only after all fourteen lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new CallFinishUserBinding((ConstraintLayout) rootView, btnBack, diamondTv, headImg, ivCardView,
                    ivRecharge, layoutTips, llBottom, llCenter, midLl, nameTv, statusView, timeTv, tipsTv, topLl);
        }
        // Only a break reaches this line; the exception text carries the resource name of the
        // first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
