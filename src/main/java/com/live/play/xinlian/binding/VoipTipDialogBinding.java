/*
 * Holds the three text views of the dialog_voip_tip layout under a LinearLayout root. inflate
 * creates the tree and hands it to bind, which requires all three IDs and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class VoipTipDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToChat;

  private VoipTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSendGift,
      @NonNull TextView tvTips, @NonNull TextView tvToChat) {
    this.rootView = rootView;
    this.tvSendGift = tvSendGift;
    this.tvTips = tvTips;
    this.tvToChat = tvToChat;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoipTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and the view is added below
    // when the caller asks. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_voip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoipTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup ends the block. For example, if only tv_tips is absent, id holds
    // R.id.tv_tips when the exception message is built.
    missingId: {
      id = R.id.tv_send_gift;
      TextView tvSendGift = (TextView) rootView.findViewById(id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_to_chat;
      TextView tvToChat = (TextView) rootView.findViewById(id);
      if (tvToChat == null) {
        break missingId;
      }

      return new VoipTipDialogBinding((LinearLayout) rootView, tvSendGift, tvTips, tvToChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
