/*
 * Holds the position, size and alignment settings for one custom view placed on a screen, together
 * with that view, a finish flag, a type flag and a ShanYanCustomInterface listener. Each field
 * starts at a default and is read through a getter; the margins start at 0, and the size and rule
 * fields start at Android layout constants.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.view.View;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * 自定义View或点击时间监听，设置类
 */
public class CustomViewSetting{
    /**
     * 左边偏移量
     */
    private int marginLeft =0;

    /**
     * 右边偏移量
     */
    private int marginRight =0;

    /**
     * 上边偏移量
     */
    private int marginTop =0;

    /**
     * 下边偏移量
     */
    private int marginBottom =0;
    /**
     * 宽度
     */
    private int width = -1;
    /**
     * 高度
     */
    private int height = -1;
    /**
     * 垂直规则
     */
    private int verticalRule =  RelativeLayout.ALIGN_PARENT_TOP;

    /**
     * 水平规则
     */
    private int horizontalRule = RelativeLayout.CENTER_HORIZONTAL;
    //是否结束
    private boolean isFinish = false;

    /**
     * Boolean flag that starts as false; its meaning is not given by any code shown here.
     */
    private boolean type = false;

    /**
     * The custom view itself; it stays null until set elsewhere, so callers of getView must handle
     * null.
     */
    private View view = null;

    /**
     * 监听
     */
    private ShanYanCustomInterface shanYanCustomInterface = null;

    /**
     * Reports the finish flag, which starts as false.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public boolean isType() {
        return type;
    }

    public ShanYanCustomInterface getShanYanCustomInterface() {
        return shanYanCustomInterface;
    }



    public View getView() {
        return view;
    }
    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * The default of -1 has the same value as Android's ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The default is RelativeLayout.ALIGN_PARENT_TOP, a rule verb of the kind passed to
     * RelativeLayout.LayoutParams.addRule.
     */
    public int getVerticalRule() {
        return verticalRule;
    }

    public int getHorizontalRule() {
        return horizontalRule;
    }




    /**
     * Writes all twelve fields in declaration order, under the label CLCustomViewSetting rather
     * than the class name.
     */
    @Override
    public String toString() {
        return "CLCustomViewSetting{" +
                "marginLeft=" + marginLeft +
                ", marginRight=" + marginRight +
                ", marginTop=" + marginTop +
                ", marginBottom=" + marginBottom +
                ", width=" + width +
                ", height=" + height +
                ", verticalRule=" + verticalRule +
                ", horizontalRule=" + horizontalRule +
                ", isFinish=" + isFinish +
                ", type=" + type +
                ", view=" + view +
                ", shanYanCustomInterface=" + shanYanCustomInterface +
                '}';
    }
}
