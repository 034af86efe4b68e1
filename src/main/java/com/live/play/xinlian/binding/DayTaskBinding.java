/*
 * Holds the views of the activity_day_task layout: a top ConstraintLayout, a back image, a
 * RecyclerView, a SignSucView and a StatusBarView, all found once from the root. The inflate
 * overloads produce the root view and delegate to bind, which is the only path that constructs the
 * holder. Every field is therefore non-null on any returned instance.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.SignSucView;
import com.live.play.xinlian.widget.StatusBarView;

public final class DayTaskBinding {
    public final ConstraintLayout cosTop;
    public final ImageView ivBack;
    public final RecyclerView rvDayTask;
    public final SignSucView signSucView;
    public final StatusBarView statusBus;
    /**
     * Kept private and exposed through getRoot, unlike the child views, which are public final
     * fields.
     */
    private final ConstraintLayout rootView;

    private DayTaskBinding(ConstraintLayout rootView, ConstraintLayout cosTop, ImageView ivBack, RecyclerView rvDayTask, SignSucView signSucView, StatusBarView statusBus) {
        this.rootView = rootView;
        this.cosTop = cosTop;
        this.ivBack = ivBack;
        this.rvDayTask = rvDayTask;
        this.signSucView = signSucView;
        this.statusBus = statusBus;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DayTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * When a parent is given, it is still passed to inflate with attaching off, so the root's
     * layout params are generated for that parent type. Attaching is then done by hand and needs a
     * non-null parent.
     */
    public static DayTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_day_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks five IDs in declaration order, cos_top first and status_bus last. Because of the
     * nested else chain, a later view is searched only after every earlier one was found, so only
     * the first missing ID is reported. For example, a layout lacking both rv_day_task and
     * status_bus fails naming rv_day_task.
     */
    public static DayTaskBinding bind(View rootView) {
        int missingId;
        ConstraintLayout cosTop = rootView.findViewById(R.id.cos_top);
        if (cosTop == null) {
            missingId = R.id.cos_top;
        } else {
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                missingId = R.id.iv_back;
            } else {
                RecyclerView rvDayTask = rootView.findViewById(R.id.rv_day_task);
                if (rvDayTask == null) {
                    missingId = R.id.rv_day_task;
                } else {
                    SignSucView signSucView = rootView.findViewById(R.id.sign_suc_view);
                    if (signSucView == null) {
                        missingId = R.id.sign_suc_view;
                    } else {
                        StatusBarView statusBus = rootView.findViewById(R.id.status_bus);
                        if (statusBus == null) {
                            missingId = R.id.status_bus;
                        } else {
                            // Casts rootView itself to ConstraintLayout. A root of another type
                            // throws ClassCastException instead of the missing-view exception.
                            return new DayTaskBinding((ConstraintLayout) rootView, cosTop, ivBack, rvDayTask, signSucView, statusBus);
                        }
                    }
                }
            }
        }

        // Reached only after one of the branches above has set missingId, so the lookup always has
        // a real ID.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
