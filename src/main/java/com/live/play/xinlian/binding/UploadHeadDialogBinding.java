/*
 * Typed handle for the dialog_up_load_head layout, exposing two image views and two text views.
 * inflate goes through the data-binding library, which inflates the layout and creates the
 * concrete subclass that fills these fields.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class UploadHeadDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivHead;
    @NonNull
    public final AppCompatTextView ivUpLoad;
    @NonNull
    public final AppCompatTextView tvText;

    protected UploadHeadDialogBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , AppCompatImageView ivClose
            , AppCompatImageView ivHead
            , AppCompatTextView ivUpLoad
            , AppCompatTextView tvText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.ivUpLoad = ivUpLoad;
        this.tvText = tvText;
    }

    @NonNull
    public static UploadHeadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the default binding component set globally via DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UploadHeadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the returned root to
        // a window or container itself.
        return ((UploadHeadDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_up_load_head, null, false, bindingComponent));
    }
}
