/*
 * View binding for the dialog_share_code layout. bind looks up eight required children by id in a
 * fixed order and also exposes the ConstraintLayout root a second time as layoutShareCode. Callers
 * reach the QR area, the invite code text and the save, back and close views through the public
 * fields, with getRoot as the dialog content.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class DialogShareCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView codeImage;

  /**
   * Despite its name, ivSave holds the TextView found at R.id.iv_save.
   */
  @NonNull
  public final TextView ivSave;

  /**
   * This field is not looked up by id: bind passes the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutShareCode;

  @NonNull
  public final RelativeLayout qrLayout;

  @NonNull
  public final TextView tvInviteCode;

  private DialogShareCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView backImage,
      @NonNull ImageView closeImage, @NonNull ImageView codeImage, @NonNull TextView saveText,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout qrLayout,
      @NonNull TextView inviteCodeText) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.backImage = backImage;
    this.ivClose = closeImage;
    this.codeImage = codeImage;
    this.ivSave = saveText;
    this.layoutShareCode = contentLayout;
    this.qrLayout = qrLayout;
    this.tvInviteCode = inviteCodeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_share_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The checks run in declaration order and stop at the first null, so only one missing id is
    // ever reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView codeImage = rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      // The root view is reused as contentLayout instead of being found by id, so no null check is
      // needed; the cast requires a ConstraintLayout root.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rl_qr;
      RelativeLayout qrLayout = rootView.findViewById(id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView inviteCodeText = rootView.findViewById(id);
      if (inviteCodeText == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as contentLayout.
      return new DialogShareCodeBinding((ConstraintLayout) rootView, imageView2, imageView4,
          backImage, closeImage, codeImage, saveText, contentLayout, qrLayout, inviteCodeText);
    }
    // Only a break reaches here, so id names the lookup that failed; for example, if every view up
    // to iv_save exists but rl_qr does not, the message names rl_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
