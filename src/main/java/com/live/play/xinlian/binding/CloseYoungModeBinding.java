/*
 * Declares the data-binding type for the activity_close_young_mode layout, exposing a split edit
 * text, a title bar and two text views as final fields. The class is abstract, and the inflate
 * methods go through ViewDataBinding.inflateInternal, which creates the binding registered for the
 * layout and returns it as this type. The one-argument inflate supplies the default binding
 * component and then defers to the deprecated overload.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.live.play.xinlian.widget.young.SplitEditTextView;

public abstract class CloseYoungModeBinding extends ViewDataBinding {
    @NonNull
    public final SplitEditTextView splitEditText;

    @NonNull
    public final TitleBar titleBar2;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * The views are supplied by the subclass; _localFieldCount tells ViewDataBinding how many
     * observable fields it must track.
     */
    protected CloseYoungModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               SplitEditTextView splitEditText, TitleBar titleBar2, TextView primaryText,
                               TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splitEditText = splitEditText;
        this.titleBar2 = titleBar2;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static CloseYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set globally through DataBindingUtil, which is null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CloseYoungModeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root is detached and the
        // caller must place it, for example as an activity's content view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_close_young_mode, null, false, component);
    }
}
