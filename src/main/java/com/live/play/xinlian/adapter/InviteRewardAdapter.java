/*
 * Shows reward detail rows, each built from an InviteRewardDetailBean: an avatar, a name, an "ID:
 * " label, the earned amount and a time. The base adapter gets layout id 0, so holder creation
 * goes through onCreateDefViewHolder to createHolder. convert casts to the holder and the bean
 * before calling bind.
 */
package com.live.play.xinlian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.bean.InviteRewardDetailBean;
import com.live.play.xinlian.binding.ItemInviteRewardDetailBinding;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.ViewableKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class InviteRewardAdapter extends BaseQuickAdapter {
    /**
     * Keeps the inflated binding so bind can use its typed view fields directly.
     */
    public static final class InviteRewardViewHolder extends BaseViewHolder {
        private final ItemInviteRewardDetailBinding binding;

        public InviteRewardViewHolder(@NotNull ItemInviteRewardDetailBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            this.binding = binding;
        }

        @NotNull
        public final ItemInviteRewardDetailBinding getItemBinding() {
            return this.binding;
        }
    }

    public InviteRewardAdapter() {
        // Layout id 0 leaves all inflation to createHolder.
        super(0, null);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The casts require the data list to hold only InviteRewardDetailBean and every holder to
        // come from createHolder.
        bind((InviteRewardAdapter.InviteRewardViewHolder) holder, (InviteRewardDetailBean) item);
    }

    @NotNull
    protected InviteRewardAdapter.InviteRewardViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemInviteRewardDetailBinding binding = ItemInviteRewardDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…nt.context),parent,false)");
        return new InviteRewardAdapter.InviteRewardViewHolder(binding);
    }

    protected void bind(@NotNull InviteRewardAdapter.InviteRewardViewHolder holder, @NotNull InviteRewardDetailBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemInviteRewardDetailBinding binding = holder.getItemBinding();
        GlideUtil.loadImg(item.getUhead(),binding.ivHead);
        binding.tvName.setText(item.getUname());
        // Joins the prefix and the id, so uid 1024 shows as "ID: 1024".
        binding.tvId.setText(Intrinsics.stringPlus("ID: ", item.getUid()));
        TextView earnView = binding.tvEarn;
        Intrinsics.checkNotNullExpressionValue(earnView, "tvEarn");
        // The earnings view is shown only for an amount above 0, so 0.0 or a negative amount hides
        // it; its text is still set on the next line either way.
        ViewableKt.visibleOrInvisible((View)earnView, item.getAmount() > (double)0);
        // Prefixes the amount with "+", so 5.5 shows as "+5.5".
        binding.tvEarn.setText(Intrinsics.stringPlus("+", item.getAmount()));
        binding.tvTime.setText(item.getTime());
    }

}
