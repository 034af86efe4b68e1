/*
 * Keeps an item list for a RecyclerView adapter and adds registered header views to the item
 * total. addAll records where a batch started and how big it is, so notifyRangeInserted can
 * announce that range.
 */
package com.live.play.xinlian.adapter2;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> data = new ArrayList<T>();
    private int insertCount;
    private int insertPosition;
    private final SparseArrayCompat<View> headers = new SparseArrayCompat<>();


    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return data.size() + getHeaderCount();
    }

    public void clear() {
        data.clear();
    }

    public void addAll(List<T> data) {
        if (data == null) {
            return;
        }
        // For example, adding 3 items to a list of 10 records position 10 and count 3.
        insertPosition = this.data.size();
        insertCount = data.size();
        this.data.addAll(data);
    }

    public void notifyRangeInserted() {
        try {
            notifyItemRangeInserted(insertPosition, insertCount);
        } catch (Exception e) {
            // If the range notify throws, a full refresh is used instead.
            notifyDataSetChanged();
        }
    }

    public void add(T itemData) {
        if (data == null) {
            return;
        }
        data.add(itemData);
        notifyItemInserted(data.size() - 1);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Only the upper bound is checked: position 5 with 5 items returns null.
        if (position > data.size() - 1) return null;
        return data.get(position);
    }

}
