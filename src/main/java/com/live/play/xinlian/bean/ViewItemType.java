/*
 * Wraps any row data with its layout type for the BaseRecyclerViewAdapterHelper multi-type
 * adapter, which reads getItemType to pick the layout for each row.
 */
package com.live.play.xinlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of a multi-type list: itemType picks the row layout, data is what the row shows.
 */
public class ViewItemType<T> implements MultiItemEntity, Serializable {
    /**
     * Both fields are final and set only in the constructor, so changing a row's type means making
     * a new ViewItemType.
     */
    private final int itemType;
    /**
     * Serializable holds only when data is serializable too. Writing a row with other data throws
     * NotSerializableException.
     */
    private final T data;

    public ViewItemType(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }
}
