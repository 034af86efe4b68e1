/*
 * Binds the include_version_dialog layout, whose root is a ConstraintLayout, to eight child views:
 * a frame, an image, a progress bar, a height-limited scroll view and four text views. inflate
 * creates the layout and passes its root to bind, while bind can also be called on a view inflated
 * elsewhere. bind finds each child by id in a fixed order and throws NullPointerException naming
 * the first one absent. A returned binding therefore has every field set, and getRoot gives back
 * the root view.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.MaxHeightScrollView;

public final class VersionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout updateLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView foundNewVersionText;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView updateAnnouncementText;

  @NonNull
  public final TextView versionText;

  private VersionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout updateLayout, @NonNull ImageView closeButton,
      @NonNull ProgressBar progressBar, @NonNull MaxHeightScrollView scrollView,
      @NonNull TextView foundNewVersionText, @NonNull TextView updateButton,
      @NonNull TextView updateAnnouncementText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.updateLayout = updateLayout;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.foundNewVersionText = foundNewVersionText;
    this.updateButton = updateButton;
    this.updateAnnouncementText = updateAnnouncementText;
    this.versionText = versionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs. The parent, when given, still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.include_version_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; with a null
      // parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the missing view for the
    // message at the end.
    missingId: {
      id = R.id.fl_update;
      FrameLayout updateLayout = (FrameLayout) rootView.findViewById(id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv;
      // The sv child must be a MaxHeightScrollView; any other view type with this id fails the
      // cast with ClassCastException.
      MaxHeightScrollView scrollView = (MaxHeightScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_found_new_version;
      TextView foundNewVersionText = (TextView) rootView.findViewById(id);
      if (foundNewVersionText == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView updateButton = (TextView) rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.tv_update_announcement;
      TextView updateAnnouncementText = (TextView) rootView.findViewById(id);
      if (updateAnnouncementText == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionText = (TextView) rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root is cast last, after all eight children are found, so a root of the wrong type is
      // reported only when no child is missing.
      return new VersionDialogBinding((ConstraintLayout) rootView, updateLayout, closeButton,
          progressBar, scrollView, foundNewVersionText, updateButton, updateAnnouncementText,
          versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
