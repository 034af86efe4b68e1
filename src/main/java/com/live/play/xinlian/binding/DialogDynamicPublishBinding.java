/*
 * Declares typed fields for the dialog_dynamic_publish layout on the data-binding base class: a
 * close icon inside its container, a top image, a text line and a publish label. The inflate
 * methods hand the layout id to ViewDataBinding.inflateInternal, and the concrete subclass fills
 * the fields through the protected constructor.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class DialogDynamicPublishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final AppCompatTextView tvPublish;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * The views are stored as received; the subclass decides which inflated view fills which field.
   */
  protected DialogDynamicPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, AppCompatImageView ivTop, RelativeLayout rlClose,
      AppCompatTextView tvPublish, AppCompatTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.rlClose = rlClose;
    this.tvPublish = tvPublish;
    this.tvText = tvText;
  }

  @NonNull
  public static DialogDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDynamicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is detached and has no container layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dynamic_publish,
                null, false, component);
  }
}
