// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served here): a row of tab titles with a
// line under the selected one; tied to a ViewPager, a tap switches the page and a page change
// moves the selection. Titles come from the pager adapter's page titles where it has them.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selected = -1;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        // Attributes reach only the scroll view's constructor, so XTabLayout's own layout
        // attributes such as xTabIndicatorColor are ignored in this stub, unlike the library,
        // which reads them.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selected >= 0 && selected < getChildCount()) {
                    View tab = getChildAt(selected);
                    float h = 2 * getResources().getDisplayMetrics().density;
                    canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.BLACK);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selected < 0) {
            select(0);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        strip.invalidate();
    }

    /**
     * Existing tabs are kept and only retitled here, and later adapter changes are not followed,
     * unlike XTabLayout, which like TabLayout clears its tabs and refills them from the adapter.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                Tab tab = getTabAt(i);
                if (tab == null) {
                    tab = newTab();
                    addTab(tab);
                }
                if (title != null) {
                    tab.setText(title);
                }
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
        strip.invalidate();
    }

    public final class Tab {
        private final TextView view;
        private int position;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void select() {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
            XTabLayout.this.select(position);
        }
    }
}
