package com.live.play.xinlian.adapter.base;

import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Items must implement MultiItemEntity, which lets the base class handle several item types in one
 * list.
 */
public abstract class AbstractItemAdapter<T extends com.chad.library.adapter.base.entity.MultiItemEntity, VH extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, VH>
        implements UpFetchModule, DraggableModule {

    public AbstractItemAdapter(List<T> data) {
        super(data);
    }

    /**
     * Binds nothing by default, so a subclass that renders items must override this.
     */
    @Override
    protected void convert(VH helper, T item) {
        // 默认空实现，可由子类重写
    }
}
