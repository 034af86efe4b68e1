/*
 * Abstract data-binding class for the greet dialog layout, exposing its input field, its cancel
 * and confirm texts, and its limit text. The layout root is held by ViewDataBinding, not by a
 * field here. The inflate methods defer to ViewDataBinding.inflateInternal, which returns the
 * binding registered for the layout ID.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class GreetDialogBinding extends ViewDataBinding {

    public final EditText etInput;
    public final TextView tvGreetCancel;
    public final TextView tvGreetConfirm;
    public final TextView tvGreetLimit;


    /**
     * _localFieldCount is the number of observable fields a subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected GreetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, TextView tvGreetCancel, TextView tvGreetConfirm, TextView tvGreetLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.tvGreetCancel = tvGreetCancel;
        this.tvGreetConfirm = tvGreetConfirm;
        this.tvGreetLimit = tvGreetLimit;
    }

    @NonNull
    public static GreetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GreetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attach false, so the root comes back detached and the caller must add it
        // to a container.
        return (GreetDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_greet, (android.view.ViewGroup)null, false, component);
    }
}
