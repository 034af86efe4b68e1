/*
 * Exposes the views of a wheel picker dialog as public final fields for data binding; a concrete
 * subclass finds the views and hands them to the protected constructor, which forwards the
 * component, root and local field count to ViewDataBinding.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.pickerview.view.WheelView;

public abstract class BaseWheelDialogBinding extends ViewDataBinding {

    public final TextView t;

    public final ImageView cancelTv;

    public final LinearLayout container;

    public final TextView sureTv;

    public final WheelView wheelView1;

    /**
     * Subclasses pass the views by position, so the argument order must match: cancelView is
     * stored in cancelTv, sureText in sureTv and wheelView in wheelView1.
     */
    protected BaseWheelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView t
            , ImageView cancelView
            , LinearLayout container
            , TextView sureText
            , WheelView wheelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.t = t;
        this.cancelTv = cancelView;
        this.container = container;
        this.sureTv = sureText;
        this.wheelView1 = wheelView;
    }
}
