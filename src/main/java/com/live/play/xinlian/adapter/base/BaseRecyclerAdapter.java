/*
 * Base for single-layout list adapters: extends the library's BaseQuickAdapter and adds its
 * load-more, up-fetch and drag modules. Subclasses supply only the item layout id and the row
 * binding.
 */
package com.live.play.xinlian.adapter.base;

import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
        implements com.chad.library.adapter.base.module.LoadMoreModule, UpFetchModule, DraggableModule {

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
