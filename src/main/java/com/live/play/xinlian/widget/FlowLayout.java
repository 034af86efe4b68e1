/*
 * Arranges children left to right in rows, starting a new row when the next child, margins
 * included, would pass the right padding edge. onMeasure measures every child, then compute walks
 * them in index order, stores each child's final bounds as a Rect in its tag and returns the
 * content width and height. onLayout only reads those tags back, so it depends on onMeasure having
 * run first.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Usable right edge is the offered width minus the right padding; a row breaks once a
        // child's right margin edge would pass it.
        int con_width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int mwidth = MeasureSpec.getMode(widthMeasureSpec);
        int mheight = MeasureSpec.getMode(heightMeasureSpec);
        int cwidth = MeasureSpec.getSize(widthMeasureSpec);
        int cheight = MeasureSpec.getSize(heightMeasureSpec);
        int w = 0;
        int h = 0;
        Map<String, Integer> dimension = compute(con_width);
        // Under UNSPECIFIED neither branch runs here or for the height, so that dimension stays 0.
        if (mwidth == MeasureSpec.EXACTLY)//match_parent , accurate
        {
            w = cwidth;
        } else {
            if (mwidth == MeasureSpec.AT_MOST) //wrap_content
            {
                w = dimension.get("allChildWidth");
            }
        }
        if (mheight == MeasureSpec.EXACTLY)//match_parent , accurate
        {
            h = cheight;
        } else {
            if (mheight == MeasureSpec.AT_MOST) //wrap_content
            {
                h = dimension.get("allChildHeight");
            }
        }
        //保存测量的尺寸
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Bounds come from the tag written by compute and are already relative to this view,
            // so l, t, r and b are not used.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private Map<String, Integer> compute(int con_width) {
        boolean wrap = true;
        int xPaddingStart = getPaddingLeft();
        int yPaddingTop = getPaddingTop();
        int xPadding = xPaddingStart;
        int yPaddingMax = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int child_width = child.getMeasuredWidth();
            int child_height = child.getMeasuredHeight();
            // The cast requires every child's layout params to be MarginLayoutParams.
            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();
            int childW = child_width + margin.leftMargin + margin.rightMargin;
            int childH = child_height + margin.topMargin + margin.bottomMargin;
            int xPaddingCur = xPadding + childW;
            // Example: left padding 10, usable edge 300, children 120 wide with no margins: the
            // first ends at 130, the second at 250, the third would reach 370, so it restarts at x
            // 10 and the row top moves down by the tallest height of the finished row.
            if (xPaddingCur > con_width) {
                xPadding = getPaddingLeft();
                yPaddingTop += yPaddingMax;
                yPaddingMax = childH;
                wrap = false;
            }
            yPaddingMax = Math.max(yPaddingMax, childH);
            xPadding += childW;
            // store the child's layout bounds for onLayout
            Rect rect = new Rect(xPadding - childW + margin.leftMargin, yPaddingTop + margin.topMargin,
                    xPadding - margin.rightMargin, yPaddingTop + childH - margin.bottomMargin);
            child.setTag(rect);
        }
        Map<String, Integer> dimension = new HashMap<>();
        // wrap stays true only if everything fits in one row; the width is then the last child's
        // right margin edge, which includes the left padding but not the right.
        if (wrap) {
            dimension.put("allChildWidth", xPadding);
        } else {
            dimension.put("allChildWidth", con_width);
        }
        dimension.put("allChildHeight", yPaddingTop + yPaddingMax + getPaddingBottom());
        return dimension;
    }
}
