/*
 * Pages a caller-supplied list of fragments in a ViewPager2 hosted by a parent fragment; page
 * count and page content both come straight from that list, which the adapter keeps by reference.
 */
package com.live.play.xinlian.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class DynamicPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public DynamicPagerAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
