package com.live.play.xinlian.adapter.base;

import com.chad.library.adapter.base.O0000O0o.O0000O0o;
import com.chad.library.adapter.base.O0000O0o.O0000Oo0;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Fixed-layout base adapter; subclasses pick the layout through layoutResId and the view holder
 * type through VH.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder>
        extends com.chad.library.adapter.base.O00000o0_2<T, VH>
        implements com.chad.library.adapter.base.O0000O0o.O00000o_2, O0000O0o, O0000Oo0 {

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
