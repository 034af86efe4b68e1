/*
 * Binds sign-in days in two layouts: type 1 for ordinary days and type 2 for the doubling day. The
 * reward label comes from the item type, and mode decides whether claimed days swap that label for
 * a signed-in text. The background follows finishState.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter.base.ItemAdapter;
import com.live.play.xinlian.bean.SignIn;
import com.live.play.xinlian.bean.ViewItemType;

import java.util.List;

public class SignInMultiAdapter extends ItemAdapter<ViewItemType<SignIn>> {
    private final Context context;
    /**
     * Starts at 0; isNormalMode treats only the value 1 as normal mode.
     */
    private int mode = 0;

    public SignInMultiAdapter(Context context, List<ViewItemType<SignIn>> data) {
        super(data);
        this.context = context;

        addItemType(1, R.layout.item_sign_adapter_normal);
        addItemType(2, R.layout.item_sign_adapter_special);
    }
    /**
     * Only stores the value; rows reflect it the next time they are bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private boolean isNormalMode() {
        return mode == 1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ViewItemType viewItemType) {
        // A null item or one without data returns early and leaves the view unchanged.
        if(viewItemType == null || viewItemType.getData() == null){
            return;
        }
        SignIn signIn = (SignIn)viewItemType.getData();
        baseViewHolder.setText(R.id.tv_day_index, signIn.getDescription());

        String gem = "";
        // Type 1 shows "+", the balance and the diamond word, so a balance of 10 gives "+10钻石";
        // type 2 shows the fixed doubling text; any other type leaves the label empty.
        if (viewItemType.getItemType() == 1) {
            gem =  "+"+signIn.getBalance()+"钻石";
        }else if(viewItemType.getItemType() == 2){
            gem =  "获得加倍钻石";
        }

        // In normal mode a finishState of 2 replaces the reward with "已签到"; in any other mode the
        // reward label is always shown.
        if (isNormalMode()) {
            String finalGem2 = gem;
            baseViewHolder.setText(R.id.tv_gold_count, signIn.getFinishState() ==2?"已签到": finalGem2);
        }else{
            String finalGem2 = gem;
            baseViewHolder.setText(R.id.tv_gold_count, finalGem2);
        }

        // Claimed days (finishState 2) get the done background and all others the default one, set
        // on every bind so recycled rows never keep the wrong one.
        baseViewHolder.setBackgroundResource(R.id.cos_item,
                signIn.getFinishState()==2? R.drawable.bg_sign_adapter_root_done: R.drawable.bg_sign_adapter_root);
    }
}
