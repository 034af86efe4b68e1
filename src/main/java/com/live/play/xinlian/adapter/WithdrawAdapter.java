/*
 * Shows withdrawal options from the item_withdraw_money layout, each row pairing a money amount
 * with its score.
 */
package com.live.play.xinlian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.WithDrawBean;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawAdapter extends BaseQuickAdapter<WithDrawBean, BaseViewHolder> {
    public WithdrawAdapter() {
        super(R.layout.item_withdraw_money, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithDrawBean bean) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // A null bean still renders as the text null followed by the unit; a money value of 50
        // shows as 50元.
        baseViewHolder.setText(R.id.tv_money, (bean == null ? null : Integer.valueOf(bean.getMoney())) + "元");
        baseViewHolder.setText(R.id.tv_withdraw, (bean != null ? Integer.valueOf(bean.getScore()) : null) + "积分");
    }
}
