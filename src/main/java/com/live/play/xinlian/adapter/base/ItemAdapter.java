/*
 * Concrete multi-type adapter that fixes the holder type to the library's BaseViewHolder and keeps
 * the inherited empty binding.
 */
package com.live.play.xinlian.adapter.base;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ItemAdapter<T extends com.chad.library.adapter.base.entity.MultiItemEntity>
        extends AbstractItemAdapter<T, BaseViewHolder> {

    public ItemAdapter(List<T> data) {
        super(data);
    }
}
