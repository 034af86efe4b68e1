/*
 * Holds typed references to the views of the activity_recharge_new layout, found by id rather than
 * through data binding. inflate creates the view tree without attaching it, adds it to the parent
 * only on request, and hands the root to bind. bind looks each id up in a fixed order and either
 * builds the holder through the private constructor or throws when a view is absent, so a caller
 * never gets an instance with a null view field. getRoot returns the root that bind received.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class RechargeNewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once the holder is built, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final AppCompatImageView aliPay;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final AppCompatImageView ivRequest;

  @NonNull
  public final AppCompatImageView ivSmallTrigon;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StatusBarView top;

  @NonNull
  public final AppCompatTextView tvChoiceMoney;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvFreeJewel;

  @NonNull
  public final AppCompatTextView tvHao;

  @NonNull
  public final AppCompatTextView tvPayMoney;

  @NonNull
  public final AppCompatTextView tvRechargeAgreement;

  @NonNull
  public final AppCompatTextView tvResidueCoin;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvShouaddass1;

  @NonNull
  public final AppCompatTextView tvShould;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatImageView wechatPay;

  /**
   * The constructor is private, so bind is the only way to build an instance; fields are assigned
   * by name, so the assignment order below has no effect.
   */
  private RechargeNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView aliPay,
      @NonNull ConstraintLayout bottom, @NonNull AppCompatImageView ivRequest,
      @NonNull AppCompatImageView ivSmallTrigon, @NonNull RecyclerView rv,
      @NonNull TitleBar titleBar, @NonNull StatusBarView top,
      @NonNull AppCompatTextView tvChoiceMoney, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvFreeJewel, @NonNull AppCompatTextView tvHao,
      @NonNull AppCompatTextView tvPayMoney, @NonNull AppCompatTextView tvRechargeAgreement,
      @NonNull AppCompatTextView tvResidueCoin, @NonNull AppCompatTextView tvSend,
      @NonNull AppCompatTextView tvShouaddass1, @NonNull AppCompatTextView tvShould,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatImageView wechatPay) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.bottom = bottom;
    this.ivRequest = ivRequest;
    this.ivSmallTrigon = ivSmallTrigon;
    this.rv = rv;
    this.titleBar = titleBar;
    this.top = top;
    this.tvChoiceMoney = tvChoiceMoney;
    this.tvCoin = tvCoin;
    this.tvFreeJewel = tvFreeJewel;
    this.tvHao = tvHao;
    this.tvPayMoney = tvPayMoney;
    this.tvShould = tvShould;
    this.tvResidueCoin = tvResidueCoin;
    this.tvRechargeAgreement = tvRechargeAgreement;
    this.tvSend = tvSend;
    this.tvShouaddass1 = tvShouaddass1;
    this.tvTips = tvTips;
    this.wechatPay = wechatPay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done by hand below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_recharge_new, parent, false);
    if (attachToParent) {
      // Attaches after inflation, so the view is added at the end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeNewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A miss breaks out of this labeled block with id still holding the failed lookup, while a
    // full set returns from inside it, so the code after the block runs only on a miss. For
    // example, if both ali_pay and rv are absent, ali_pay is checked first and is the one
    // reported.
    missingId: {
      id = R.id.ali_pay;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type.
      AppCompatImageView aliPay = rootView.findViewById(id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_request;
      AppCompatImageView ivRequest = rootView.findViewById(id);
      if (ivRequest == null) {
        break missingId;
      }

      id = R.id.iv_small_trigon;
      AppCompatImageView ivSmallTrigon = rootView.findViewById(id);
      if (ivSmallTrigon == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top;
      StatusBarView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_choice_money;
      AppCompatTextView tvChoiceMoney = rootView.findViewById(id);
      if (tvChoiceMoney == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_free_jewel;
      AppCompatTextView tvFreeJewel = rootView.findViewById(id);
      if (tvFreeJewel == null) {
        break missingId;
      }

      id = R.id.tv_hao;
      AppCompatTextView tvHao = rootView.findViewById(id);
      if (tvHao == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      AppCompatTextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_recharge_agreement;
      AppCompatTextView tvRechargeAgreement = rootView.findViewById(id);
      if (tvRechargeAgreement == null) {
        break missingId;
      }

      id = R.id.tv_residue_coin;
      AppCompatTextView tvResidueCoin = rootView.findViewById(id);
      if (tvResidueCoin == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_shouaddass1;
      AppCompatTextView tvShouaddass1 = rootView.findViewById(id);
      if (tvShouaddass1 == null) {
        break missingId;
      }

      id = R.id.tv_should;
      AppCompatTextView tvShould = rootView.findViewById(id);
      if (tvShould == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      AppCompatImageView wechatPay = rootView.findViewById(id);
      if (wechatPay == null) {
        break missingId;
      }

      // Arguments are in the constructor's parameter order, with tvRechargeAgreement before
      // tvResidueCoin.
      return new RechargeNewBinding((ConstraintLayout) rootView, aliPay, bottom, ivRequest,
          ivSmallTrigon, rv, titleBar, top, tvChoiceMoney, tvCoin, tvFreeJewel, tvHao, tvPayMoney,
          tvRechargeAgreement, tvResidueCoin, tvSend, tvShouaddass1, tvShould, tvTips, wechatPay);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/tv_tips when
    // tv_tips is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a layout that lacks any required view from producing a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
