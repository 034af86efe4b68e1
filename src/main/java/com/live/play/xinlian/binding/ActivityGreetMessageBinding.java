/*
 * Holds the views of the greeting-message screen: a ViewPager, a TabLayout and a custom TitleBar
 * view. They are looked up once in bind after inflate builds R.layout.activity_greet_message.
 * Unlike the feedback binding, the title bar here is the TitleBar widget itself, not a nested
 * binding. A missing id ends bind with a NullPointerException carrying that id's resource name.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class ActivityGreetMessageBinding {
    private final LinearLayout rootView;

    public final ViewPager viewPager;

    public final TabLayout tabLayout;

    public final TitleBar titleBar;

    private ActivityGreetMessageBinding(LinearLayout rootView, ViewPager viewPager, TabLayout tabLayout,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGreetMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to parent after inflation; bind then runs on
     * it either way.
     */
    public static ActivityGreetMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_greet_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGreetMessageBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first null result and leave its id in id for the error message
        // below.
        missingId: {
            id = R.id.pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tablayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so any other root type fails with a
            // ClassCastException.
            return new ActivityGreetMessageBinding((LinearLayout) rootView, viewPager, tabLayout, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
