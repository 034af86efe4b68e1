/*
 * Feeds a ViewPager a fixed set of fragments and tab titles, kept in two parallel lists where
 * titles.get(i) names the page at index i. The given activity's fragment manager hosts the pages,
 * and pages that are off screen are held at most in the started state.
 */
package com.live.play.xinlian.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager with tabs: each page is added with the title its tab shows, in order.
 * Only the page on screen is resumed.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Add every page before the adapter is set on the ViewPager.
     */
    public void addFragment(Fragment fragment, String title) {
        // Both lists grow together, so any index names a matching page and title.
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
