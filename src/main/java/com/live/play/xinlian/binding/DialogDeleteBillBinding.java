/*
 * Wraps the dialog_delete_bill layout, a LinearLayout holding a cancel and a delete-all text view,
 * in typed fields. inflate leads into bind, which looks up both children by id and throws a
 * NullPointerException naming the first missing one. Only a fully found tree reaches the private
 * constructor.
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

public final class DialogDeleteBillBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The parameter names differ from the fields: cancel fills tvCancel and deleteAll fills
   * tvDeleteAll.
   */
  private DialogDeleteBillBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancel,
      @NonNull TextView deleteAll) {
    this.rootLayout = rootLayout;
    this.tvCancel = cancel;
    this.tvDeleteAll = deleteAll;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogDeleteBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_bill, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBillBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If tv_cancel is absent, id stays R.id.tv_cancel and tv_delete_all is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView deleteAll = rootView.findViewById(id);
      if (deleteAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogDeleteBillBinding((LinearLayout) rootView, cancel, deleteAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
