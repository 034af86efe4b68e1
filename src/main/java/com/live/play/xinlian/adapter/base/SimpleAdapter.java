/*
 * Concrete single-layout adapter whose holder type is fixed to BaseViewHolder.
 */
package com.live.play.xinlian.adapter.base;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SimpleAdapter<T>
        extends BaseRecyclerAdapter<T, BaseViewHolder> {

    public SimpleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public SimpleAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds nothing, so each row shows its layout as inflated unless a subclass overrides this.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // 默认空实现，可由子类重写
    }
}
