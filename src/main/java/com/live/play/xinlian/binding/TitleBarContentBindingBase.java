/*
 * Abstract holder that exposes the root ConstraintLayout and the nested TitleBarBinding as final
 * fields, both assigned once when the subclass constructor calls super.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarContentBindingBase extends ViewDataBinding{
    public final ConstraintLayout rootLayout;
    /**
     * Null when the subclass found no view for it.
     */
    public final TitleBarBinding titleBar;
    

    protected TitleBarContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , TitleBarBinding titleBar
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        
    }
}
