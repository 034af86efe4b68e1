/*
 * A single-line, end-ellipsized tab title for the MagicIndicator common navigator. Selecting a tab
 * sets a 22dp text size, dark color and a background drawable. Deselecting sets an 18dp size, grey
 * color and no background. The scroll-progress callbacks are empty, so these style changes take
 * effect only on select and deselect. The four content-bound methods report a text-sized box
 * centered in the view, so an indicator can size itself to the text rather than to the whole tab.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.ViewableKt;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class MessageTransitionPagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    private int position;

    private int paddingR;

    private int normalStyleId;

    private int selectStyleId;

    /**
     * paddingR stays 0 here, so tabs past the first get the same 10dp padding on both sides.
     */
    public MessageTransitionPagerTitleView(Context context, int position) {
        super(context, null);
        this.position = position;
        init(context);
    }

    public MessageTransitionPagerTitleView(Context context, int position, int paddingR) {
        super(context, null);
        this.position = position;
        this.paddingR = paddingR;
        init(context);
    }


    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int a = UIUtil.dip2px(context, 10);
        int b = UIUtil.dip2px(context, 15);
        // The first tab gets 15dp right padding. Other tabs use paddingR when it is nonzero, or
        // 10dp otherwise. For example, position 2 with paddingR 0 gets 10dp on the left and right.
        if (position == 0) {
            setPadding(a, 0, b, 0);
        } else {
            if (paddingR != 0) {
                setPadding(a, 0, paddingR, 0);
            } else {
                setPadding(a, 0, a, 0);
            }
        }
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalStyleId(int style) {
        this.normalStyleId = style;
    }

    public void setSelectStyleId(int style) {
        this.selectStyleId = style;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        ViewableKt.setDefaultSizeRes(this, R.dimen.default_22dp);

        setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_222222));
        getPaint().setFakeBoldText(true);
        setBackgroundResource(R.drawable.bg_home_tab_selected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        ViewableKt.setDefaultSizeRes(this, R.dimen.default_18dp);
        setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_8C8C8C));
        // Bold is on in both states, so only size, color and background tell the selected tab
        // apart.
        getPaint().setFakeBoldText(true);
        // Resource 0 clears any background left from the selected state.
        setBackgroundResource(0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        Rect rect = new Rect();
        String txt = "";
        // For multi-line titles, the line with the most characters is measured, not the widest in
        // pixels. "ab\ncdef" measures "cdef", and on a tie the first line is kept because the
        // comparison is strict.
        if (getText().toString().contains("\n")) {
            String s[] = getText().toString().split("\\n");
            for (String s1 : s) {
                if (s1.length() > txt.length()) {
                    txt = s1;
                }
            }
        } else {
            txt = getText().toString();
        }
        getPaint().getTextBounds(txt, 0, txt.length(), rect);
        int w = rect.width();
        // Centers the text width in the view's span. With left 100, width 200 and text width 80,
        // the result is 100 + 100 - 40 = 160, using integer division.
        return getLeft() + getWidth() / 2 - w / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float h = metrics.bottom - metrics.top;
        // The height comes from the font's full line (bottom minus top), not the glyph bounds. The
        // result is relative to the view's own top, not its parent. A view height of 60 and a line
        // height of 30 give 15.
        return (int) (getHeight() / 2 - h / 2f);
    }

    @Override
    public int getContentRight() {
        Rect rect = new Rect();
        String txt = "";
        if (getText().toString().contains("\n")) {
            String s[] = getText().toString().split("\\n");
            for (String s1 : s) {
                if (s1.length() > txt.length()) {
                    txt = s1;
                }
            }
        } else {
            txt = getText().toString();
        }
        getPaint().getTextBounds(txt, 0, txt.length(), rect);
        int w = rect.width();
        // This mirrors getContentLeft. With the same numbers, 100 + 100 + 40 = 240.
        return getLeft() + getWidth() / 2 + w / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float h = metrics.bottom - metrics.top;
        // With view height 60 and line height 30 this gives 45, which pairs with getContentTop's
        // 15.
        return (int) (getHeight() / 2 + h / 2f);
    }
}
