/*
 * Binds each feed post (DynamicBean) into an item_dynamic_one row: avatar, online badge, a summary
 * line built from age, city or emotion and home, a time label, a like count with a one-shot like
 * animation, a greet/chat button, and a nested RecyclerView of images. The post type sets the size
 * and layout manager of that nested list. Each new row holder also gets a Lottie heart view. That
 * view's JSON file is checked first and then loaded through LottieLoadCallback and LottieLoadTask.
 * The flags showName, showChat and clickEnabled are read on every bind, so changing them affects
 * only rows bound afterwards. A post whose type is not 1 to 4 binds nothing, and its recycled row
 * keeps whatever was bound before.
 */
package com.live.play.xinlian.dynamic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.dynamic.DynamicDetailActivity;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.DynamicBean;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.utils.ViewableKt;
import com.live.play.xinlian.widget.MoreTextLayout;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

public final class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Passed to every nested DynamicImgAdapter and to the detail page opened from a grid tap.
     */
    private boolean showName = true;
    /**
     * Shows the greet/chat button for ordinary posters; the system uid hides it whatever this flag
     * says.
     */
    private boolean showChat = true;
    /**
     * Defaults to false, so grid taps open nothing until the host enables them.
     */
    private boolean clickEnabled;
    private boolean refreshing = false;
    private boolean expanded = false;

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean item) {
        bindDynamic(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Logs the layout position of each row as it leaves the window.
        LogDataUtils.log("2---" + holder.getLayoutPosition());
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean getShowName() {
        return showName;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    public boolean getShowChat() {
        return showChat;
    }

    public void setClickEnabled(boolean clikEnable) {
        this.clickEnabled = clikEnable;
    }

    public boolean getClickEnabled() {
        return clickEnabled;
    }

    public DynamicAdapter(List<DynamicBean> list) {
        super(R.layout.item_dynamic_one, null);
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);

        LottieAnimationView loveView = viewHolder.getView(R.id.love);
        String loveFilePath = AppConfig.localFileDir + "data_dynamic_love.json";
        loveView.setFailureListener(throwable -> {
            CrashReport.putUserData(ErliaoApplication.getAppCtx(), "position", "dynamicAdapter");
            CrashReport.postCatchedException(throwable);
            LogDataUtils.e("lottie加载出现错误 : dynamicAdapter");
        });
        CheckUtil.checkShouldDownLoad("动态viewHolder校验", "data_dynamic_love.json",
                new LottieLoadCallback(loveView, loveFilePath));
    }

    /**
     * Holders are recycled, so every view must be set on each bind; that is why each branch below
     * sets both the shown and the hidden state.
     */
    protected void bindDynamic(BaseViewHolder viewHolder, DynamicBean bean) {
        switch (bean.getType()) {

            case 1:
            case 2:
            case 3:
            case 4:
                GlideUtil.loadImg(bean.getHead(), (ImageView) viewHolder.getView(R.id.circle_head));

                // 888888 is the system account
                if (bean.getUid() == 888888) {
                    // For that account the status badge follows the app's network readiness; for
                    // any other user it shows only when status is 0.
                    ViewableKt.visibleOrGone(viewHolder.getView(R.id.tv_status), ErliaoApplication.getInstance().isNetworkReady());
                } else {
                    ViewableKt.visibleOrGone(viewHolder.getView(R.id.tv_status), bean.getStatus() == 0);
                }
                // The summary starts with the age. Gender 1 then adds the city, but only when
                // showCity is 1 and the city is non-empty. Other genders add the emotion if it is
                // non-empty. Home is added last unless it is empty or the fixed placeholder.
                // Example: age 25, gender 1, showCity 1, city C, home H gives "25岁 | C | 籍贯H".
                String wordPrefix = bean.getAge() + "岁";
                if (bean.getGender() == 1) {
                    if (bean.getShowCity() == 1 && !TextUtils.isEmpty(bean.getCity())) {
                        wordPrefix = wordPrefix + " | " + bean.getCity();
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getEmotion())) {
                        wordPrefix = wordPrefix + " | " + bean.getEmotion();
                    }
                }

                if (!TextUtils.isEmpty(bean.getHome()) && !"保密".equals(bean.getHome())) {
                    wordPrefix = wordPrefix + " | 籍贯" + bean.getHome();
                }

                // The badge icon is hidden for gender 1. Other genders show the system icon for
                // the system uid and the real_icon drawable for everyone else.
                if (bean.getGender() == 1) {
                    viewHolder.setGone(R.id.iv_real, true);
                } else {

                    if (bean.getUid() == 888888) {
                        viewHolder.setGone(R.id.iv_real, false);
                        ((AppCompatImageView) viewHolder.getView(R.id.iv_real)).setImageResource(R.drawable.icon_message_system);
                    } else {
                        viewHolder.setGone(R.id.iv_real, false);
                        ((AppCompatImageView) viewHolder.getView(R.id.iv_real)).setImageResource(R.drawable.real_icon);
                    }
                }
                RecyclerView rv = viewHolder.getView(R.id.rv_img);
                viewHolder.setText(R.id.tv_name, bean.getName())
                        .setText(R.id.tv_text, wordPrefix)
                        .setText(R.id.tv_desc, bean.getMsg());

                // Layout position counts header rows, so they are subtracted to get the data
                // index; with one header, layout position 2 gives position 1.
                int position;
                if (getHeaderLayoutCount() > 0) {

                    position = viewHolder.getLayoutPosition() - getHeaderLayoutCount();
                } else {
                    position = viewHolder.getLayoutPosition();
                }

                // Only the first two data rows flagged as recommended show the fixed
                // recommendation label; all others show the formatted creation time.
                if ((position == 0 || position == 1) && bean.getIsRecommend() == 1) {
                    viewHolder.setText(R.id.tv_time, "刚刚推荐");
                } else {
                    viewHolder.setText(R.id.tv_time, TimeUtils.format(bean.getCreateTime()));
                }

                // With zero likes, the count is replaced by a grey text label and the unliked
                // icon, whatever isLike says.
                if (bean.getLikeNum() == 0) {
                    viewHolder.setText(R.id.tv_num, "点赞");
                    viewHolder.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
                    ((AppCompatImageView) viewHolder.getView(R.id.iv_like)).setImageResource(R.mipmap.icon_dynamic_list_like);
                } else {
                    if (bean.getIsLike() == 1) {
                        // isPeopleClick marks a like the user has just made. The 500 ms
                        // scale-and-tilt and the Lottie heart play once, and clearing the flag
                        // stops them replaying when scrolling rebinds the row.
                        if (bean.isPeopleClick()) {
                            AppCompatImageView imageView = (AppCompatImageView) viewHolder.getView(R.id.iv_like);
                            AnimatorSet animatorSet = new AnimatorSet();
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f, 1.2f, 1f);
                            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, -30f, -30f, 0f);
                            animatorSet.play(scaleXAnimator).with(rotationAnimator);
                            animatorSet.setDuration(500);
                            animatorSet.start();
                            LottieAnimationView loveView = viewHolder.getView(R.id.love);
                            loveView.playAnimation();
                            bean.setPeopleClick(false);
                        }
                        viewHolder.setText(R.id.tv_num, String.valueOf(bean.getLikeNum()));
                        viewHolder.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.color_FF57BA));
                        ((AppCompatImageView) viewHolder.getView(R.id.iv_like)).setImageResource(R.mipmap.icon_dynamic_list_click_like_press);
                    } else {
                        viewHolder.setText(R.id.tv_num, String.valueOf(bean.getLikeNum()));
                        viewHolder.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
                        ((AppCompatImageView) viewHolder.getView(R.id.iv_like)).setImageResource(R.mipmap.icon_dynamic_list_like);
                    }
                }
                ((MoreTextLayout) viewHolder.getView(R.id.mtl)).setText(bean.getMsg());

                // Not yet greeted with gender 2 gets the like icon, and not yet greeted with
                // gender 1 gets the chat icon. Anything else, meaning already greeted or another
                // gender, gets the new-chat icon.
                if (bean.getIsGreet() == 0 && bean.getGender() == 2) {
                    viewHolder.setImageResource(R.id.iv_love_or_chat, R.drawable.ic_home_page_like);
                } else if (bean.getIsGreet() == 0 && bean.getGender() == 1) {

                    viewHolder.setImageResource(R.id.iv_love_or_chat, R.drawable.ic_home_page_chat);
                } else {

                    viewHolder.setImageResource(R.id.iv_love_or_chat, R.drawable.ic_home_page_chat_new);

                }
                if (bean.getUid() == 888888) {
                    ViewableKt.visibleOrGone(viewHolder.getView(R.id.iv_love_or_chat), false);
                } else {
                    ViewableKt.visibleOrGone(viewHolder.getView(R.id.iv_love_or_chat), getShowChat());
                }

                final ViewGroup.LayoutParams rvLayoutParams = rv.getLayoutParams();
                // Removes any touch listener left by an earlier type-3 bind on this recycled
                // holder, so only grid rows react to taps.
                rv.setOnTouchListener(null);
                switch (bean.getType()) {
                    case 1:
                        // Type 1 shows a single image in a fixed 185 x 235 dp box with a vertical
                        // list.
                        rvLayoutParams.width = (int) ScreenUtils.dip2px(getContext(), (float) 185);
                        rvLayoutParams.height = (int) ScreenUtils.dip2px(getContext(), (float) 235);
                        rv.setLayoutParams(rvLayoutParams);

                        // Each bind creates a fresh Lazy and so a new DynamicImgAdapter; the
                        // repeated accessor calls below all return that one instance.
                        Lazy<DynamicImgAdapter> singleAdapterLazy = LazyKt.lazy(() -> new DynamicImgAdapter(getShowName()));

                        singleAdapter(singleAdapterLazy).setDynamicBean(bean);
                        singleAdapter(singleAdapterLazy).setImgStyle(1);
                        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
                        rv.setAdapter(singleAdapter(singleAdapterLazy));
                        singleAdapter(singleAdapterLazy).setList(bean.getZoneImgList());
                        break;

                    case 2:
                        Lazy<DynamicImgAdapter> horizontalAdapterLazy = LazyKt.lazy(() -> new DynamicImgAdapter(getShowName()));

                        // Type 2 is a 226 x 109 dp strip that scrolls horizontally.
                        rvLayoutParams.width = (int) ScreenUtils.dip2px(getContext(), (float) 226);
                        rvLayoutParams.height = (int) ScreenUtils.dip2px(getContext(), (float) 109);
                        rv.setLayoutParams(rvLayoutParams);
                        horizontalAdapter(horizontalAdapterLazy).setImgStyle(2);
                        horizontalAdapter(horizontalAdapterLazy).setDynamicBean(bean);
                        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false));
                        rv.setAdapter(horizontalAdapter(horizontalAdapterLazy));
                        horizontalAdapter(horizontalAdapterLazy).setList(bean.getZoneImgList());
                        break;

                    case 3:
                        final Lazy<DynamicImgAdapter> gridAdapterLazy = LazyKt.lazy(() -> new DynamicImgAdapter(getShowName()));

                        // The grid spans the screen width minus 32 dp; a 1080 px screen at density
                        // 3 gives 1080 - 96 = 984 px. Exactly three images fill one row of the
                        // 3-column grid at 109 dp, and any other count gets 226 dp.
                        rvLayoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), (float) 32);
                        if (bean.getZoneImgList().size() == 3) {
                            rvLayoutParams.height = (int) ScreenUtils.dip2px(getContext(), (float) 109);
                        } else {

                            rvLayoutParams.height = (int) ScreenUtils.dip2px(getContext(), (float) 226);
                        }
                        rv.setLayoutParams(rvLayoutParams);
                        gridAdapter(gridAdapterLazy).setImgStyle(3);
                        gridAdapter(gridAdapterLazy).setDynamicBean(bean);

                        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
                        rv.setAdapter(gridAdapter(gridAdapterLazy));
                        final Ref.FloatRef scrollX = new Ref.FloatRef();
                        final Ref.FloatRef scrollY = new Ref.FloatRef();

                        // A tap that barely moves on the image grid opens the detail page
                        rv.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public final boolean onTouch(View view, MotionEvent motionEvent) {
                                // Action 0 is ACTION_DOWN, so the point where the finger landed is
                                // stored.
                                if (motionEvent.getAction() == 0) {
                                    scrollX.element = motionEvent.getX();
                                    scrollY.element = motionEvent.getY();
                                }
                                // Action 1 is ACTION_UP. A release within 5 px of the down point
                                // on both axes counts as a tap, and it opens the detail page only
                                // when clickEnabled is set.
                                if (motionEvent.getAction() == 1 && view.getId() != 0) {
                                    if (Math.abs(scrollX.element - motionEvent.getX()) <= 5.0f && Math.abs(scrollY.element - motionEvent.getY()) <= 5.0f) {
                                        if (DynamicAdapter.this.getClickEnabled()) {
                                            DynamicDetailActivity.Companion.start(DynamicAdapter.this.getContext(), bean, DynamicAdapter.this.getShowName());
                                        }

                                    }
                                }
                                // Returning false leaves the event unconsumed, so the
                                // RecyclerView's own touch handling still runs.
                                return false;
                            }

                        });
                        gridAdapter(gridAdapterLazy).setList(bean.getZoneImgList());
                        break;
                    case 4:
                        final ViewGroup.LayoutParams rvLayoutParams2 = rv.getLayoutParams();

                        // Type 4 is a 226 dp square holding a 2-column grid.
                        rvLayoutParams2.width = (int) ScreenUtils.dip2px(getContext(), (float) 226);
                        rvLayoutParams2.height = (int) ScreenUtils.dip2px(getContext(), (float) 226);
                        rv.setLayoutParams(rvLayoutParams2);

                        Lazy<DynamicImgAdapter> galleryAdapterLazy = LazyKt.lazy(() -> new DynamicImgAdapter(getShowName()));

                        galleryAdapter(galleryAdapterLazy).setImgStyle(4);
                        galleryAdapter(galleryAdapterLazy).setDynamicBean(bean);
                        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        rv.setAdapter(galleryAdapter(galleryAdapterLazy));
                        galleryAdapter(galleryAdapterLazy).setList(bean.getZoneImgList());
                        break;
                }
                break;
        }
    }

    /**
     * All four accessors are identical: each forces the given Lazy, which creates the adapter on
     * the first call and returns the same one afterwards.
     */
    private static DynamicImgAdapter singleAdapter(Lazy<DynamicImgAdapter> lazy) {
        return lazy.getValue();
    }

    private static DynamicImgAdapter horizontalAdapter(Lazy<DynamicImgAdapter> lazy) {
        return lazy.getValue();
    }

    private static DynamicImgAdapter gridAdapter(Lazy<DynamicImgAdapter> lazy) {
        return lazy.getValue();
    }

    private static DynamicImgAdapter galleryAdapter(Lazy<DynamicImgAdapter> lazy) {
        return lazy.getValue();
    }
}
