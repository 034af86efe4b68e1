/*
 * Binds an already inflated layout by finding seven required views under a LinearLayout root. bind
 * looks them up one at a time in a fixed order and throws at the first one missing. Otherwise it
 * builds a holder whose final public fields expose the views. No inflate method is offered, so
 * callers inflate the layout themselves.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;

public final class RepairDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView ivRepair;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout rlCloseMsg;

  @NonNull
  public final RelativeLayout rlRepair;

  @NonNull
  public final AppCompatTextView tvCloseMsg;

  @NonNull
  public final TextView tvMsgText;

  private RepairDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView ivRepair, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout rlCloseMsg, @NonNull RelativeLayout rlRepair,
      @NonNull AppCompatTextView tvCloseMsg, @NonNull TextView tvMsgText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRepair = ivRepair;
    this.layoutContainer = layoutContainer;
    this.rlCloseMsg = rlCloseMsg;
    this.rlRepair = rlRepair;
    this.tvCloseMsg = tvCloseMsg;
    this.tvMsgText = tvMsgText;
  }

  @NonNull
  public static RepairDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id still names the view not found;
    // for example, a layout without rl_repair passes four lookups, then breaks with id set to
    // R.id.rl_repair.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_repair;
      // The view under iv_repair is cast to AppCompatTextView, so the layout must declare a text
      // view under that id.
      AppCompatTextView ivRepair = (AppCompatTextView) rootView.findViewById(id);
      if (ivRepair == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = (FrameLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.rl_close_msg;
      RelativeLayout rlCloseMsg = (RelativeLayout) rootView.findViewById(id);
      if (rlCloseMsg == null) {
        break missingId;
      }

      id = R.id.rl_repair;
      RelativeLayout rlRepair = (RelativeLayout) rootView.findViewById(id);
      if (rlRepair == null) {
        break missingId;
      }

      id = R.id.tv_close_msg;
      AppCompatTextView tvCloseMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvCloseMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      TextView tvMsgText = (TextView) rootView.findViewById(id);
      if (tvMsgText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, which throws ClassCastException for any other
      // root type.
      return new RepairDialogBinding((LinearLayout) rootView, ivClose, ivRepair, layoutContainer,
          rlCloseMsg, rlRepair, tvCloseMsg, tvMsgText);
    }
    // Reports the missing view by its full resource name, and the exception thrown is a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
