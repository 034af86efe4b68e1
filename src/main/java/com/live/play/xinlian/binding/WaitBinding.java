/*
 * Binds a layout rooted in a RelativeLayout to twelve child views: seven text views, a button, an
 * image, two linear layouts and a frame. bind looks each id up in a fixed order, leaves the
 * labelled block at the first missing one and throws with its resource name. The root is cast only
 * after every child is found, and it is stored twice, as the private rootView and the public
 * rootLayout. Field names do not follow the ids, so each field's comment gives the id it holds.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class WaitBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acceptTv;

  /**
   * Holds the fl_video_price frame, which the constructor receives as videoPriceLayout.
   */
  @NonNull
  public final FrameLayout hintBubble;

  /**
   * Holds the ll_control_panel layout.
   */
  @NonNull
  public final LinearLayout waitingLayout;

  /**
   * Holds the new_comer_dec_tv view.
   */
  @NonNull
  public final TextView newcomerDescText;

  /**
   * Holds the ImageView new_comer_img.
   */
  @NonNull
  public final ImageView newcomerLayout;

  /**
   * Holds the LinearLayout new_comer_ll.
   */
  @NonNull
  public final LinearLayout newcomerRemindLayout;

  @NonNull
  public final Button newComerRemindButton;

  @NonNull
  public final TextView newcomerTitleText;

  /**
   * Holds new_comer_welfare_img, which must be a TextView for the cast in bind to succeed.
   */
  @NonNull
  public final TextView newcomerWelfareText;

  /**
   * Holds the reject_tv view.
   */
  @NonNull
  public final TextView rejectBtn;

  /**
   * Holds the tip_tv view.
   */
  @NonNull
  public final TextView waitStatusText;

  /**
   * Holds the tv_video_price view.
   */
  @NonNull
  public final TextView hintText;

  /**
   * The root view again, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private WaitBinding(@NonNull RelativeLayout rootView, @NonNull TextView acceptText,
      @NonNull FrameLayout videoPriceLayout, @NonNull LinearLayout controlPanelLayout,
      @NonNull TextView newComerDescText, @NonNull ImageView newComerIcon,
      @NonNull LinearLayout newComerLayout, @NonNull Button newComerRemindButton,
      @NonNull TextView newComerTitleText, @NonNull TextView newComerWelfareText,
      @NonNull TextView rejectText, @NonNull TextView tipText, @NonNull TextView videoPriceText,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.acceptTv = acceptText;
    this.hintBubble = videoPriceLayout;
    this.waitingLayout = controlPanelLayout;
    this.newcomerDescText = newComerDescText;
    this.newcomerLayout = newComerIcon;
    this.newcomerRemindLayout = newComerLayout;
    this.newComerRemindButton = newComerRemindButton;
    this.newcomerTitleText = newComerTitleText;
    this.newcomerWelfareText = newComerWelfareText;
    this.rejectBtn = rejectText;
    this.waitStatusText = tipText;
    this.hintText = videoPriceText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static WaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept_tv;
      TextView acceptText = (TextView) rootView.findViewById(id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.fl_video_price;
      FrameLayout videoPriceLayout = (FrameLayout) rootView.findViewById(id);
      if (videoPriceLayout == null) {
        break missingId;
      }

      id = R.id.ll_control_panel;
      LinearLayout controlPanelLayout = (LinearLayout) rootView.findViewById(id);
      if (controlPanelLayout == null) {
        break missingId;
      }

      id = R.id.new_comer_dec_tv;
      TextView newComerDescText = (TextView) rootView.findViewById(id);
      if (newComerDescText == null) {
        break missingId;
      }

      id = R.id.new_comer_img;
      ImageView newComerIcon = (ImageView) rootView.findViewById(id);
      if (newComerIcon == null) {
        break missingId;
      }

      id = R.id.new_comer_ll;
      LinearLayout newComerLayout = (LinearLayout) rootView.findViewById(id);
      if (newComerLayout == null) {
        break missingId;
      }

      id = R.id.new_comer_remind_btn;
      Button newComerRemindButton = (Button) rootView.findViewById(id);
      if (newComerRemindButton == null) {
        break missingId;
      }

      id = R.id.new_comer_title_tv;
      TextView newComerTitleText = (TextView) rootView.findViewById(id);
      if (newComerTitleText == null) {
        break missingId;
      }

      id = R.id.new_comer_welfare_img;
      TextView newComerWelfareText = (TextView) rootView.findViewById(id);
      if (newComerWelfareText == null) {
        break missingId;
      }

      id = R.id.reject_tv;
      TextView rejectText = (TextView) rootView.findViewById(id);
      if (rejectText == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView videoPriceText = (TextView) rootView.findViewById(id);
      if (videoPriceText == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a root that is not a RelativeLayout is detected
      // only once every child has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new WaitBinding((RelativeLayout) rootView, acceptText, videoPriceLayout,
          controlPanelLayout, newComerDescText, newComerIcon, newComerLayout, newComerRemindButton,
          newComerTitleText, newComerWelfareText, rejectText, tipText, videoPriceText, rootLayout);
    }
    // Example: if only tip_tv is missing, the ten lookups before it succeed and id still holds
    // R.id.tip_tv at the break. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
