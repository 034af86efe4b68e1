/*
 * Binds the intimacy dialog layout, whose root is a CardView. The layout holds a confirm text, a
 * LinearLayout container, and title, value and hint texts. Both inflate paths finish in bind,
 * which finds the five views by ID in order and throws on the first missing one. That way a
 * returned instance never has a null field.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class IntimacyBinding {
  /**
   * Typed as CardView because bind casts the supplied root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnSure;

  /**
   * Container view from ll_container. This class binds it but adds nothing to it.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvIntimacyHint;

  @NonNull
  public final TextView tvIntimacyTitle;

  @NonNull
  public final TextView tvIntimacyValue;

  private IntimacyBinding(@NonNull CardView rootView, @NonNull TextView btnSure,
      @NonNull LinearLayout llContainer, @NonNull TextView tvIntimacyHint,
      @NonNull TextView tvIntimacyTitle, @NonNull TextView tvIntimacyValue) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.llContainer = llContainer;
    this.tvIntimacyHint = tvIntimacyHint;
    this.tvIntimacyTitle = tvIntimacyTitle;
    this.tvIntimacyValue = tvIntimacyValue;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root. The separate addView
    // then attaches it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntimacyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so a break lands at the exception with the name of the
    // first view not found.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_hint;
      TextView tvIntimacyHint = rootView.findViewById(id);
      if (tvIntimacyHint == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_title;
      TextView tvIntimacyTitle = rootView.findViewById(id);
      if (tvIntimacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = rootView.findViewById(id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      // ClassCastException here means the view passed to bind was not a CardView.
      return new IntimacyBinding((CardView) rootView, btnSure, llContainer, tvIntimacyHint,
          tvIntimacyTitle, tvIntimacyValue);
    }
    // For example, a layout without tv_intimacy_value fails with that entry's full resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
