/*
 * Feeds a list of reward records that can loop, showing each record as one line of remark and
 * reward text. setData replaces the held records and refreshes the view. getItemCount returns the
 * true size up to 8 and Integer.MAX_VALUE above that. bindViewHolder maps each position back into
 * the list with a modulo, so the same records repeat as the list scrolls.
 */
package com.live.play.xinlian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.bean.InviteEarnMoneyInfo;
import com.live.play.xinlian.binding.ItemRewardLsBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InviteRecordAdapter extends RecyclerView.Adapter {
    /**
     * Filled only by copying in setData, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    private final List<InviteEarnMoneyInfo.RecordsDTO> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((InviteRecordAdapter.InviteRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public final void setData(@NotNull List<? extends InviteEarnMoneyInfo.RecordsDTO> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Clearing first replaces the records instead of appending to them; an empty list leaves
        // zero rows.
        this.records.clear();
        this.records.addAll(newList);
        notifyDataSetChanged();
    }

    @NotNull
    public InviteRecordAdapter.InviteRecordViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemRewardLsBinding binding = ItemRewardLsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…nt.context),parent,false)");
        return new InviteRecordAdapter.InviteRecordViewHolder(binding);
    }


    public void bindViewHolder(@NotNull InviteRecordAdapter.InviteRecordViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The modulo folds the huge position range onto real records: with 10 records, position 23
        // shows record 3. With no records getItemCount is 0, so this division by size is never
        // reached.
        InviteEarnMoneyInfo.RecordsDTO record = this.records.get(position % this.records.size());
        ItemRewardLsBinding binding = holder.getBinding();
        // Remark and reward string share one text view, separated by three spaces.
        String content = record.getRemark() + "   " + record.getRewardStr();
        binding.tvContent.setText(content);
    }


    /**
     * Shows every record, or loops them endlessly once there are more than 8
     */
    @Override
    public int getItemCount() {
        return records.size()<=8?records.size():Integer.MAX_VALUE;
    }

    public static final class InviteRecordViewHolder extends RecyclerView.ViewHolder {
        private final ItemRewardLsBinding binding;

        public InviteRecordViewHolder(ItemRewardLsBinding binding) {
            super((View) binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @NotNull
        public final ItemRewardLsBinding getBinding() {
            return this.binding;
        }
    }
}
