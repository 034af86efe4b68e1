/*
 * Abstract base holding the six views of the phone-binding layout as public final fields. The
 * subclass constructor fills them once from its mapped bindings array, and nothing here reassigns
 * them.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.titlebar.TitleBar;

public abstract class BindPhoneBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvText;

  protected BindPhoneBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCode, AppCompatEditText etPhone, TitleBar titleBar, TextView tvCountdown,
      TextView tvNext, TextView tvText) {
    // BindPhoneBinding passes 0 as the local field count, which matches its onFieldChange always
    // returning false.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvCountdown = tvCountdown;
    this.tvNext = tvNext;
    this.tvText = tvText;
  }
}
