/*
 * Holds the views of one user item row, found once after the row has been inflated elsewhere,
 * since only bind is offered here. bind looks up eight children in order, from about_tv to
 * status_tv, and builds the holder only when all exist. The first missing one ends the lookup, and
 * its resource name goes into a NullPointerException. The root passed in must be a LinearLayout,
 * since it is cast to one.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class UserItemBinding {
  /**
   * Root of the row, kept private with no getter in this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView inlineImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutText,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView headImage,
      @NonNull CardView cardView, @NonNull AppCompatImageView inlineImage,
      @NonNull TextView nameText, @NonNull ImageView statusImage, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.contentLayout = contentLayout;
    this.headImage = headImage;
    this.cardView = cardView;
    this.inlineImage = inlineImage;
    this.nameText = nameText;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error after the block names the view that failed.
    int id;
    missingId: {
      id = R.id.about_tv;
      TextView aboutText = (TextView) rootView.findViewById(id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.content_ll;
      // content_ll is a LinearLayout found inside the root and is distinct from rootView.
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_img;
      AppCompatImageView headImage = (AppCompatImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_inline;
      AppCompatImageView inlineImage = (AppCompatImageView) rootView.findViewById(id);
      if (inlineImage == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImage = (ImageView) rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a wrong root class shows up as
      // ClassCastException only when every child is present.
      return new UserItemBinding((LinearLayout) rootView, aboutText, contentLayout, headImage,
          cardView, inlineImage, nameText, statusImage, statusText);
    }
    // Example: if status_img is missing, the six earlier lookups pass, id stays R.id.status_img,
    // and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
