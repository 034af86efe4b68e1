/*
 * Serves a fixed list of pre-built page views to a ViewPager, adding and removing each page's view
 * as the pager asks. The list is shared by reference with its owner, which rebuilds it and then
 * calls notifyDataSetChanged.
 */
package com.live.play.xinlian.wish;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class WishPagerAdapter extends PagerAdapter {

    private List<View> pages = null;

    public WishPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        // Returning the view itself as the page key lets isViewFromObject match by identity.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
