/*
 * Declares the data-binding base for the activity_dynamic_detail layout. It holds the layout's
 * image, list, refresh container, status bar and title bar as public final fields, assigned once
 * in the constructor. The static inflate methods obtain instances from
 * ViewDataBinding.inflateInternal rather than by direct construction.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DynamicDetailBinding extends ViewDataBinding {
    public final AppCompatImageView animationView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefresh;
    public final StatusBarView statusBar;
    public final TitleBar titleBar;

    /**
     * Subclasses pass views they have already located. _localFieldCount tells ViewDataBinding how
     * many observable local fields to track.
     */
    protected DynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView animationView, RecyclerView recyclerView, SmartRefreshLayout smartRefresh, StatusBarView statusBar, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
    }

    public static DynamicDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching. The cast assumes the data binding mapper
     * builds a DynamicDetailBinding for this layout ID.
     */
    @Deprecated
    public static DynamicDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (DynamicDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, component);
    }
}
