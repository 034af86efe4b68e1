/*
 * Holds the six views of a confirm dialog with a scrolling text area as final fields. The class
 * has no inflate methods, so instances come only from a subclass constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmAltBinding extends ViewDataBinding {
    public final LinearLayout llBottom;

    public final NestedScrollView nest;

    public final TextView text;

    public final TextView tvQuit;

    public final TextView tvSure;

    public final TextView tvTop;

    /**
     * Positional mapping: view to llBottom, view1 to nest, view2 to text, view3 to tvQuit, view4
     * to tvSure and view5 to tvTop.
     */
    protected DialogConfirmAltBinding(
            Object android,  View root, int localFieldCount
            , LinearLayout view
            , NestedScrollView view1
            , TextView view2
            , TextView view3
            , TextView view4
            , TextView view5
    ) {
        super(android, root, localFieldCount);
        this.llBottom=  view;
        this.nest=  view1;
        this.text=  view2;
        this.tvQuit=  view3;
        this.tvSure=  view4;
        this.tvTop=  view5;
    }
}
