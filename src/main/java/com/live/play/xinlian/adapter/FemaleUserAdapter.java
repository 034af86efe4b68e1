/*
 * Shows user cards from a FemaleUser list in the item_main_home_new_people1 layout. convert first
 * lets SimpleAdapter do its own binding. Then, only when both the item and its simple user model
 * exist, it loads the avatar and fills the name, a combined age and height line, and the online
 * marker.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter.base.SimpleAdapter;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.utils.GlideUtil;

public class FemaleUserAdapter extends SimpleAdapter<FemaleUser> {
    String defaultImageUrl1 = "https://img0.baidu.com/it/u=3626597639,1798815899&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500";
    String defaultImageUrl2 = "https://img2.baidu.com/it/u=3516123401,986456272&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500";
    String defaultImageUrl3 = "https://img2.baidu.com/it/u=3579401266,103067674&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=313";
    private String[] defaultImageUrls = {defaultImageUrl1,defaultImageUrl2,defaultImageUrl3};

    private Context context;
    public FemaleUserAdapter(Context context) {
        super(R.layout.item_main_home_new_people1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FemaleUser item) {
        super.convert(helper,item);
        if(item == null){
            return;
        }
        // A user without getUserSimple binds nothing further, like a null item.
        FemaleUser.UserSimpleModel user = item.getUserSimple();
        if(user == null){
            return;
        }
        GlideUtil.loadImg(user.getHead(),helper.getView(R.id.iv_head));
        // The second line joins age plus a suffix, height and a fixed label with "|" separators;
        // for example, age 25 and height 165 give "25岁|165|单身". The online icon is gone for any
        // nonzero status, so only status 0 shows it.
        helper.setText(R.id.tv_female_name,user.getName())
                .setText(R.id.tv_female_age,user.getAge()+"岁"+"|"+user.getHeight()+"|"+"单身")
                .setGone(R.id.iv_online,user.getStatus() != 0);
    }

}
