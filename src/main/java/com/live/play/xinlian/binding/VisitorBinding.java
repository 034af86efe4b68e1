/*
 * Wraps the visitor layout, whose root is a LinearLayout holding a ViewPager and an XTabLayout.
 * inflate builds the view tree and passes it to bind. bind looks up both children by ID and either
 * returns a binding holding them or throws an exception naming the first one that is absent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.live.play.xinlian.R;

public final class VisitorBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final XTabLayout tabLayout;

    private VisitorBinding(@NonNull LinearLayout rootLayout, @NonNull ViewPager viewPager,
            @NonNull XTabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view. The view is added only when attachToParent is true, and that case
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_vistor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return, so control
        // reaches the throw with id still set to the view that was not found.
        missingId: {
            id = R.id.pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tablayout;
            XTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root class throws
            // ClassCastException.
            return new VisitorBinding((LinearLayout) rootView, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
