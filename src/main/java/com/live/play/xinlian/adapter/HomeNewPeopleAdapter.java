/*
 * Binds UserSimpleModel entries into item_main_home_new_people cards. Each card gets an avatar, an
 * online marker, bold about text, name, age with a suffix, and a chat icon. The chat icon is
 * chosen by the greet flag first and the gender second.
 */
package com.live.play.xinlian.adapter;

import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.ViewableKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNewPeopleAdapter extends BaseQuickAdapter<FemaleUser.UserSimpleModel, BaseViewHolder> {

    public HomeNewPeopleAdapter() {
        super(R.layout.item_main_home_new_people, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull FemaleUser.UserSimpleModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AppCompatTextView tv_content = holder.getView(R.id.tv_content);
        GlideUtil.loadImg(item.getHead(),holder.getView(R.id.iv_head));
        // The online marker is visible only for status 0 and gone for every other status.
        ViewableKt.visibleOrGone(holder.getView(R.id.iv_online), item.getStatus() ==0);
        tv_content.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        ViewableKt.setDefaultSizeRes(tv_content, R.dimen.default_14dp);
        // Forces the name and age views visible on every bind before setting their text, so their
        // state does not depend on the recycled holder.
        holder.setGone(R.id.tv_female_age,false)
                .setGone(R.id.tv_female_name,false)
                .setText(R.id.tv_female_name,item.getName())
                .setText(R.id.tv_female_age,item.getAge() +"岁");
        tv_content.setText(item.getAbout());

        // A greet flag of 1 always gets the new-chat icon. Otherwise gender 2 gets the like icon
        // and any other gender gets the plain chat icon; for example, isGreet 0 with gender 2
        // gives ic_home_page_like.
        if (item.getIsGreet() == 1) {
            GlideUtil.loadImg(R.drawable.ic_home_page_chat_new,holder.getView(R.id.tv_chat));
        } else {
            GlideUtil.loadImg(item.getGender() == 2 ? R.drawable.ic_home_page_like : R.drawable.ic_home_page_chat,holder.getView(R.id.tv_chat));
        }
    }

}
