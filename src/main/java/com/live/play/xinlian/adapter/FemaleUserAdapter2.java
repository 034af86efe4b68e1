/*
 * Binds a mixed feed of FemaleUser records into a list with two row layouts, chosen per item by
 * its getType value: type 1 is a user profile card and type 2 is a strip of three pictures. The
 * constructor registers the type-to-layout mapping with the adapter library's delegate. convert
 * then branches on the holder's view type to fill the matching views. Every row first gets its top
 * margin set. Profile rows then compose a summary line, avatar, greeting icon, verification badge
 * and up to three purpose tags, while picture rows parse a JSON array of image addresses.
 */
package com.live.play.xinlian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.GsonTools;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.List;

public class FemaleUserAdapter2 extends BaseDelegateMultiAdapter<FemaleUser, BaseViewHolder> {



    public FemaleUserAdapter2() {
        super();
        // The delegate reads the type from the item itself, so each FemaleUser decides its own
        // layout; types 1 and 2 are the only ones given a layout below.
        BaseMultiTypeDelegate<FemaleUser> multiTypeDelegate = new BaseMultiTypeDelegate<FemaleUser>() {
            @Override
            public int getItemType(List<? extends FemaleUser> list, int position) {
                return list.get(position).getType();
            }
        };
        multiTypeDelegate.addItemType(1, R.layout.list_item_dis_user)
                .addItemType(2, R.layout.list_item_dis_beauty);
        setMultiTypeDelegate(multiTypeDelegate);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FemaleUser data) {
        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) baseViewHolder.itemView.getLayoutParams();
        // The margin is set before the null check, so even an empty item gets it; the row at
        // layout position 1 gets 12dp and every other row 16dp, converted to pixels for the device
        // density.
        if (baseViewHolder.getLayoutPosition() == 1) {
            ll.topMargin = ScreenUtils.dip2px(baseViewHolder.itemView.getContext(), 12);
        } else {
            ll.topMargin = ScreenUtils.dip2px(baseViewHolder.itemView.getContext(), 16);
        }
        // A null item keeps only the margin and no views are filled.
        if (data == null) return;
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                FemaleUser.UserSimpleModel user = data.getUserSimple();
                // Profile rows without a UserSimpleModel are left unfilled after the margin.
                if (user == null) return;
                baseViewHolder.setText(R.id.name_tv, user.getName())
                        .setText(R.id.count_new_tv, user.getAbout());
                TextView gendrAge = (TextView) baseViewHolder.getView(R.id.gender_age_tv);
                // Builds the summary from age, then city for gender 1 or height for any other
                // gender, then hometown; age 25, gender 1, city A and home B gives 25岁 | A |  籍贯B.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(user.getAge() + "岁");
                if (user.getGender() == 1) {
                    if (!TextUtils.isEmpty(user.getCity())) {
                        stringBuffer.append(" ");
                        stringBuffer.append("|");
                        stringBuffer.append(" ");
                        stringBuffer.append(user.getCity());
                    }

                } else {
                    if (!TextUtils.isEmpty(user.getHeight())) {
                        stringBuffer.append(" ");
                        stringBuffer.append("|");
                        stringBuffer.append(" ");
                        stringBuffer.append(user.getHeight());
                    }

                }

                if (!TextUtils.isEmpty(user.getHome())) {
                    // A hometown equal to the literal 保密 is left out entirely, as is an empty one.
                    if (!user.getHome().equals("保密")) {
                        stringBuffer.append(" ");
                        stringBuffer.append("|");
                        stringBuffer.append("  籍贯");
                        stringBuffer.append(user.getHome());
                    }

                }
                gendrAge.setText(stringBuffer);
                ImageView headImageView = (ImageView) baseViewHolder.getView(R.id.head_img);
                GlideUtil.loadImg(user.getHead(), headImageView);

                // Icon priority: an existing greeting wins, then gender 2 shows the like icon, and
                // anyone else gets the plain chat icon.
                if (data.getIsGreet() == 1) {
                    baseViewHolder.setImageResource(R.id.say_hi_img, R.drawable.ic_home_page_chat_new);
                } else if ((data.getUserSimple().getGender() == 2)) {
                    baseViewHolder.setImageResource(R.id.say_hi_img, R.drawable.ic_home_page_like);
                } else {
                    baseViewHolder.setImageResource(R.id.say_hi_img, R.drawable.ic_home_page_chat);
                }
                // The real-name badge appears only for gender 2 with authenticate equal to 1;
                // every other case hides it.
                if (user.getGender() == 2) {
                    baseViewHolder.setGone(R.id.iv_real, data.getUserSimple().getAuthenticate() != 1);
                } else {
                    baseViewHolder.setGone(R.id.iv_real, true);
                }
                baseViewHolder.getView(R.id.iv_inline).setVisibility(View.GONE);
                TextView tvOne = baseViewHolder.findView(R.id.tv_one);
                TextView tvTwo = baseViewHolder.findView(R.id.tv_two);
                TextView tvThree = baseViewHolder.findView(R.id.tv_three);
                // All three tags are reset to INVISIBLE on every bind, so a recycled row never
                // keeps tags from a previous user; INVISIBLE rather than GONE keeps their space in
                // the layout.
                if (data.getPurPoseListIds() == null || data.getPurPoseListIds().isEmpty()) {
                    tvOne.setVisibility(View.INVISIBLE);
                    tvTwo.setVisibility(View.INVISIBLE);
                    tvThree.setVisibility(View.INVISIBLE);
                } else {
                    tvOne.setVisibility(View.INVISIBLE);
                    tvTwo.setVisibility(View.INVISIBLE);
                    tvThree.setVisibility(View.INVISIBLE);
                    // Only the first three purposes are shown, each with its own background and
                    // text colour; entries past index 2 are walked but not displayed.
                    for (int i = 0; i <data.getPurPoseListIds().size(); i++) {
                        FemaleUser.PoseIdBean poseIdBean = data.getPurPoseListIds().get(i);
                        if (i == 0) {
                            tvOne.setText(poseIdBean.getPurpose());
                            tvOne.setVisibility(View.VISIBLE);
                            baseViewHolder.setBackgroundResource(R.id.tv_one,R.drawable.shape_home_tag_1);
                            baseViewHolder.setTextColor(R.id.tv_one,ContextCompat.getColor(getContext(), R.color.color_FE3375));
                        }
                        else if (i == 1) {
                            tvTwo.setText(poseIdBean.getPurpose());
                            tvTwo.setVisibility(View.VISIBLE);
                            baseViewHolder.setBackgroundResource(R.id.tv_two,R.drawable.shape_home_tag_2);
                            baseViewHolder.setTextColor(R.id.tv_two,ContextCompat.getColor(getContext(), R.color.color_2B83DD));

                        }
                        else if (i == 2) {
                            tvThree.setText(poseIdBean.getPurpose());
                            tvThree.setVisibility(View.VISIBLE);
                            baseViewHolder.setBackgroundResource(R.id.tv_three,R.drawable.shape_home_tag_3);
                            baseViewHolder.setTextColor(R.id.tv_three,ContextCompat.getColor(getContext(), R.color.color_8C44CD));

                        }
                    }

                }
                break;
            case 2:
                ImageView ivPic1 = (ImageView) baseViewHolder.getView(R.id.iv_pic1);
                ImageView ivPic2 = (ImageView) baseViewHolder.getView(R.id.iv_pic2);
                ImageView ivPic3 = (ImageView) baseViewHolder.getView(R.id.iv_pic3);
                List<String> imgs;
                // The JSON is parsed as a list of image address strings. Pictures load only when
                // the list has exactly three entries; with any other count, or an empty string,
                // the three views are left as they are.
                if (!TextUtils.isEmpty(data.getJson())) {
                    imgs = GsonTools.toList(data.getJson(), String.class);

                    if (imgs.size() == 3) {
                        GlideUtil.loadImg(imgs.get(0), ivPic1);
                        GlideUtil.loadImg(imgs.get(1), ivPic2);
                        GlideUtil.loadImg(imgs.get(2), ivPic3);
                    }
                }
                break;
        }

    }

}
