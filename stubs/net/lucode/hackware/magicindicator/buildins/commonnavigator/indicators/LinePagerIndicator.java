// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title, as wide as
// the title (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<View> titles;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        paint.setColor(Color.BLACK);
    }

    public int getMode() {
        return mode;
    }

    /**
     * MagicIndicator throws IllegalArgumentException for unknown modes; this stores any value.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || selected < 0 || selected >= titles.size()) {
            return;
        }
        View title = titles.get(selected);
        float left = title.getLeft();
        float right = title.getRight();
        // MODE_EXACTLY falls back to the title edges here; MagicIndicator draws a line of the set
        // line width.
        if (mode == MODE_WRAP_CONTENT && title instanceof IMeasurablePagerTitleView) {
            left = ((IMeasurablePagerTitleView) title).getContentLeft();
            right = ((IMeasurablePagerTitleView) title).getContentRight();
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    /**
     * Ignored here; MagicIndicator moves the line with the scroll in this method, not in
     * onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }
}
