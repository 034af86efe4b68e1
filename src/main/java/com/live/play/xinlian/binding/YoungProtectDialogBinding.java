/*
 * Typed handle for the dialog_young_protect_layout layout, exposing an image view, two layouts and
 * two text views. inflate asks the data-binding library to inflate that layout with no parent. The
 * library builds the concrete subclass, and that subclass's constructor fills these final fields.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class YoungProtectDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llYoungEnter;
    @NonNull
    public final RelativeLayout rlClose;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvYoungConfirm;

    /**
     * Each field is assigned once here, and the subclass chooses which mapped view goes to which
     * parameter.
     */
    protected YoungProtectDialogBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView ivClose
            , LinearLayout llYoungEnter
            , RelativeLayout rlClose
            , TextView tvText
            , TextView tvYoungConfirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llYoungEnter = llYoungEnter;
        this.rlClose = rlClose;
        this.tvText = tvText;
        this.tvYoungConfirm = tvYoungConfirm;
    }

    @NonNull
    public static YoungProtectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static YoungProtectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller must place the
        // root itself. The cast relies on the library building this layout's binding.
        return ((YoungProtectDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_young_protect_layout, null, false, bindingComponent));
    }
}
