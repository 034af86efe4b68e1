/*
 * Declares typed fields for the dialog_common_call layout on top of the data-binding base class:
 * video and voice call rows, their price labels and a cancel button. The inflate methods pass the
 * layout id to ViewDataBinding.inflateInternal, which builds the concrete binding. The field
 * values arrive through the protected constructor from that subclass.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class DialogCommonCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvVideoCall;

  @NonNull
  public final AppCompatTextView tvVideoMoney;

  @NonNull
  public final AppCompatTextView tvVoiceCall;

  @NonNull
  public final AppCompatTextView tvVoiceMoney;

  /**
   * The component and local field count go to the base class unchanged. Views are stored as
   * received, so the caller decides which inflated view lands in which field.
   */
  protected DialogCommonCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RelativeLayout rlVideo, RelativeLayout rlVoice, TextView tvCancel,
      AppCompatTextView tvVideoCall, AppCompatTextView tvVideoMoney,
      AppCompatTextView tvVoiceCall, AppCompatTextView tvVoiceMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rlVideo = rlVideo;
    this.rlVoice = rlVoice;
    this.tvCancel = tvCancel;
    this.tvVideoCall = tvVideoCall;
    this.tvVideoMoney = tvVideoMoney;
    this.tvVoiceCall = tvVoiceCall;
    this.tvVoiceMoney = tvVoiceMoney;
  }

  @NonNull
  public static DialogCommonCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no container layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_call,
                null, false, component);
  }
}
