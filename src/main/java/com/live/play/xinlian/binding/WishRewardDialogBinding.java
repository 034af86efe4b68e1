/*
 * Abstract data-binding holder for the dialog_wish_reward layout, exposing three text views and
 * two images, which a subclass sets through the protected constructor. inflate does not build the
 * holder directly. It asks the data binding library to inflate the layout with no parent and
 * return the binding it maps to that layout, then casts the result to this type.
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

public abstract class WishRewardDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView valueText;

  protected WishRewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView firstImage, AppCompatImageView secondImage,
      AppCompatTextView descriptionText, AppCompatTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
  }

  @NonNull
  public static WishRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WishRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root unattached and without parent layout params.
    // If the layout maps to another binding type, the cast throws ClassCastException.
    return (WishRewardDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_wish_reward, null, false, component);
  }
}
