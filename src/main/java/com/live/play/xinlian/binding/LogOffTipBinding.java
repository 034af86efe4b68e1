/*
 * Binds the log-off tip dialog: a centre text with cancel and confirm texts under a LinearLayout
 * root. Callers inflate through either inflate overload or pass an inflated view to bind. bind
 * resolves all three views and throws NullPointerException, naming the view, if one is missing.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public final class LogOffTipBinding {
  /**
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvSure;

  private LogOffTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCenterText, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCenterText = tvCenterText;
    this.tvSure = tvSure;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogOffTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogOffTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root, not the parent. Attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_log_off_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogOffTipBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so a break reports the first absent view. For example,
    // a missing tv_center_text is named even if tv_sure is also missing.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = rootView.findViewById(id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LogOffTipBinding((LinearLayout) rootView, tvCancel, tvCenterText, tvSure);
    }
    // Produces a readable package:type/entry name for the message instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
