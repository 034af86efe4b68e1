/*
 * Registers a ViewPager2 page-change callback that forwards events to a MagicIndicator, which
 * takes the same three calls as the old ViewPager listener. Each call adds a new callback, so
 * binding the same pager twice forwards every event twice.
 */
package com.live.play.xinlian.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps a MagicIndicator in step with a ViewPager2 (the indicator library only knows the old
 * ViewPager).
 */
public final class ViewPager2Helper {

    private ViewPager2Helper() {
    }

    /**
     * The indicator follows every scroll of the pager, so its line slides with the finger.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * The indicator changes tab only when a page is selected, without following the scroll.
     */
    public static void bindChange(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Reporting a scroll at the selected position with offset 0 moves the indicator
                // straight onto that tab, since no scroll events are forwarded here.
                magicIndicator.onPageScrolled(position, 0f, 0);
            }
        });
    }
}
