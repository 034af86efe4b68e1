/*
 * View binding for the dialog_receive_call layout: a RelativeLayout root with avatar, name, tip
 * and content texts and separate agree and reject areas. inflate builds the tree and bind looks up
 * thirteen required children by id in a fixed order, failing fast on the first missing one.
 * Callers fill in caller details through the public fields and attach accept and reject handling
 * to the agree and reject views.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class ReceiveCallBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found at R.id.agree; holds the agree image and text.
   */
  @NonNull
  public final ConstraintLayout agreeLayout;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView ivAgree;

  @NonNull
  public final CardView ivCardView;

  @NonNull
  public final AppCompatImageView ivReject;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Found at R.id.reject, the counterpart of agreeLayout.
   */
  @NonNull
  public final ConstraintLayout rejectLayout;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvReject;

  /**
   * Filled from the view at R.id.tv_text; the constructor parameter is still named tvText.
   */
  @NonNull
  public final AppCompatTextView contentText;

  private ReceiveCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout agreeLayout, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatImageView ivAgree, @NonNull CardView ivCardView,
      @NonNull AppCompatImageView ivReject, @NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout rejectLayout, @NonNull RelativeLayout rlPrice,
      @NonNull AppCompatTextView tips, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvReject, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.avatar = avatar;
    this.ivAgree = ivAgree;
    this.ivCardView = ivCardView;
    this.ivReject = ivReject;
    this.nameText = nameText;
    this.rejectLayout = rejectLayout;
    this.rlPrice = rlPrice;
    this.tips = tips;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
    this.contentText = tvText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; inflation is always unattached, and the view is
    // added afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receive_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveCallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookups run in field order from agree to tv_text, and each one overwrites id before it
    // runs, so the id left behind is the one that failed.
    missingId: {
      id = R.id.agree;
      ConstraintLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      AppCompatImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_cardView;
      CardView ivCardView = rootView.findViewById(id);
      if (ivCardView == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      AppCompatImageView ivReject = rootView.findViewById(id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.reject;
      ConstraintLayout rejectLayout = rootView.findViewById(id);
      if (rejectLayout == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = rootView.findViewById(id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      AppCompatTextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // All thirteen views were found; the root cast requires a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new ReceiveCallBinding((RelativeLayout) rootView, agreeLayout, avatar, ivAgree,
          ivCardView, ivReject, nameText, rejectLayout, rlPrice, tips, tvAgree, tvReject, tvText);
    }
    // For example, if agree, avatar and iv_agree exist but iv_cardView does not, the loop breaks
    // there and the message names iv_cardView, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
