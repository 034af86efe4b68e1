/*
 * Bottom-sheet dialog where the user picks wish gifts from pages of six, then submits exactly as
 * many as the shared MapUtil map holds. The caller sets wishes and a listener, then calls show.
 * Dialog runs onCreate to inflate and wire views before refreshPages splits the list into
 * RecyclerView grids inside a ViewPager. Each WishChoiceAdapter records selections in the
 * process-wide MapUtil map and calls back onSelectionChanged to update the "n/3" tip. Submit needs
 * at least three entries; it joins their keys for WishListener, and dismiss clears the map so the
 * next dialog starts empty.
 */
package com.live.play.xinlian.wish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.MapUtil;
import com.live.play.xinlian.widget.PageControl;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WishDialog extends Dialog implements View.OnClickListener, WishChoiceAdapter.WishSelectionListener, PageControl.OnPageControlListener {
    private Context context;
    private AppCompatImageView reduceView;
    private AppCompatImageView addView;
    private AppCompatTextView commitText;
    private AppCompatTextView numText;
    private ViewPager viewPager;
    private LinearLayout tipLayout;
    private AppCompatTextView tipText;
    private List<WishChoiceAdapter> adapters = new ArrayList<>();
    /**
     * Counter shown in numText and changed by the add and reduce buttons, kept between 1 and 2; it
     * is not the ViewPager position.
     */
    private int pageIndex = 1;
    private int pageCount;
    private WishPagerAdapter pagerAdapter;
    private final int itemsPerPage = 6;
    private List<View> pageViews = new ArrayList<>();
    private List<ChoiceWishBean> wishes = new ArrayList<>();
    private int wishCount = 0;


    public WishDialog(Context context) {
        super(context, R.style.MyWeChatDialogStyle);
        this.context = context;
    }

    /**
     * Only stores the list and resets the shared selection map; pages are built from it on the
     * next show.
     */
    public WishDialog setWishes(List<ChoiceWishBean> wishes) {
        this.wishes.clear();
        MapUtil.getInstance().mHashMap.clear();
        this.wishes = wishes;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside touches cannot close the dialog, so it closes only via the
        // back-icon confirmation, a successful submit, or a caller's dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ViewGroup ll = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_wish, null);
        tipText = ll.findViewById(R.id.tv_tip);
        setupWindow(ll);
        initViews(ll);
        ll.findViewById(R.id.rl).setOnClickListener(new BaseNotDoubleClickListener(WishDialog::onRootClick));
    }

    private static void onRootClick(View view) {

    }

    private void initViews(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(v -> showExitDialog(v));
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        commitText = view.findViewById(R.id.tv_commit);
        tipLayout = (LinearLayout) view.findViewById(R.id.tip);
        reduceView = view.findViewById(R.id.tv_reduce);
        addView = view.findViewById(R.id.tv_add);
        numText = view.findViewById(R.id.tv_num);
        pagerAdapter = new WishPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Clearing the shared map here, before the tip is set, makes a fresh dialog show "0/3".
        MapUtil.getInstance().mHashMap.clear();

        addView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        tipText.setText(MapUtil.getInstance().mHashMap.size() + "/3");
        commitText.setOnClickListener(v -> submitWishes(v));
    }

    /**
     * Only the cancel callback closes the wish dialog; the other button is given no listener here.
     */
    private void showExitDialog(View view) {
        AppCommonOkCancelDialog.display(context, "温馨提示", "你当前设置心愿未完成，设置心愿并完成可获得额外奖励哦", "继续许愿", "取消", null, new AppCommonOkCancelDialog.OnCancelClickListener() {
            @Override
            public void cancel() {
                WishDialog.this.dismiss();
            }
        });
    }

    /**
     * Needs at least three selections; with two it shows "再选1个心愿礼物". With a null listener nothing
     * happens and the dialog stays open.
     */
    private void submitWishes(View view) {
        if (MapUtil.getInstance().mHashMap.size() < 3) {
            ToastUtil.show("再选" + (3 - MapUtil.getInstance().mHashMap.size()) + "个心愿礼物");
            return;
        }
        if (wishListener != null) {
            String optionId = "";
            // Keys are joined in the map's iteration order, e.g. a, b, c gives "a,b,c," and the
            // substring below trims the trailing comma to "a,b,c".
            for (Map.Entry<String, ?> stringStringEntry : MapUtil.getInstance().mHashMap.entrySet()) {
                optionId = optionId + stringStringEntry.getKey() + ",";
            }
            optionId = optionId.substring(0, optionId.length() - 1);
            // Listener runs before dismiss, because dismiss nulls wishListener and clears the map
            // this loop reads.
            wishListener.onMakeWish(optionId);
            dismiss();
        }

    }

    /**
     * Fills the width, anchors the window to the bottom with a fade animation, and zeroes the
     * decor padding so the layout reaches the screen edges.
     */
    private void setupWindow(View view) {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //获取window的属性集
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            //设置窗口的动画效果
            layoutParams.windowAnimations = R.style.animation_fade;
            //消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            //重新设置属性
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Add raises pageIndex only from 1 to 2, and reduce lowers it only from 2 to 1. For example,
     * add at 1 shows "2", add again stays at "2", and reduce then shows "1". The icons switch
     * between their enabled and disabled images.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://加
                if (pageIndex == 2) {
                    addView.setImageResource(R.mipmap.icon_cant_wish_add);
                } else {
                    pageIndex += 1;
                    addView.setImageResource(R.mipmap.icon_cant_wish_add);
                    reduceView.setImageResource(R.mipmap.icon_wish_reduce);
                }
                numText.setText(String.valueOf(pageIndex));
                break;
            case R.id.tv_reduce://减
                if (pageIndex == 1) {
                    reduceView.setImageResource(R.mipmap.icon_wish_cant_reduce);
                } else {
                    pageIndex -= 1;
                    reduceView.setImageResource(R.mipmap.icon_wish_reduce);
                }
                addView.setImageResource(R.mipmap.icon_wish_can_add);
                numText.setText(String.valueOf(pageIndex));
                break;
        }
    }

    @Override
    public void onSelectionChanged() {
        tipText.setText(MapUtil.getInstance().mHashMap.size() + "/3");
    }

    @Override
    public void show() {
        if (!((AppCompatActivity) context).isFinishing() && !((AppCompatActivity) context).isDestroyed()) {
            super.show();
            // Runs after super.show because the first show triggers onCreate, which creates
            // tipLayout and pagerAdapter that refreshPages uses.
            refreshPages();
        }
    }

    /**
     * Rebuilds all pages from wishes on each show; a null or empty list returns after clearing the
     * old page lists.
     */
    private void refreshPages() {
        pageViews.clear();
        adapters.clear();
        tipLayout.removeAllViews();
        if (wishes == null || wishes.size() == 0) {
            return;
        }
        // Ceiling division by six: 14 wishes gives 14 / 6 + 1 = 3 pages, holding items 0–5, 6–11
        // and 12–13.
        pageCount = wishes.size() % 6 == 0 ? wishes.size() / 6 : wishes.size() / 6 + 1;
        for (int i = 0; i < pageCount; i++) {
            int start = i * itemsPerPage;
            int end = start + itemsPerPage;
            if (end > wishes.size()) {
                end = wishes.size();
            }
            List<ChoiceWishBean> childData = new ArrayList<>();
            for (int j = start; j < end; j++) {
                childData.add(wishes.get(j));
            }
            View pageView = LayoutInflater.from(context).inflate(R.layout.include_wish_gridview, null);
            RecyclerView gridView = pageView.findViewById(R.id.wish_rv);
            WishChoiceAdapter adapter = new WishChoiceAdapter(context, childData);
            adapter.setSelectionListener(this);
            // Three columns make a full page of six items into two rows.
            gridView.setLayoutManager(new GridLayoutManager(context, 3));
            gridView.setAdapter(adapter);
            // Adapters and pageViews are appended together, so index i in both refers to the same
            // page, which onPageSelected relies on.
            adapters.add(adapter);
            pageViews.add(pageView);
        }
        // The pager adapter holds this same pageViews list, so notifying it makes the ViewPager
        // pick up the rebuilt pages.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageControl(Object o) {

    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Rebinds the newly shown page so its items reflect selections made on other pages
            // through the shared map.
            adapters.get(position).notifyDataSetChanged();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public WishDialog setWishListener(WishListener wishListener) {
        this.wishListener = wishListener;
        return this;
    }

    private WishListener wishListener;

    public interface WishListener {
        void onMakeWish(String option);
    }

    @Override
    public void dismiss() {
        // Clearing the map on every dismiss, including after submit, keeps later dialogs from
        // inheriting these selections.
        super.dismiss();
        MapUtil.getInstance().mHashMap.clear();
        wishListener = null;
    }
}
