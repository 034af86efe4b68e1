/*
 * Lists recharge options through view-binding holders instead of id lookups. onCreateDefViewHolder
 * sends holder creation to createRechargeViewHolder, and convert hands each holder and item to
 * bindItem. bindItem fills in the price, the diamond amount, an optional description tag and the
 * selected look.
 */
package com.live.play.xinlian.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.RechargeInfo;
import com.live.play.xinlian.binding.ItemRechargeMainBinding;
import com.live.play.xinlian.utils.ViewableKt;

public final class RechargeAdapter
        extends BaseQuickAdapter {
    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRechargeViewHolder(parent, viewType);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        // Both casts require holders built by createRechargeViewHolder below and data that holds only
        // RechargeInfo.
        bindItem((RechargeViewHolder) holder, (RechargeInfo) item);
    }
    public RechargeAdapter() {
        // Passes no initial list; the items are supplied to the adapter later.
        super(R.layout.item_recharge_main, null);
    }

    protected RechargeViewHolder createRechargeViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the item view itself; a
        // view that already has a parent cannot be added again.
        ItemRechargeMainBinding binding = ItemRechargeMainBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RechargeViewHolder(binding);
    }

    protected void bindItem(RechargeViewHolder holder, RechargeInfo item) {
        // The price gets a yuan sign prefix, so a price of 6 shows "¥6".
        holder.getItemBinding().tvMoney.setText("¥"+item.getPrice());
        holder.getItemBinding().tvSecondCoin.setText(String.valueOf(item.getJewel()));
        // Visibility is set in both branches because holders are recycled: an empty description
        // must hide a tag that a previous item may have shown.
        if (TextUtils.isEmpty(item.getDes())) {
            AppCompatTextView appCompatTextView = holder.getItemBinding().tvFree;
            ViewableKt.visibleOrGone(appCompatTextView, false);
        }else{
            holder.getItemBinding().tvFree.setText(item.getDes());
            AppCompatTextView appCompatTextView = holder.getItemBinding().tvFree;
            ViewableKt.visibleOrGone(appCompatTextView, true);
        }
        // isClick marks the chosen option. It gets the highlighted drawable and the visible
        // itemSelect overlay; every other option gets the plain rounded background with the
        // overlay hidden.
        if (!item.isClick()) {
            holder.getItemBinding().getRoot().setBackgroundResource(R.drawable.shape_all_corner_8);
            RelativeLayout relativeLayout = holder.getItemBinding().itemSelect;
            ViewableKt.visibleOrGone(relativeLayout, false);
        }else{
            holder.getItemBinding().getRoot().setBackgroundResource(R.drawable.shape_ffc600_8);
            RelativeLayout relativeLayout = holder.getItemBinding().itemSelect;
            ViewableKt.visibleOrGone(relativeLayout, true);
        }
    }
    /**
     * Keeps the binding so bindItem can reach the row's views as fields.
     */
    public static final class RechargeViewHolder extends BaseViewHolder {
        private final ItemRechargeMainBinding binding;

        public RechargeViewHolder(ItemRechargeMainBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemRechargeMainBinding getItemBinding() {
            return binding;
        }
    }
}
