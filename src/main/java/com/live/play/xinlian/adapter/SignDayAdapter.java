/*
 * Binds one day of the sign-in calendar. The last row is the bonus day: its coin text and size
 * depend only on whether it has been claimed. Every other row gets claimed or unclaimed styling
 * for amount, color and weight. Each row then gets its status marker or background from
 * finishState, and its day label.
 */
package com.live.play.xinlian.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.SignIn;
import com.live.play.xinlian.utils.ViewableKt;

public final class SignDayAdapter extends BaseQuickAdapter<SignIn, BaseViewHolder> {

    public SignDayAdapter() {
        super(R.layout.item_me_day_sign,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SignIn item) {
        //是否是最后一天
        if (holder.getLayoutPosition()==getData().size() - 1){
            // The last row is found by comparing the layout position to the list size minus one,
            // so with seven days only position 6 takes this branch; a claimed bonus day
            // (finishState 2) shows its stored balance string at 12dp.
            if (item.getFinishState() == 2){
                holder.setText(R.id.tv_coin, String.valueOf(item.getStrBalance()));
                ViewableKt.setDefaultSizeRes(holder.getView(R.id.tv_coin), R.dimen.default_12dp);
            }else{
                holder.setText(R.id.tv_coin,  "+"+item.getBalance());
                // An unclaimed last day ends up showing this fixed doubling label in the smaller
                // 11dp size.
                holder.setText(R.id.tv_coin, "加倍钻石");
                ViewableKt.setDefaultSizeRes(holder.getView(R.id.tv_coin), R.dimen.default_11dp);
            }
        }else{
            // Ordinary rows reset the size to 12dp on every bind, because a holder that last
            // showed the bonus day may still be at 11dp.
            ViewableKt.setDefaultSizeRes(holder.getView(R.id.tv_coin), R.dimen.default_12dp);
            //领取后未领取的区别
            if (item.getFinishState() == 2){
                // Claimed days show the stored balance string in grey at normal weight.
                holder.setText(R.id.tv_coin, String.valueOf(item.getStrBalance()));
                holder.setTextColor(R.id.tv_coin, ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
                ((AppCompatTextView)holder.getView(R.id.tv_coin)).getPaint().setFakeBoldText(false);
                ((AppCompatTextView)holder.getView(R.id.tv_coin)).invalidate();
            }else{
                // Unclaimed days show "+" and the balance, e.g. "+5", in dark fake-bold text.
                // invalidate is needed because changing the Paint directly does not redraw the
                // view.
                holder.setText(R.id.tv_coin,  "+"+item.getBalance());
                holder.setTextColor(R.id.tv_coin, ContextCompat.getColor(getContext(), R.color.color_222222));
                ((AppCompatTextView)holder.getView(R.id.tv_coin)).getPaint().setFakeBoldText(true);
                ((AppCompatTextView)holder.getView(R.id.tv_coin)).invalidate();
            }
        }
        //背景
        switch (item.getFinishState()){
            // States 1 (today) and 4 (tomorrow) only show the marker and swap its image; state 2
            // and every other value set the ll_sign background and hide the marker.
            case 1:
                //当天签到
                holder.setVisible(R.id.iv_current_sign,true);
                holder.setImageResource(R.id.iv_current_sign,  R.mipmap.icon_current_sign);
                break;
            case 2://已领取
                holder.setBackgroundResource(R.id.ll_sign, R.drawable.shape_fff8d0_4);
                holder.setVisible(R.id.iv_current_sign,false);
                break;
            case 4://明天签到
                holder.setVisible(R.id.iv_current_sign,true);
                holder.setImageResource(R.id.iv_current_sign,  R.mipmap.icon_tomorrow_sign);
                break;
            default://未到签到
                holder.setBackgroundResource(R.id.ll_sign, R.drawable.shape_f2f6fc_4);
                holder.setVisible(R.id.iv_current_sign,false);
                break;
        }
        //设置第几天
        holder.setText(R.id.tv_day, item.getDescription());
    }
}
