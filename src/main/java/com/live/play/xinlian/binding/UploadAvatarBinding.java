/*
 * Inflates the activity_login_upload_avatar screen and binds its ConstraintLayout root to a head
 * image, the RelativeLayout around it, a TitleBar and three text views. Both inflate overloads end
 * in bind, which resolves the six views in a fixed order and throws a NullPointerException naming
 * the first absent one. getRoot returns the root for callers to display.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class UploadAvatarBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivHead;

  public final RelativeLayout rlImg;

  public final TitleBar titleBar;

  public final AppCompatTextView tvImgStatus;

  public final AppCompatTextView tvOk;

  public final AppCompatTextView tvStatus;

  private UploadAvatarBinding(ConstraintLayout rootView,
      AppCompatImageView ivHead, RelativeLayout rlImg,
      TitleBar titleBar, AppCompatTextView tvImgStatus,
      AppCompatTextView tvOk, AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlImg = rlImg;
    this.titleBar = titleBar;
    this.tvImgStatus = tvImgStatus;
    this.tvOk = tvOk;
    this.tvStatus = tvStatus;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Screen-level shortcut: with no parent the inflater cannot apply the root's layout_ params from
   * the XML, and nothing is attached.
   */
  public static UploadAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UploadAvatarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so that the
    // returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_login_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UploadAvatarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = (AppCompatImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = (RelativeLayout) rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The cast is to the app's own TitleBar widget, so the layout must declare that class at
      // this ID or the cast fails with ClassCastException.
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_img_status;
      AppCompatTextView tvImgStatus = (AppCompatTextView) rootView.findViewById(id);
      if (tvImgStatus == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = (AppCompatTextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = (AppCompatTextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new UploadAvatarBinding((ConstraintLayout) rootView, ivHead, rlImg, titleBar,
          tvImgStatus, tvOk, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
