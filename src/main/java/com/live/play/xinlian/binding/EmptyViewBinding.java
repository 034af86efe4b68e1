/*
 * Binds a layout whose root is a ConstraintLayout, exposing an image and two text views. bind
 * casts the root first, then finds empty_img, empty_tv and tv_more in that order. It leaves at the
 * first one that is absent and throws with that view's resource name. The root is kept both
 * privately and as the public rootLayout.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class EmptyViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatTextView moreText;

  private EmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText, @NonNull AppCompatTextView moreText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.moreText = moreText;
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when all the children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.empty_img;
      ImageView emptyIcon = (ImageView) rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      // The tv_more view must be an AppCompatTextView or a subclass of it; a plain TextView with
      // this id fails the cast.
      AppCompatTextView moreText = (AppCompatTextView) rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      return new EmptyViewBinding((ConstraintLayout) rootView, rootLayout, emptyIcon, emptyText,
          moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
