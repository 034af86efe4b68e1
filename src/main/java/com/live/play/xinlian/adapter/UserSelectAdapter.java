/*
 * Shows a checklist of users in which every user starts selected. The selection is kept in two
 * parallel lists, one of uids and one of user objects, and tapping an avatar toggles the user in
 * both. Each toggle tells the listener whether any uid is still selected, then rebinds every row
 * so the tick icons match.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.binding.ItemSelectUserBinding;
import com.live.play.xinlian.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class UserSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's list, which the adapter then reads by position for binding and
     * counting.
     */
    private List<UserBaseInfo> users = new ArrayList<>();
    private List<Long> selectedUids = new ArrayList<>();
    private List<UserBaseInfo> selectedUsers = new ArrayList<>();
    private OnSelectionChangedListener selectionListener;

    public UserSelectAdapter(Context context, List<UserBaseInfo> users, OnSelectionChangedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        // Clearing and then adding every passed user makes all of them selected at the start,
        // matching the uid list filled below.
        getSelectedUsers().clear();
        getSelectedUsers().addAll(users);
        this.selectionListener = listener;

        // Adds each user's uid in list order, so the tick state and the selected-user list agree
        // from the first bind.
        for(int i = 0; i < users.size(); ++i){
            selectedUids.add(users.get(i).getUid());
        }
    }

    public List<UserBaseInfo> getSelectedUsers() {
        return selectedUsers;
    }

    public List<Long> getSelectedUids() {
        return selectedUids;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_register_recommend, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userHolder = (UserViewHolder) holder;
        UserBaseInfo user = (UserBaseInfo) this.users.get(position);

        userHolder.binding.tvName.setText(user.getName() == null ? "" : user.getName());
        ImageUtil.setCircleImage(user.getHead(), userHolder.binding.ivHead, R.drawable.comm_head_round);

        // The tick state comes from uid membership rather than the user list, so two entries that
        // share a uid tick and untick together.
        userHolder.binding.ivTick.setImageResource(!selectedUids.contains(user.getUid()) ? R.drawable.btn_untick_20 : R.drawable.btn_ticked_20);
        //修改选中状态
        userHolder.binding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the avatar toggles the selection. The uid list is checked with uid values,
                // while the user list is checked with UserBaseInfo equality through contains and
                // remove.
                if(selectedUids.contains(user.getUid())){
                    selectedUids.remove(user.getUid());
                }else{
                    selectedUids.add(user.getUid());
                }

                if(selectedUsers.contains(user)){
                    selectedUsers.remove(user);
                }else{
                    selectedUsers.add(user);
                }
                // The listener gets true while at least one uid remains selected; deselecting the
                // last of three users, for example, sends false.
                selectionListener.onSelectionChanged(selectedUids.size() > 0);
                // Rebinds every row, since the tick icons depend on the shared selection lists.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean hasSelected);
    }

    /**
     * ItemSelectUserBinding.bind needs the inflated list_item_register_recommend view to contain
     * the views that the binding expects.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        private ItemSelectUserBinding binding;
        UserViewHolder(View itemView) {
            super(itemView);
            binding = ItemSelectUserBinding.bind(itemView);
        }
    }
}
