/*
 * Declares the five text-view fields of the rigorous-matters dialog binding, along with static
 * inflate methods. Both methods build dialog_rigorous_matters through
 * ViewDataBinding.inflateInternal with no parent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class DialogRigorousMattersBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView tvChoice;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textThird;

  /**
   * Parameters arrive in the order textFifth, textFirst, textFourth, textSecond, textThird.
   * textFifth is stored as tvAgree and textFourth as tvChoice, so a subclass must pass the tvAgree
   * view first and the tvChoice view third.
   */
  protected DialogRigorousMattersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textFifth, AppCompatTextView textFirst, AppCompatTextView textFourth,
      AppCompatTextView textSecond, AppCompatTextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = textFifth;
    this.textFirst = textFirst;
    this.tvChoice = textFourth;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @NonNull
  public static DialogRigorousMattersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent DataBindingUtil currently holds, which may be
    // null if none was set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRigorousMattersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the returned binding's root is not
    // attached to anything.
    return ViewDataBinding.<DialogRigorousMattersBinding>inflateInternal(inflater, R.layout.dialog_rigorous_matters, null, false, component);
  }
}
