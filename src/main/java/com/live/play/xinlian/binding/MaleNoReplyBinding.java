/*
 * View binding for the activity_male_no_reply layout. bind finds a FrameLayout container and an
 * included title bar, wraps the title bar in TitleBarBinding, and keeps both with the LinearLayout
 * root. inflate builds the tree first and can attach it to a parent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public final class MaleNoReplyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TitleBarBinding titleLayout;

  private MaleNoReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull TitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaleNoReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaleNoReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root takes the parent's layout params, then attaches it only on
    // request. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_male_no_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaleNoReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is an include; TitleBarBinding.bind runs only once
      // the null check has passed.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      return new MaleNoReplyBinding((LinearLayout) rootView, layoutContainer,
          binding_titleLayout);
    }
    // Reached only through a break, with id set to layout_container or title_layout, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
