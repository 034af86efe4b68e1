/*
 * Binds daily task rows. Each row gets an icon loaded by Glide from the task image, the name, the
 * description and the diamond reward, plus an action label and background chosen from finishState.
 * The row found at index 0 of the data also gets a top-rounded background.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter.base.SimpleAdapter;
import com.live.play.xinlian.bean.DailyTask;

import java.util.List;

public class DailyTaskAdapter extends SimpleAdapter<DailyTask> {

    private Context context;

    public DailyTaskAdapter(Context context, List<DailyTask> list) {
        super(R.layout.item_new_day_task, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTask item) {
        // A null item returns early and leaves the recycled view as it was last bound.
        if(item == null){
            return;
        }
        // 第一项使用顶部圆角背景
        if(getItemPosition(item) == 0){
            ((ConstraintLayout)helper.getView(R.id.cl_day_task_item_content)).setBackgroundResource(R.drawable.bg_white_16_16_0_0);
        }
        ImageView ivTip = helper.getView(R.id.iv_tip);
        Glide.with(context).load(item.image).into(ivTip);
        // The reward reads "+", the balance and the diamond word, so a balance of 20 shows
        // "+20钻石".
        helper.setText(R.id.tv_task, item.name).setText(R.id.tv_des, item.getDesc())
                .setText(R.id.tv_gold,"+" + item.balance + "钻石");
        TextView tvDo = helper.getView(R.id.tv_do);
        // finishState 0 asks the user to go do the task, 1 offers to claim the reward, and any
        // other value shows the task as done.
        if(item.finishState == 0){
            tvDo.setText("去完成");
        }else if(item.finishState == 1){
            tvDo.setText("领取");
        }else{
            tvDo.setText("已完成");
        }
        // Only state 0 gets the clickable drawable; claimable and done rows both use the grey
        // rounded fill.
        tvDo.setBackground(item.finishState == 0 ? androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_dialog_sign_click) : androidx.core.content.ContextCompat.getDrawable(context, R.drawable.solid_f5_all_24));
    }
}
