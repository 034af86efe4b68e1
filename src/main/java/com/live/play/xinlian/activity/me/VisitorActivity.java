/*
 * Shows a two-tab screen of visitor lists. onCreate builds two VistorListView pages (created with
 * kinds 1 and 2) and matching tab titles, then initDefault wraps the pages in a PagerAdapter and
 * links the ViewPager to the tab layout. The titles and pages lists share indexes, so position 0
 * means the first title and the first page in both. Selecting a page updates currentPosition and
 * switches the header between two string resources.
 */
package com.live.play.xinlian.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.binding.VisitorBinding;
import com.live.play.xinlian.callback.EmptyPageChangeListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.widget.VistorListView;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends BaseActivity {
    private VisitorBinding binding;
    private List<String> titles = new ArrayList<>();
    private List<View> pages = new ArrayList<>();
    private VistorListView viewersList;
    private VistorListView viewedList;
    private int type = 0;
    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VisitorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarCompat(true);

        Intent intent = getIntent();
        // The "type" extra is stored in a field and defaults to 0 when absent.
        type = intent.getIntExtra("type", 0);
        TextView title = (TextView) this.findViewById(R.id.title_tv);
        title.setText( R.string.who_me_see);

        titles.add("谁看过我");
        titles.add("我看过谁");

        viewersList = new VistorListView(this, screenWidth, 1);
        viewedList = new VistorListView(this, screenWidth, 2);
        pages.add(viewersList);
        pages.add(viewedList);

        // Tabs get their texts here. setupWithViewPager later repopulates the tabs from
        // getPageTitle, which reads the same titles list.
        for (int i = 0; i < titles.size(); i++) { //新建一个选项卡
            binding.tabLayout.addTab(binding.tabLayout.newTab());
            binding.tabLayout.getTabAt(i).setText(titles.get(i));
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        binding.tabLayout.setLayoutParams(params);

        // initDefault must run after pages and titles are filled, because the adapter reads both
        // lists directly on every call.
        initDefault();

        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.mainColor));
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.left_img).setOnClickListener((view) -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }


    private void initDefault() {
        // The adapter serves a fixed list of prebuilt views. Each page object is the view itself,
        // so isViewFromObject is an identity check. instantiateItem and destroyItem add and remove
        // the same instances, which are reused when a page comes back.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // The inherited result keeps existing pages in place when the adapter is notified
                // of changes.
                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // For example, swiping to index 1 shows who_see_me, and returning to 0 shows
                // who_me_see again.
                currentPosition = position;

                TextView title = (TextView) findViewById(R.id.title_tv);
                title.setText(currentPosition == 0  ? R.string.who_me_see : R.string.who_see_me);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        // The position starts at 0, so the first page is shown and matches the header text set in
        // onCreate.
        binding.viewPager.setCurrentItem(currentPosition);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Closes the screen, the same as the back image handler.
     */
    public void onClickFinish(View view) {
        finish();
    }
}
