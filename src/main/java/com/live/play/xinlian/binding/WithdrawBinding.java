/*
 * Inflates or binds the fragment_withdraw layout and exposes ten required views, plus its
 * ConstraintLayout root, as final public fields. inflate creates the view tree and passes it to
 * bind. bind resolves each view by id in a fixed order and either constructs the holder or throws
 * for the first view it cannot find. getRoot returns the same root that bind received.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public final class WithdrawBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cosAccount;

  @NonNull
  public final ConstraintLayout cosAliPay;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final AppCompatTextView tvChoiceMoney;

  @NonNull
  public final TextView tvPrivacy;

  private WithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cosAccount, @NonNull ConstraintLayout cosAliPay,
      @NonNull ImageView ivAgree, @NonNull ImageView ivAliPay, @NonNull LinearLayout llPrivacy,
      @NonNull RecyclerView recycler, @NonNull TextView tvAccount,
      @NonNull TextView tvChangeAccount, @NonNull AppCompatTextView tvChoiceMoney,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.cosAccount = cosAccount;
    this.cosAliPay = cosAliPay;
    this.ivAgree = ivAgree;
    this.ivAliPay = ivAliPay;
    this.llPrivacy = llPrivacy;
    this.recycler = recycler;
    this.tvAccount = tvAccount;
    this.tvChangeAccount = tvChangeAccount;
    this.tvChoiceMoney = tvChoiceMoney;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; the view is added
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout missing any of the ten ids fails here with a
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first; a null result breaks out with id still pointing at that view,
    // so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.cos_account;
      ConstraintLayout cosAccount = (ConstraintLayout) rootView.findViewById(id);
      if (cosAccount == null) {
        break missingId;
      }

      id = R.id.cos_ali_pay;
      ConstraintLayout cosAliPay = (ConstraintLayout) rootView.findViewById(id);
      if (cosAliPay == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = (ImageView) rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_ali_pay;
      ImageView ivAliPay = (ImageView) rootView.findViewById(id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = (LinearLayout) rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      // The RecyclerView exposed as recycler is found under R.id.rv.
      id = R.id.rv;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView tvChangeAccount = (TextView) rootView.findViewById(id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_choice_money;
      // The cast requires the view under tv_choice_money to be an AppCompatTextView; otherwise
      // ClassCastException is thrown.
      AppCompatTextView tvChoiceMoney = (AppCompatTextView) rootView.findViewById(id);
      if (tvChoiceMoney == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the ten found views go to the constructor in
      // field order.
      return new WithdrawBinding((ConstraintLayout) rootView, cosAccount, cosAliPay, ivAgree,
          ivAliPay, llPrivacy, recycler, tvAccount, tvChangeAccount, tvChoiceMoney, tvPrivacy);
    }
    // getResourceName turns the stored id into its package:type/entry name; for example, a missing
    // iv_agree is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
