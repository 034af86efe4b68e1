/*
 * Binds a list of daily-earning entries into rows whose views come from a generated item binding
 * instead of a layout id. The base adapter is given layout id 0, so onCreateDefViewHolder routes
 * row creation to createHolder, which inflates the binding and wraps it in DayEarnViewHolder.
 * convert casts each holder and item and hands them to bind. bind fills the day text and income,
 * then styles the whole row from the entry's selected flag.
 */
package com.live.play.xinlian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.DayEarnBean;
import com.live.play.xinlian.binding.ItemInviteDayEarnBinding;
import com.live.play.xinlian.utils.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DayEarnAdapter extends BaseQuickAdapter {
    /**
     * Keeps the inflated binding so bind can reach the row's views through typed fields instead of
     * looking them up by id.
     */
    public static final class DayEarnViewHolder extends BaseViewHolder {
        private final ItemInviteDayEarnBinding binding;

        public DayEarnViewHolder(@NotNull ItemInviteDayEarnBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            this.binding = binding;
        }

        @NotNull
        public final ItemInviteDayEarnBinding getItemBinding() {
            return this.binding;
        }
    }

    public DayEarnAdapter() {
        // Layout id 0 leaves the base class nothing to inflate, so every holder has to come from
        // onCreateDefViewHolder below.
        super(0, null);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Both casts assume holders were made by createHolder and the data list holds only
        // DayEarnBean; anything else throws ClassCastException here.
        bind((DayEarnAdapter.DayEarnViewHolder) holder, (DayEarnBean) item);
    }

    @NotNull
    protected DayEarnAdapter.DayEarnViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        ItemInviteDayEarnBinding binding = ItemInviteDayEarnBinding.inflate( LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…nt.context),parent,false)");
        return new DayEarnAdapter.DayEarnViewHolder(binding);
    }

    protected void bind(@NotNull DayEarnAdapter.DayEarnViewHolder holder, @NotNull DayEarnBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemInviteDayEarnBinding binding = holder.getItemBinding();
        binding.tvTime.setText(item.getDayDes());
        binding.tvMoney.setText(item.getIncome());
        // Both branches set the indicator and both text colors, so a recycled row never keeps the
        // selected or unselected look of the item it showed before.
        if (item.isSelected()) {
            binding.vIndicator.setVisibility(View.VISIBLE);
            binding.tvTime.setTextColor(ResourceUtils.getColor(R.color.color_985364));
            binding.tvMoney.setTextColor(ResourceUtils.getColor(R.color.color_985364));
        } else {
            binding.vIndicator.setVisibility(View.INVISIBLE);
            binding.tvTime.setTextColor(ResourceUtils.getColor(R.color.color_80985364));
            binding.tvMoney.setTextColor(ResourceUtils.getColor(R.color.color_80985364));
        }
    }

}
