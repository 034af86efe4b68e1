/*
 * View binding for the dialog_server_forbid layout, whose only required child is the quit
 * TextView. inflate builds the tree and bind finds tv_quit and wraps it with the LinearLayout root
 * for the caller.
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

public final class DialogServerForbidBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView quitText;

  private DialogServerForbidBinding(@NonNull LinearLayout root, @NonNull TextView quitText) {
    this.root = root;
    this.quitText = quitText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogServerForbidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerForbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_server_forbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerForbidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_quit;
      TextView quitText = rootView.findViewById(id);
      if (quitText == null) {
        break missingId;
      }

      // The single lookup succeeded, so the binding is built; the root cast needs a LinearLayout
      // root.
      return new DialogServerForbidBinding((LinearLayout) rootView, quitText);
    }
    // Only a missing tv_quit reaches this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
