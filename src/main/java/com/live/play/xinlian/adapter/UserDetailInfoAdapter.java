/*
 * Lists label and value pairs for a user profile: items gives the labels in display order, and
 * infoMap maps each label to its value. Each row shows the label and the mapped value, or the
 * literal 保密 when the value is missing or empty. The last row is narrowed to a fixed width.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.binding.ItemInfoRowBinding;
import com.live.play.xinlian.R;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.List;
import java.util.Map;

public class UserDetailInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;

    private Map<String, String> infoMap;

    private final LayoutInflater inflater;


    private Context context;

    /**
     * The setters only swap the references; nothing is redrawn until the caller notifies the
     * adapter.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setInfoMap(Map<String, String> infoMap) {
        this.infoMap = infoMap;
    }

    public UserDetailInfoAdapter(List<String> items, Map<String, String> infoMap, Context context) {
        this.items = items;
        this.infoMap = infoMap;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_user_detail_info, parent, false);
        return new UserDetailInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserDetailInfoHolder h = (UserDetailInfoHolder) holder;
        h.binding.infoNameText.setText(items.get(position));
        // A label absent from the map yields null, which TextUtils.isEmpty treats like an empty
        // string.
        String info = infoMap.get(items.get(position));
        h.binding.infoValueText.setText((TextUtils.isEmpty(info)) ? "保密" : info);
        // With five labels, position 4 is 100dp wide and positions 0 to 3 match the parent; the
        // else branch resets the width for recycled rows.
        if (position == items.size() - 1) {
            holder.itemView.getLayoutParams().width = ScreenUtils.dip2px(context, 100);
        } else {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class UserDetailInfoHolder extends RecyclerView.ViewHolder {
        private ItemInfoRowBinding binding;

        UserDetailInfoHolder(View itemView) {
            super(itemView);
            binding = ItemInfoRowBinding.bind(itemView);
        }
    }
}
