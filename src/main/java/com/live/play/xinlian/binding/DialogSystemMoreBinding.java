/*
 * View binding for the dialog_system_more layout: a ConstraintLayout root with cancel and
 * delete-all TextViews and a divider view. inflate builds the tree and bind finds the three
 * children by id before wrapping them, and callers attach click handling through the public
 * fields.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class DialogSystemMoreBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final View divider;

  private DialogSystemMoreBinding(@NonNull ConstraintLayout root, @NonNull TextView cancelText,
      @NonNull TextView deleteAllText, @NonNull View divider) {
    this.root = root;
    this.tvCancel = cancelText;
    this.tvDeleteAll = deleteAllText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSystemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the view is added afterwards only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_system_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView deleteAllText = rootView.findViewById(id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The divider is typed as a plain View, so any widget at v_divider passes this check; only
      // its absence fails.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new DialogSystemMoreBinding((ConstraintLayout) rootView, cancelText, deleteAllText,
          divider);
    }
    // id still holds the failed lookup; with both TextViews present and v_divider absent, the
    // message names v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
