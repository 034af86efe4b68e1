/*
 * Inflates the activity_bill_detail layout, or wraps an existing one, and finds its five required
 * views once, exposing them as final fields. Both inflate overloads end in bind, which looks up
 * each id in turn and throws with the resource name of the first one it can't find. The title bar
 * view is handed to TitleBarBinding.bind, so it is exposed as a nested binding rather than as a
 * raw view.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

public final class ActivityBillDetailBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout linearLayout;

    public final StatusBarView statusBar;

    public final TabLayout tabLayout;

    /**
     * Nested binding for the included title bar, built from the view with id titleBar.
     */
    public final TitleBarBinding titleLayout;

    public final ViewPager viewPager;

    private ActivityBillDetailBinding(ConstraintLayout rootView, LinearLayout linearLayout,
                                      StatusBarView statusBar, TabLayout tabLayout,
                                      TitleBarBinding titleBar, ViewPager viewPager) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.titleLayout = titleBar;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBillDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the layout is inflated without a parent
        // and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityBillDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root by hand afterwards; if
        // attachToParent is true, the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_bill_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBillDetailBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing; e.g. if tablayout is absent, the exception reports that id's resource name.
        int id;
        missingId: {
            id = R.id.ll_top;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.status_bus;
            StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tablayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.view_paper;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast without a check, so bind expects a ConstraintLayout as the layout
            // root.
            return new ActivityBillDetailBinding((ConstraintLayout) rootView, linearLayout,
                    statusBar, tabLayout, binding_titleBar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
