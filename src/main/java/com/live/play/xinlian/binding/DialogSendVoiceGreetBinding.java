/*
 * View binding for the dialog_send_voice_greet layout. inflate creates the view tree and passes it
 * to bind, which finds the cancel, name and send TextViews by id and stores them with the
 * LinearLayout root. The fields stay fixed for the life of the binding, and getRoot returns the
 * view to show in the dialog.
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

public final class DialogSendVoiceGreetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendText;

  private DialogSendVoiceGreetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView nameText, @NonNull TextView sendText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.nameText = nameText;
    this.sendText = sendText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendVoiceGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendVoiceGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the view is added afterwards only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_voice_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendVoiceGreetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to LinearLayout, so a layout with another
      // root type fails here with ClassCastException.
      return new DialogSendVoiceGreetBinding((LinearLayout) rootView, cancelText, nameText,
          sendText);
    }
    // The id from the last lookup names the view that was missing; for example, with tv_cancel
    // present and tv_name absent, the exception reports tv_name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
