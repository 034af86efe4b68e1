/*
 * Declares the fifteen view fields of the perfect-info dialog binding and the static inflate entry
 * points that create it. The protected constructor stores the views that a subclass hands in after
 * mapping the layout. Both inflate methods build dialog_perfect_info through
 * ViewDataBinding.inflateInternal with no parent, so the returned root is not attached to
 * anything.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class DialogPerfectInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlEmotion;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlOldHome;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvComfirm;

  @NonNull
  public final AppCompatTextView tvEmotion;

  @NonNull
  public final AppCompatTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvHome;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views follow in alphabetical order of
   * their field names, from editText to tvHome, and a subclass must pass its mapped slots in
   * exactly that order.
   */
  protected DialogPerfectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, AppCompatImageView ivTop, RelativeLayout rlAbout,
      RelativeLayout rlEmotion, RelativeLayout rlHeight, RelativeLayout rlOldHome,
      AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3, AppCompatTextView tv4,
      AppCompatTextView tvAbout, AppCompatTextView tvComfirm, AppCompatTextView tvEmotion,
      AppCompatTextView tvHeight, AppCompatTextView tvHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivTop = ivTop;
    this.rlAbout = rlAbout;
    this.rlEmotion = rlEmotion;
    this.rlHeight = rlHeight;
    this.rlOldHome = rlOldHome;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAbout = tvAbout;
    this.tvComfirm = tvComfirm;
    this.tvEmotion = tvEmotion;
    this.tvHeight = tvHeight;
    this.tvHome = tvHome;
  }

  @NonNull
  public static DialogPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent DataBindingUtil currently holds, which may be
    // null if none was ever set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates dialog_perfect_info with a null parent and attachToParent false, and hands
    // component on to the binding. The result is typed as this abstract class.
    return ViewDataBinding.<DialogPerfectInfoBinding>inflateInternal(inflater, R.layout.dialog_perfect_info, null, false, component);
  }
}
