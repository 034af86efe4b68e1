/*
 * Wraps the inflated activity_anchor_price layout: a LinearLayout root holding three
 * RelativeLayout rows, three matching description text views and a title bar wrapped in
 * TitleBarBinding. inflate inflates the layout and calls bind. bind requires all seven ids,
 * building the binding only if each is found and otherwise throwing a NullPointerException that
 * names the first missing one in lookup order.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public final class ActivityAnchorPriceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llChatPrice;

  @NonNull
  public final RelativeLayout llVideoPrice;

  @NonNull
  public final RelativeLayout llVoicePrice;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvChatDes;

  @NonNull
  public final TextView tvVideoDes;

  @NonNull
  public final TextView tvVoiceDes;

  private ActivityAnchorPriceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llChatPrice, @NonNull RelativeLayout llVideoPrice,
      @NonNull RelativeLayout llVoicePrice, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvChatDes, @NonNull TextView tvVideoDes, @NonNull TextView tvVoiceDes) {
    this.rootView = rootView;
    this.llChatPrice = llChatPrice;
    this.llVideoPrice = llVideoPrice;
    this.llVoicePrice = llVoicePrice;
    this.titleBar = titleBar;
    this.tvChatDes = tvChatDes;
    this.tvVideoDes = tvVideoDes;
    this.tvVoiceDes = tvVoiceDes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; attachToParent is honoured by the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_anchor_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorPriceBinding bind(@NonNull View rootView) {
    int id;
    // Every exit from this block through break carries the id of the failed lookup. For example,
    // with ll_voice_price absent, the chat and video rows are found, id stays at
    // R.id.ll_voice_price, and no later view is looked up.
    missingId: {
      id = R.id.ll_chat_price;
      RelativeLayout llChatPrice = rootView.findViewById(id);
      if (llChatPrice == null) {
        break missingId;
      }

      id = R.id.ll_video_price;
      RelativeLayout llVideoPrice = rootView.findViewById(id);
      if (llVideoPrice == null) {
        break missingId;
      }

      id = R.id.ll_voice_price;
      RelativeLayout llVoicePrice = rootView.findViewById(id);
      if (llVoicePrice == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound through TitleBarBinding only after its root view is confirmed
      // non-null.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_chat_des;
      TextView tvChatDes = rootView.findViewById(id);
      if (tvChatDes == null) {
        break missingId;
      }

      id = R.id.tv_video_des;
      TextView tvVideoDes = rootView.findViewById(id);
      if (tvVideoDes == null) {
        break missingId;
      }

      id = R.id.tv_voice_des;
      TextView tvVoiceDes = rootView.findViewById(id);
      if (tvVoiceDes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAnchorPriceBinding((LinearLayout) rootView, llChatPrice, llVideoPrice,
          llVoicePrice, binding_titleBar, tvChatDes, tvVideoDes, tvVoiceDes);
    }
    // getResourceName converts the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
