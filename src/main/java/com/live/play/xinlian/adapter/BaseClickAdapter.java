/*
 * RecyclerView adapter base that holds an item click listener and an item long-click listener,
 * each set through its setter and null until then. As written it builds no holders and reports
 * zero items, so on its own it shows no rows.
 */
package com.live.play.xinlian.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseClickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public interface OnItemClickListener {

    }

    public interface OnItemLongClickListener {
        /**
         * Receives the pressed row's position together with its data as an untyped Object, so any
         * subclass's item type fits.
         */
        void onItemLongClick(int position, Object data);
    }

    /**
     * Public, so subclasses and callers can read it directly; check for null before calling it.
     */
    public OnItemClickListener onItemClickListener;

    public OnItemLongClickListener onItemLongClickListener;

    public void  setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener =listener;
    }

    public void  setOnItemLongClickListener(OnItemLongClickListener listener){
        this.onItemLongClickListener =listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
