/*
 * Inflates the activity_beauty layout, or wraps an existing one, and exposes its list, refresh
 * layout and title bar as final fields. bind looks up the three ids in turn and throws with the
 * resource name of the first one missing, so any binding it returns has all three views.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BeautyBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Here the title bar is the TitleBar widget itself, unlike bindings that wrap it in
     * TitleBarBinding.
     */
    public final TitleBar titleBar;

    private BeautyBinding(ConstraintLayout rootView, RecyclerView recyclerView,
                          SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BeautyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BeautyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked; a true attachToParent with a
        // null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BeautyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Uses id title_bar, not titleBar as some other layouts here do.
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root view.
            return new BeautyBinding((ConstraintLayout) rootView, recyclerView, refreshLayout,
                    titleBar);
        }
        // id still holds the value from the failed lookup, so getResourceName names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
