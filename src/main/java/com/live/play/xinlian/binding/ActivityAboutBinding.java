/*
 * Wraps the inflated activity_about layout and exposes its four required child views as final
 * fields, with the title bar wrapped in its own TitleBarBinding. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up every child by id and builds the instance
 * only when all of them are found; otherwise it throws, naming the first id it could not find.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;

public final class ActivityAboutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreeLl;

  @NonNull
  public final LinearLayout contactUsLl;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout agreeLl,
      @NonNull LinearLayout contactUsLl, @NonNull TitleBarBinding titleBar,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.agreeLl = agreeLl;
    this.contactUsLl = contactUsLl;
    this.titleBar = titleBar;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters; attaching,
    // if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // message below names the first missing view in lookup order.
    missingId: {
      id = R.id.agree_ll;
      LinearLayout agreeLl = rootView.findViewById(id);
      if (agreeLl == null) {
        break missingId;
      }

      id = R.id.contact_us_ll;
      LinearLayout contactUsLl = rootView.findViewById(id);
      if (contactUsLl == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found title bar view in TitleBarBinding so its children are reachable through
      // the titleBar field.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_version;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast.
      return new ActivityAboutBinding((LinearLayout) rootView, agreeLl, contactUsLl,
          binding_titleBar, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
