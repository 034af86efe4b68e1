/*
 * Inflates the activity_bill layout, or wraps an existing one, and exposes its pager, two text
 * views, a slide view and a nested title bar binding as final fields. bind checks the five ids in
 * order and stops at the first missing one, throwing with its resource name; both inflate
 * overloads route through bind.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;

public final class ActivityBillListBinding {
    private final LinearLayout rootView;

    public final ViewPager viewPager;

    public final TextView costTv;

    public final TextView gainTv;

    /**
     * A plain View found by id slide_view; its concrete type is not checked.
     */
    public final View indicatorView;

    public final TitleBarBinding titleLayout;

    private ActivityBillListBinding(LinearLayout rootView, ViewPager viewPager,
                                    TextView costText, TextView gainText, View slideView,
                                    TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.costTv = costText;
        this.gainTv = gainText;
        this.indicatorView = slideView;
        this.titleLayout = titleBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBillListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBillListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // The layout is inflated detached and added afterwards only when attachToParent is true,
        // so otherwise the returned root has no parent.
        View root = inflater.inflate(R.layout.activity_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBillListBinding bind(View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still set to the missing view,
        // which skips the constructor and reaches the throw below.
        missingId: {
            id = R.id.contentViewpager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.cost_tv;
            TextView costText = (TextView) rootView.findViewById(id);
            if (costText == null) {
                break missingId;
            }

            id = R.id.gain_tv;
            TextView gainText = (TextView) rootView.findViewById(id);
            if (gainText == null) {
                break missingId;
            }

            id = R.id.slide_view;
            View slideView = rootView.findViewById(id);
            if (slideView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            // Casting rootView to LinearLayout requires the layout root to be one.
            return new ActivityBillListBinding((LinearLayout) rootView, viewPager, costText,
                    gainText, slideView, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
