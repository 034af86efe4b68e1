/*
 * View binding for the activity_log_off layout. inflate creates the view tree, and bind looks up
 * the status bar, title bar and four text views by id. The object keeps those references plus the
 * ConstraintLayout root. A missing view stops bind with a NullPointerException that names its
 * resource.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class LogOffBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvChoice;

  @NonNull
  public final AppCompatTextView tvLogout;

  private LogOffBinding(@NonNull ConstraintLayout rootView, @NonNull StatusBarView statusBar,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tvChoice, @NonNull AppCompatTextView tvLogout) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvChoice = tvChoice;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root the parent's layout params without adding
    // it; the explicit addView then attaches it. This requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogOffBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id before calling findViewById, so the first
    // missing view decides the error. For example, if tv_1 is present but tv_2 is not, the break
    // leaves id at R.id.tv_2, and tv_choice and tv_logout are never searched.
    missingId: {
      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      AppCompatTextView tvChoice = rootView.findViewById(id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new LogOffBinding((ConstraintLayout) rootView, statusBar, titleBar, tv1, tv2, tvChoice,
          tvLogout);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
