/*
 * Holds the tv_sys_normal text view of a layout whose root must be a LinearLayout. bind finds the
 * view by id and keeps the root privately, with no public accessor for it.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ChannelNormalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sysNormalText;

  private ChannelNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView sysNormalText) {
    this.rootView = rootView;
    this.sysNormalText = sysNormalText;
  }

  @NonNull
  public static ChannelNormalBinding bind(@NonNull View rootView) {
    int id = R.id.tv_sys_normal;
    TextView sysNormalText = (TextView) rootView.findViewById(id);
    if (sysNormalText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup, so a root that is not a LinearLayout throws
    // ClassCastException only when the child exists.
    return new ChannelNormalBinding((LinearLayout) rootView, sysNormalText);
  }
}
