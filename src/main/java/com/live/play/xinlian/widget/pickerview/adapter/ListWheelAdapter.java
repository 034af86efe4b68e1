/*
 * Adapts a List to the WheelAdapter interface so a wheel can read its row count and its rows as
 * text. The maximum length is stored as given and returned unchanged.
 */
package com.live.play.xinlian.widget.pickerview.adapter;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {
    /**
     * Default passed by the one-argument constructor, so getMaximumLength returns -1 unless a
     * length is supplied.
     */
    public static final int DEFAULT_LENGTH = -1;
    private List<T> mList;
    private int length;

    public ListWheelAdapter(List<T> list, int length) {
        mList = list;
        this.length = length;
    }

    public ListWheelAdapter(List<T> list) {
        this(list, DEFAULT_LENGTH);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside 0..size-1 gives null rather than throwing, so the caller must handle a
        // missing row.
        if (index >= 0 && index < mList.size()) {
            Object item = mList.get(index);
            return item.toString();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
