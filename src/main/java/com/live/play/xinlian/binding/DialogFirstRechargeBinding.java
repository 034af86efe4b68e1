/*
 * Wraps the dialog_first_recharge layout in eighteen typed fields: images, two payment icons, two
 * gift rows, coin and gift labels with amounts, and hour, minute and second labels. inflate leads
 * into bind, which finds each child in a fixed order and stops at the first missing one, throwing
 * a NullPointerException with its resource name. Only a fully found tree reaches the private
 * constructor. The root must be a ConstraintLayout, which getRootLayout returns.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

/**
 * A view binding class for the layout file `layout/dialog_first_recharge.xml`.
 */
public final class DialogFirstRechargeBinding {
  @NonNull
  public final AppCompatImageView aliPay;

  /**
   * A ConstraintLayout child under the root, held apart from rootLayout.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivTop;

  /**
   * Filled from the id ll, not an id matching the field name.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llGift1;

  @NonNull
  public final LinearLayout llGift2;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvCoinMoney;

  @NonNull
  public final AppCompatTextView tvGift;

  @NonNull
  public final AppCompatTextView tvGiftMoney;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatImageView wechatPay;

  /**
   * The inflated root itself; it is exposed only through getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Takes the root plus eighteen children, in the same order that bind looks them up.
   */
  private DialogFirstRechargeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView aliPay, @NonNull ConstraintLayout bg,
      @NonNull AppCompatImageView ivCenter, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatImageView ivTop, @NonNull LinearLayout llMain, @NonNull LinearLayout llGift1,
      @NonNull LinearLayout llGift2, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvCoinMoney, @NonNull AppCompatTextView tvGift,
      @NonNull AppCompatTextView tvGiftMoney, @NonNull AppCompatTextView tvHour,
      @NonNull AppCompatTextView tvMinute, @NonNull AppCompatTextView tvSecond,
      @NonNull AppCompatImageView wechatPay) {
    this.rootLayout = rootLayout;
    this.aliPay = aliPay;
    this.bg = bg;
    this.ivCenter = ivCenter;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivGift = ivGift;
    this.ivTop = ivTop;
    this.llMain = llMain;
    this.llGift1 = llGift1;
    this.llGift2 = llGift2;
    this.tvCoin = tvCoin;
    this.tvCoinMoney = tvCoinMoney;
    this.tvGift = tvGift;
    this.tvGiftMoney = tvGiftMoney;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.wechatPay = wechatPay;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters, and bind gets the
    // inflated root back.
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The eighteen lookups run in order, and the first null skips the rest. For example, a missing
    // tv_minute leaves id equal to R.id.tv_minute, and tv_second and wechat_pay are never checked.
    missingId: {
      id = R.id.ali_pay;
      AppCompatImageView aliPay = rootView.findViewById(id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.bg;
      ConstraintLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_center;
      AppCompatImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The lookup id ll feeds the llMain field.
      id = R.id.ll;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_gift1;
      LinearLayout llGift1 = rootView.findViewById(id);
      if (llGift1 == null) {
        break missingId;
      }

      id = R.id.ll_gift2;
      LinearLayout llGift2 = rootView.findViewById(id);
      if (llGift2 == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_money;
      AppCompatTextView tvCoinMoney = rootView.findViewById(id);
      if (tvCoinMoney == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      AppCompatTextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_money;
      AppCompatTextView tvGiftMoney = rootView.findViewById(id);
      if (tvGiftMoney == null) {
        break missingId;
      }

      // The hour, minute and second labels are three separate required views, and each is checked
      // on its own.
      id = R.id.tv_hour;
      AppCompatTextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      AppCompatTextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      AppCompatImageView wechatPay = rootView.findViewById(id);
      if (wechatPay == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; casting a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogFirstRechargeBinding((ConstraintLayout) rootView, aliPay, bg, ivCenter,
          ivClose, ivCoin, ivGift, ivTop, llMain, llGift1, llGift2, tvCoin, tvCoinMoney, tvGift,
          tvGiftMoney, tvHour, tvMinute, tvSecond, wechatPay);
    }
    // id still holds the failed lookup, so getResourceName gives its full package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
