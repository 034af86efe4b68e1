/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its tv_sys_gift text view.
 * bind casts the root, looks up that one child by id and builds the holder. The root is stored
 * twice, as the private rootView and as the public rootLayout.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ChannelGiftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sysGiftText;

  private ChannelGiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView sysGiftText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sysGiftText = sysGiftText;
  }

  @NonNull
  public static ChannelGiftBinding bind(@NonNull View rootView) {
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id = R.id.tv_sys_gift;
    TextView sysGiftText = (TextView) rootView.findViewById(id);
    // A missing child fails at once with the resource name of the absent id, instead of yielding a
    // holder with a null field.
    if (sysGiftText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChannelGiftBinding((LinearLayout) rootView, rootLayout, sysGiftText);
  }
}
