/*
 * Abstract holder for the four views of the fans-and-attention layout, exposed as public final
 * fields and set once in the constructor. FansAttentionBinding supplies them after mapping the
 * view tree.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.widget.EmptyFansAttentionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FansAttentionBindingBase extends ViewDataBinding{
    public final EmptyFansAttentionView empView;
    public final RecyclerView rv;
    /**
     * Receives the constructor parameter named smart, which comes from the R.id.smart slot.
     */
    public final SmartRefreshLayout smartRefresh;
    /**
     * May be null when no R.id.titleBar view was found.
     */
    public final TitleBarBinding titleBar;
    

    protected FansAttentionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , EmptyFansAttentionView empView
            , RecyclerView rv
            , SmartRefreshLayout smart
            , TitleBarBinding titleBar
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empView = empView;
        this.rv = rv;
        this.smartRefresh = smart;
        this.titleBar = titleBar;
        
    }
}
