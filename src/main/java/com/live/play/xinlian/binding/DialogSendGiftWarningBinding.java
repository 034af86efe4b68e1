/*
 * View binding for the dialog_send_gift_warning layout. inflate builds the view tree and then
 * hands it to bind, which looks up three required TextViews by id and wraps them with the
 * LinearLayout root. Callers use getRoot as the dialog content and the public fields to set text
 * or click listeners.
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

public final class DialogSendGiftWarningBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView tipText;

  private DialogSendGiftWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseText, @NonNull TextView closeText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.chooseText = chooseText;
    this.closeText = closeText;
    this.tipText = tipText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so bind sees the
    // layout's own root and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_gift_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftWarningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_choose_pic;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.tv_close_pic;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSendGiftWarningBinding((LinearLayout) rootView, chooseText, closeText,
          tipText);
    }
    // Reached only through a break, so id still holds the failed lookup; if tv_choose_pic is found
    // but tv_close_pic is not, the message names tv_close_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
