/*
 * Collects the twenty-one child views of a RelativeLayout-rooted screen, plus the root itself,
 * into one holder of public final fields. bind walks the ids one after another with findViewById,
 * casting each result to the view type the layout must declare. It jumps out of the labelled block
 * at the first absent view. The constructor is reached only when every lookup succeeds, and it
 * copies its arguments into fields whose names differ from the resource ids. Callers therefore get
 * either every field non-null or an exception naming the first missing id.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.GiftAnimationItemView;
import com.live.play.xinlian.widget.ScrollImage;

public final class ChatBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Holds the call_income_tv view, which the constructor receives as callIncomeText.
   */
  @NonNull
  public final TextView liveScoreText;

  /**
   * Holds the call_time_tv view.
   */
  @NonNull
  public final TextView callDurationText;

  /**
   * Refers to the root RelativeLayout itself, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout bigGiftLayout;

  /**
   * Holds the gift_animation_view child, which must be a GiftAnimationItemView for the cast in
   * bind to succeed.
   */
  @NonNull
  public final GiftAnimationItemView giftMessageView;

  /**
   * Holds the gift_call_income_ll layout.
   */
  @NonNull
  public final LinearLayout incomeLayout;

  /**
   * Holds the gift_income_tv view.
   */
  @NonNull
  public final TextView giftScoreText;

  @NonNull
  public final ImageView handsFreeIcon;

  @NonNull
  public final LinearLayout handsFreeLayout;

  @NonNull
  public final LinearLayout hangUpLayout;

  @NonNull
  public final LinearLayout muteVoiceLayout;

  /**
   * Holds the ImageView more_img.
   */
  @NonNull
  public final ImageView moreBtn;

  /**
   * Holds the ping_value_tv view.
   */
  @NonNull
  public final TextView networkText;

  @NonNull
  public final ImageView rechargeIcon;

  /**
   * Holds the recharge_tip_ll layout.
   */
  @NonNull
  public final LinearLayout durationTipLayout;

  /**
   * Holds the recharge_tip_tv view.
   */
  @NonNull
  public final TextView durationTipText;

  /**
   * Holds the rv list.
   */
  @NonNull
  public final RecyclerView messageList;

  /**
   * Holds the scroll_image child, which must be a ScrollImage.
   */
  @NonNull
  public final ScrollImage bannerView;

  /**
   * An ImageView: the send_gift_img view.
   */
  @NonNull
  public final ImageView sendGiftLayout;

  /**
   * A LinearLayout: the send_gift_recharge_ll view.
   */
  @NonNull
  public final LinearLayout userGiftBtn;

  /**
   * A TextView: the tv_unread_msg view.
   */
  @NonNull
  public final TextView unreadMsgBtn;

  /**
   * Holds the ImageView voice_img.
   */
  @NonNull
  public final ImageView muteIcon;

  /**
   * Parameters arrive in the order bind finds them, which follows the resource ids rather than the
   * field names. Each one is stored once, so swapping two arguments of the same type here would
   * wire the wrong view to a field with no error.
   */
  private ChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView callIncomeText, @NonNull TextView callTimeText,
      @NonNull RelativeLayout rootLayout, @NonNull GiftAnimationItemView giftAnimationView,
      @NonNull LinearLayout giftCallIncomeLayout, @NonNull TextView giftIncomeText,
      @NonNull ImageView handsFreeIcon, @NonNull LinearLayout handsFreeLayout,
      @NonNull LinearLayout hangUpLayout, @NonNull LinearLayout muteVoiceLayout,
      @NonNull ImageView moreIcon, @NonNull TextView pingValueText, @NonNull ImageView rechargeIcon,
      @NonNull LinearLayout rechargeTipLayout, @NonNull TextView rechargeTipText,
      @NonNull RecyclerView recyclerView, @NonNull ScrollImage scrollImage,
      @NonNull ImageView sendGiftIcon, @NonNull LinearLayout sendGiftRechargeLayout,
      @NonNull TextView unreadMsgText, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.liveScoreText = callIncomeText;
    this.callDurationText = callTimeText;
    this.bigGiftLayout = rootLayout;
    this.giftMessageView = giftAnimationView;
    this.incomeLayout = giftCallIncomeLayout;
    this.giftScoreText = giftIncomeText;
    this.handsFreeIcon = handsFreeIcon;
    this.handsFreeLayout = handsFreeLayout;
    this.hangUpLayout = hangUpLayout;
    this.muteVoiceLayout = muteVoiceLayout;
    this.moreBtn = moreIcon;
    this.networkText = pingValueText;
    this.rechargeIcon = rechargeIcon;
    this.durationTipLayout = rechargeTipLayout;
    this.durationTipText = rechargeTipText;
    this.messageList = recyclerView;
    this.bannerView = scrollImage;
    this.sendGiftLayout = sendGiftIcon;
    this.userGiftBtn = sendGiftRechargeLayout;
    this.unreadMsgBtn = unreadMsgText;
    this.muteIcon = voiceIcon;
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. After a break out of missingId it therefore still
    // names the view that was not found, and the throw below relies on that.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.call_income_tv;
      TextView callIncomeText = (TextView) rootView.findViewById(id);
      if (callIncomeText == null) {
        break missingId;
      }

      id = R.id.call_time_tv;
      TextView callTimeText = (TextView) rootView.findViewById(id);
      if (callTimeText == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException only after the first three children have been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.gift_animation_view;
      GiftAnimationItemView giftAnimationView = (GiftAnimationItemView) rootView.findViewById(id);
      if (giftAnimationView == null) {
        break missingId;
      }

      id = R.id.gift_call_income_ll;
      LinearLayout giftCallIncomeLayout = (LinearLayout) rootView.findViewById(id);
      if (giftCallIncomeLayout == null) {
        break missingId;
      }

      id = R.id.gift_income_tv;
      TextView giftIncomeText = (TextView) rootView.findViewById(id);
      if (giftIncomeText == null) {
        break missingId;
      }

      id = R.id.iv_hand_free;
      ImageView handsFreeIcon = (ImageView) rootView.findViewById(id);
      if (handsFreeIcon == null) {
        break missingId;
      }

      id = R.id.ll_hands_free;
      LinearLayout handsFreeLayout = (LinearLayout) rootView.findViewById(id);
      if (handsFreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_hang_up;
      LinearLayout hangUpLayout = (LinearLayout) rootView.findViewById(id);
      if (hangUpLayout == null) {
        break missingId;
      }

      id = R.id.ll_mute_voice;
      LinearLayout muteVoiceLayout = (LinearLayout) rootView.findViewById(id);
      if (muteVoiceLayout == null) {
        break missingId;
      }

      id = R.id.more_img;
      ImageView moreIcon = (ImageView) rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.ping_value_tv;
      TextView pingValueText = (TextView) rootView.findViewById(id);
      if (pingValueText == null) {
        break missingId;
      }

      id = R.id.recharge_img;
      ImageView rechargeIcon = (ImageView) rootView.findViewById(id);
      if (rechargeIcon == null) {
        break missingId;
      }

      id = R.id.recharge_tip_ll;
      LinearLayout rechargeTipLayout = (LinearLayout) rootView.findViewById(id);
      if (rechargeTipLayout == null) {
        break missingId;
      }

      id = R.id.recharge_tip_tv;
      TextView rechargeTipText = (TextView) rootView.findViewById(id);
      if (rechargeTipText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_image;
      ScrollImage scrollImage = (ScrollImage) rootView.findViewById(id);
      if (scrollImage == null) {
        break missingId;
      }

      id = R.id.send_gift_img;
      ImageView sendGiftIcon = (ImageView) rootView.findViewById(id);
      if (sendGiftIcon == null) {
        break missingId;
      }

      id = R.id.send_gift_recharge_ll;
      LinearLayout sendGiftRechargeLayout = (LinearLayout) rootView.findViewById(id);
      if (sendGiftRechargeLayout == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg;
      TextView unreadMsgText = (TextView) rootView.findViewById(id);
      if (unreadMsgText == null) {
        break missingId;
      }

      id = R.id.voice_img;
      ImageView voiceIcon = (ImageView) rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object. rootView stays private, while bigGiftLayout
      // exposes the root publicly.
      return new ChatBinding((RelativeLayout) rootView, bottomLayout, callIncomeText, callTimeText,
          rootLayout, giftAnimationView, giftCallIncomeLayout, giftIncomeText, handsFreeIcon,
          handsFreeLayout, hangUpLayout, muteVoiceLayout, moreIcon, pingValueText, rechargeIcon,
          rechargeTipLayout, rechargeTipText, recyclerView, scrollImage, sendGiftIcon,
          sendGiftRechargeLayout, unreadMsgText, voiceIcon);
    }
    // Example: if only rv is absent, every earlier lookup succeeds and id is R.id.rv at the break.
    // The message then ends with rv's name in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
