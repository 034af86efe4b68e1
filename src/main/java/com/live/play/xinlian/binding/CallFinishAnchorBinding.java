/*
 * Gives typed access to the views of the activity_call_finish_anchor layout: a back button, an
 * avatar image inside a card, and text views for name, time, income and a tip. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each view by id and either
 * constructs the binding or throws for the first missing one. The constructor is private, so bind
 * is the only way an instance is created, and every field is final once set there.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class CallFinishAnchorBinding {
    /**
     * Must be a FrameLayout because bind casts the given root to that type; getRoot returns this
     * same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final AppCompatImageView headImg;

    @NonNull
    public final TextView incomeTv;

    @NonNull
    public final CardView ivCardView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tvTips;

    private CallFinishAnchorBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
                                    @NonNull AppCompatImageView headImg, @NonNull TextView incomeTv,
                                    @NonNull CardView ivCardView, @NonNull TextView nameTv,
                                    @NonNull TextView timeTv, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.headImg = headImg;
        this.incomeTv = incomeTv;
        this.ivCardView = ivCardView;
        this.nameTv = nameTv;
        this.timeTv = timeTv;
        this.tvTips = tvTips;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallFinishAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is never attached and gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallFinishAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent only supplies layout params; the attaching is done separately by addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_call_finish_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallFinishAnchorBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn_back through tv_tips, and the first absent id stops the
        // block, so when several views are missing only the earliest in this order is reported.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.head_img;
            AppCompatImageView headImg = rootView.findViewById(id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.income_tv;
            TextView incomeTv = rootView.findViewById(id);
            if (incomeTv == null) {
                break missingId;
            }

            id = R.id.iv_cardView;
            CardView ivCardView = rootView.findViewById(id);
            if (ivCardView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // All seven views are non-null at this point; the cast fails with ClassCastException
            // if the root is not a FrameLayout.
            return new CallFinishAnchorBinding((FrameLayout) rootView, btnBack, headImg, incomeTv, ivCardView,
                    nameTv, timeTv, tvTips);
        }
        // The message ends with the resource name of the id that broke out of the block, not its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
