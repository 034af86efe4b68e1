/*
 * Holds the views of the common top message layout, found once so callers can fill in the avatar,
 * name, message and reply text. inflate hands the inflated root to bind, which checks six child
 * ids in order. bind builds the holder only when all six are present; otherwise it throws with the
 * resource name of the first missing id. The root is stored twice: as rootView behind getRoot and
 * as the public layout field.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class CommonTopMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into both. This field gives public access
   * to it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView replyText;

  @NonNull
  public final View separatorView;

  private CommonTopMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull CardView cardView,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView msgText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView replyText,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.layout = layout;
    this.cardView = cardView;
    this.headImage = headImage;
    this.msgText = msgText;
    this.nameText = nameText;
    this.replyText = replyText;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the layout root rather than the
    // parent. Attaching happens manually below.
    View root = inflater.inflate(R.layout.common_top_message_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // before any missing-id check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView headImage = (AppCompatImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView msgText = (AppCompatTextView) rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      AppCompatTextView replyText = (AppCompatTextView) rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      // R.id.view is kept as a plain View, so any view class is accepted for it.
      id = R.id.view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      return new CommonTopMessageBinding((ConstraintLayout) rootView, layout, cardView, headImage,
          msgText, nameText, replyText, separatorView);
    }
    // Example: if tv_name is missing, the checks for iv_cardView, iv_head and tv_msg pass, id is
    // left at R.id.tv_name, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
