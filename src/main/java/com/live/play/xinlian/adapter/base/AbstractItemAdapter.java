package com.live.play.xinlian.adapter.base;

import com.chad.library.adapter.base.O0000O0o.O0000O0o;
import com.chad.library.adapter.base.O0000O0o.O0000Oo0;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Items must implement O000000o_2, which lets the base class handle several item types in one
 * list.
 */
public abstract class AbstractItemAdapter<T extends com.chad.library.adapter.base.O00000o.O000000o_2, VH extends BaseViewHolder>
        extends com.chad.library.adapter.base.O00000Oo_2<T, VH>
        implements O0000O0o, O0000Oo0 {

    public AbstractItemAdapter(List<T> data) {
        super(data);
    }

    /**
     * Binds nothing by default, so a subclass that renders items must override this.
     */
    @Override
    protected void O000000o(VH helper, T item) {
        // 默认空实现，可由子类重写
    }
}
