/*
 * Wraps the inflated activity_account layout and exposes nine required child views as final
 * fields: three ConstraintLayout rows and six text views on a LinearLayoutCompat root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds every view by id in a
 * fixed order and constructs the binding only if all nine exist; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns that same root view.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class ActivityAccountBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clAliPay;

  @NonNull
  public final ConstraintLayout clBankCard;

  @NonNull
  public final ConstraintLayout clRealName;

  @NonNull
  public final AppCompatTextView goAuth;

  @NonNull
  public final AppCompatTextView goBindAliPay;

  @NonNull
  public final AppCompatTextView goBindBankCard;

  @NonNull
  public final AppCompatTextView textAliPay;

  @NonNull
  public final AppCompatTextView textBankCard;

  @NonNull
  public final AppCompatTextView textRealNameAuth;

  private ActivityAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clAliPay, @NonNull ConstraintLayout clBankCard,
      @NonNull ConstraintLayout clRealName, @NonNull AppCompatTextView goAuth,
      @NonNull AppCompatTextView goBindAliPay, @NonNull AppCompatTextView goBindBankCard,
      @NonNull AppCompatTextView textAliPay, @NonNull AppCompatTextView textBankCard,
      @NonNull AppCompatTextView textRealNameAuth) {
    this.rootView = rootView;
    this.clAliPay = clAliPay;
    this.clBankCard = clBankCard;
    this.clRealName = clRealName;
    this.goAuth = goAuth;
    this.goBindAliPay = goBindAliPay;
    this.goBindBankCard = goBindBankCard;
    this.textAliPay = textAliPay;
    this.textBankCard = textBankCard;
    this.textRealNameAuth = textRealNameAuth;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false so the parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the missing id. For example, if go_auth is absent, the three layout lookups succeed, id
    // is left at R.id.go_auth, and the message ends with that resource's name.
    missingId: {
      id = R.id.cl_ali_pay;
      ConstraintLayout clAliPay = rootView.findViewById(id);
      if (clAliPay == null) {
        break missingId;
      }

      id = R.id.cl_bank_card;
      ConstraintLayout clBankCard = rootView.findViewById(id);
      if (clBankCard == null) {
        break missingId;
      }

      id = R.id.cl_real_name;
      ConstraintLayout clRealName = rootView.findViewById(id);
      if (clRealName == null) {
        break missingId;
      }

      id = R.id.go_auth;
      AppCompatTextView goAuth = rootView.findViewById(id);
      if (goAuth == null) {
        break missingId;
      }

      id = R.id.go_bind_ali_pay;
      AppCompatTextView goBindAliPay = rootView.findViewById(id);
      if (goBindAliPay == null) {
        break missingId;
      }

      id = R.id.go_bind_bank_card;
      AppCompatTextView goBindBankCard = rootView.findViewById(id);
      if (goBindBankCard == null) {
        break missingId;
      }

      id = R.id.text_ali_pay;
      AppCompatTextView textAliPay = rootView.findViewById(id);
      if (textAliPay == null) {
        break missingId;
      }

      id = R.id.text_bank_card;
      AppCompatTextView textBankCard = rootView.findViewById(id);
      if (textBankCard == null) {
        break missingId;
      }

      id = R.id.text_real_name_auth;
      AppCompatTextView textRealNameAuth = rootView.findViewById(id);
      if (textRealNameAuth == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a layout with any other root type throws
      // ClassCastException here.
      return new ActivityAccountBinding((LinearLayoutCompat) rootView, clAliPay, clBankCard,
          clRealName, goAuth, goBindAliPay, goBindBankCard, textAliPay, textBankCard,
          textRealNameAuth);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
