/*
 * Declares the account dialog binding for the dialog_binding_account layout, holding two edit
 * fields, two text buttons and a top text view as final fields. The inflate overloads create it
 * without a parent through ViewDataBinding.inflateInternal.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class DialogAccountBinding extends ViewDataBinding {
    // 包含控件
    public final AppCompatEditText editAuth;

    public final AppCompatEditText editName;

    public final TextView tvCancel;

    public final TextView tvOk;

    public final AppCompatTextView tvTop;
    /**
     * Parameters bind by position: text to editAuth, text1 to editName, view to tvCancel, view1 to
     * tvOk and textView to tvTop, so a subclass must pass them in that order.
     */
    protected DialogAccountBinding(
              @NonNull Object android, @NonNull View root,
              int localFieldCount
            , AppCompatEditText text
            , AppCompatEditText text1
            , TextView view
            , TextView view1
            , AppCompatTextView textView) {
        super(android, root, localFieldCount);
        this.editAuth=  text;
        this.editName=  text1;
        this.tvCancel=  view;
        this.tvOk=  view1;
        this.tvTop=  textView;
    }
    @NonNull
    public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 已弃用，请改用 {@link #inflate(LayoutInflater)}。
     */

    @Deprecated
    @NonNull
    public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater, Object android) {
        return (DialogAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_binding_account, null, false, android);
    }
}
