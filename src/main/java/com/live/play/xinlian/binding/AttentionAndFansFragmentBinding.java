/*
 * Declares the typed handle for the fragment_attention_and_fans layout: an empty-state view, a
 * list and a pull-to-refresh container, exposed as final fields. Callers get an instance through
 * bind, which hands the view to the data-binding library. The library then builds the concrete
 * subclass for this layout, and that subclass fills these fields.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.EmptyFansAttentionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AttentionAndFansFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EmptyFansAttentionView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Each field is assigned once here and is final, so it points at the same view for the
     * binding's whole lifetime.
     */
    protected AttentionAndFansFragmentBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , EmptyFansAttentionView emptyView
            , RecyclerView recyclerView
            , SmartRefreshLayout smartRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

    @NonNull
    public static AttentionAndFansFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AttentionAndFansFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which concrete binding to build for the view, and the
        // result is cast to this type.
        return ((AttentionAndFansFragmentBinding)bind(bindingComponent, view, R.layout.fragment_attention_and_fans));
    }
}
