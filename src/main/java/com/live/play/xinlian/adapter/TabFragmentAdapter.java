/*
 * Serves a fixed list of fragments to a ViewPager2, one page for each entry.
 */
package com.live.play.xinlian.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentStateAdapter {
    /**
     * The caller's list backs the pages directly: createFragment returns the stored instance at
     * that index and getItemCount returns the list's size.
     */
    private List<Fragment> fragments;

    public TabFragmentAdapter(@NonNull FragmentActivity fragmentActivity,List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
