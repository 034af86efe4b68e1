/*
 * Holds the two text views of the dialog_send_pic_warning layout under a LinearLayout root.
 * inflate builds the view tree and passes it to bind, which looks up both IDs and throws if either
 * is missing.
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

public final class SendPicWarningDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChoosePic;

  @NonNull
  public final TextView tvDoNotShow;

  private SendPicWarningDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChoosePic, @NonNull TextView tvDoNotShow) {
    this.rootView = rootView;
    this.tvChoosePic = tvChoosePic;
    this.tvDoNotShow = tvDoNotShow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendPicWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendPicWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params, and attaching
    // happens below, so the method returns the inflated root itself rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_send_pic_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendPicWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_choose_pic;
      TextView tvChoosePic = (TextView) rootView.findViewById(id);
      if (tvChoosePic == null) {
        break missingId;
      }

      id = R.id.tv_do_not_show;
      TextView tvDoNotShow = (TextView) rootView.findViewById(id);
      if (tvDoNotShow == null) {
        break missingId;
      }

      return new SendPicWarningDialogBinding((LinearLayout) rootView, tvChoosePic, tvDoNotShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
