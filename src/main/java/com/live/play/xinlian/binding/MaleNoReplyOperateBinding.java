/*
 * Binds the operate dialog for the male no-reply list: cancel and delete-all texts with a divider
 * view under a LinearLayout root. The inflate overloads lead to bind, which looks up the three
 * views in order. bind throws NullPointerException on the first missing one, so all fields of a
 * returned instance are set.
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

public final class MaleNoReplyOperateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteAll;

  /**
   * Plain View taken from R.id.v_divider. Any view class with that ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private MaleNoReplyOperateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDeleteAll, @NonNull View divider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDeleteAll = tvDeleteAll;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaleNoReplyOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaleNoReplyOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout root for bind. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_male_no_reply_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaleNoReplyOperateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just looked up, so breaking out leaves the missing view's ID for the
    // error message.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // findViewById with no type narrowing, since the field is declared as View.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new MaleNoReplyOperateBinding((LinearLayout) rootView, tvCancel, tvDeleteAll, divider);
    }
    // Looks up the missing ID's resource name, such as the v_divider entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
