/*
 * Shows two bill lists, BillListView types 0 and 1, in a ViewPager driven by a hand-written
 * PagerAdapter. The "gain" and "cost" text views act as tabs. currentTab is shared by the page
 * listener, the tab clicks and initDefault. During a swipe PageScrolledUtils moves an indicator
 * view, and a page selection updates currentTab, the selected state and the bold tab label.
 * onDestroy releases both list views.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.binding.ActivityBillListBinding;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.PageScrolledUtils;
import com.live.play.xinlian.widget.BillListView;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity {

    private ActivityBillListBinding binding;

    /**
     * Moves indicatorView between the tabs as the pager scrolls, using the shared indicatorParams.
     */
    private PageScrolledUtils scrollUtils;
    private FrameLayout.LayoutParams indicatorParams;
    private List<BillListView> pages;
    /**
     * Updated only in onPageSelected, so during a swipe it still holds the page the swipe began
     * from.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.leftImg.setOnClickListener(this::onViewClicked);
        binding.gainTv.setOnClickListener(this::onViewClicked);
        binding.costTv.setOnClickListener(this::onViewClicked);

        setStatusBarCompat(true);

        // The two dp values are converted to pixels for this screen's density before they reach
        // PageScrolledUtils.
        scrollUtils = new PageScrolledUtils(DisplayUtils.dip2px(this,140), DisplayUtils.dip2px(this,63), binding.indicatorView);
        onAfterInit();
        // The pager already sits at page 0, so setCurrentItem(0) in onAfterInit does not call
        // onPageSelected. The first tab's selected state is therefore set here by hand.
        binding.gainTv.setSelected(true);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.titleLayout.titleTv.setText("我的账单");
        pages = new ArrayList<>();
        // The two views are built once and kept in pages. The adapter adds and removes these same
        // instances rather than creating new ones.
        pages.add(new BillListView(this, 0));
        pages.add(new BillListView(this,1));
        indicatorParams = (FrameLayout.LayoutParams) binding.indicatorView.getLayoutParams();

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem( ViewGroup container, int position) {
                ((ViewPager) container).addView(pages.get(position));
                // The page view itself serves as the key, which isViewFromObject matches by
                // identity.
                return pages.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the page the swipe started from together with the live scroll offset, so
                // scrollUtils can position the indicator between the two tabs.
                scrollUtils.onPageScrolled(currentTab, position, positionOffset, indicatorParams);
            }

            @Override
            public void onPageSelected( int position) {
                binding.gainTv.setSelected(false);
                binding.costTv.setSelected(false);
                // Set before initDefault because initDefault reads currentTab to choose which
                // label to bold.
                currentTab = position;
                switch (position){
                    case 0:
                        initDefault();
                        binding.gainTv.setSelected(true);
                        break;
                    case 1:
                        initDefault();
                        binding.costTv.setSelected(true);
                        break;
                }
                // Re-applies the shared params object, which scrollUtils receives during
                // scrolling, so the indicator lays out with their latest values once a page is
                // selected.
                binding.indicatorView.setLayoutParams(indicatorParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Bolds exactly one label, gain when currentTab is 0 and cost otherwise, using fake bold on
     * each view's paint.
     */
    private void initDefault() {
        TextPaint gainPaint = binding.gainTv.getPaint();
        TextPaint costPaint = binding.costTv.getPaint();
        if (currentTab == 0) {
            gainPaint.setFakeBoldText(true);
            costPaint.setFakeBoldText(false);
        } else {
            gainPaint.setFakeBoldText(false);
            costPaint.setFakeBoldText(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.gain_tv:
                // Switches only when the tapped tab is not already current. The page listener then
                // updates the selection and the labels.
                if (currentTab != 0) {
                    binding.viewPager.setCurrentItem(0);
                }
                break;
            case R.id.cost_tv:
                if (currentTab != 1) {
                    binding.viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each list view is released through onDestory before the list is cleared, so no page view
        // outlives the activity in pages.
        for (View view : pages) {
            if(view instanceof BillListView){
                ((BillListView)view).onDestory();
            }
        }
        pages.clear();
    }
}
