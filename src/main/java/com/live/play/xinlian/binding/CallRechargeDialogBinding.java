/*
 * Gives typed access to the views of the recharge dialog layout. inflate builds that layout and
 * hands its root to bind, which looks up five required children by id and keeps them, with the
 * root, in one immutable holder. bind checks the children in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that resource id. The root must
 * be a ConstraintLayout, because bind casts it without a check.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class CallRechargeDialogBinding {
  
  private final ConstraintLayout rootView;
  
  public final AppCompatImageView aliPay;
  
  public final ConstraintLayout bottom;
  
  public final RecyclerView rv;
  
  public final TitleBar titleLayout;
  
  public final AppCompatImageView wechatPay;

  private CallRechargeDialogBinding(ConstraintLayout rootView, AppCompatImageView aliPay,
                                    ConstraintLayout bottom, RecyclerView rv, TitleBar titleLayout,
                                    AppCompatImageView wechatPay) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.bottom = bottom;
    this.rv = rv;
    this.titleLayout = titleLayout;
    this.wechatPay = wechatPay;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CallRechargeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot set to false, so the returned view is the layout's
   * own root rather than the parent. It is then added to the parent by hand if asked. Passing true
   * with a null parent throws a NullPointerException at addView.
   */
  public static CallRechargeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_call_recharge_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallRechargeDialogBinding bind(View rootView) {

    // Holds the id checked last, so the failure path below can name the first view that was not
    // found.
    int id;

    id = R.id.ali_pay;

    AppCompatImageView aliPay;

    aliPay = rootView.findViewById(id);

    if (aliPay != null) {

      id = R.id.bottom;

      ConstraintLayout bottom;

      bottom = rootView.findViewById(id);

      if (bottom != null) {

        id = R.id.rv;

        RecyclerView rv;

        rv = rootView.findViewById(id);

        if (rv != null) {

          id = R.id.title_layout;

          TitleBar titleLayout;

          titleLayout = rootView.findViewById(id);

          if (titleLayout != null) {

            id = R.id.wechat_pay;

            AppCompatImageView wechatPay;

            wechatPay = rootView.findViewById(id);

            if (wechatPay != null) {

              // The root is cast only after all five lookups succeed, so a root that is not a
              // ConstraintLayout throws ClassCastException here.
              return new CallRechargeDialogBinding((ConstraintLayout) rootView, aliPay, bottom, rv,
                  titleLayout, wechatPay);

            }

          }

        }

      }

    }

    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
