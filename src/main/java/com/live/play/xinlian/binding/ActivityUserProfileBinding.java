/*
 * Holds typed references to the widgets of a data-bound user profile screen, so callers reach each
 * widget as a field instead of searching the view tree. The abstract class only stores what it is
 * given. A concrete subclass passes the root view and every child widget to the protected
 * constructor. That constructor hands its first three arguments to ViewDataBinding and then copies
 * each view into a matching final field.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.widget.FlowLayout;

/**
 * Subclasses decide how the views are found; this type fixes which fields and types every such
 * binding exposes, so adding or removing a widget means changing both the field list and the
 * constructor signature.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  /**
   * Each field is marked non-null, so a subclass must pass a real view for every parameter;
   * nothing here checks that, and a null would only show up when a caller uses the field.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHeaderAction;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final AppCompatImageView ivSecond;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final LinearLayout llFifth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final AppCompatImageView ivFifth;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivCardImg;

  @NonNull
  public final LinearLayout llSixth;

  @NonNull
  public final TextView tvSixth;

  @NonNull
  public final LinearLayout llSeventh;

  @NonNull
  public final LinearLayout llEighth;

  @NonNull
  public final LinearLayout llNinth;

  @NonNull
  public final RelativeLayout rlTenth;

  @NonNull
  public final LinearLayout llEleventh;

  @NonNull
  public final TextView tvTwelfth;

  /**
   * Only the list widget's reference is stored; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvThirteenth;

  @NonNull
  public final TextView tvFourteenth;

  /**
   * Typed as the app's own FlowLayout widget rather than a platform layout, so this binding
   * depends on that widget class.
   */
  @NonNull
  public final FlowLayout flowLayout;

  /**
   * Unlike the other fields this holds a nested binding object rather than a view, so the title
   * bar's own widgets are reached through that object's fields.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvFifteenth;

  @NonNull
  public final AppCompatTextView tvSixteenth;

  @NonNull
  public final AppCompatTextView tvSeventeenth;

  @NonNull
  public final TextView tvEighteenth;

  @NonNull
  public final AppCompatTextView tvNineteenth;

  @NonNull
  public final TextView tvTwentieth;

  @NonNull
  public final TextView tvTwentyFirst;

  @NonNull
  public final TextView tvTwentySecond;

  @NonNull
  public final AppCompatTextView tvTwentyThird;

  @NonNull
  public final TextView tvTwentyFourth;

  @NonNull
  public final TextView tvTwentyFifth;

  @NonNull
  public final TextView tvTwentySixth;

  @NonNull
  public final TextView tvTwentySeventh;

  @NonNull
  public final AppCompatTextView tvTwentyEighth;

  @NonNull
  public final AppCompatTextView tvTwentyNinth;

  @NonNull
  public final AppCompatTextView tvThirtieth;

  @NonNull
  public final AppCompatTextView tvThirtyFirst;

  @NonNull
  public final AppCompatTextView tvThirtySecond;

  @NonNull
  public final AppCompatTextView tvThirtyThird;

  /**
   * The parameter order is the contract with subclasses. Many neighbouring parameters share a type
   * such as TextView or AppCompatTextView, so two arguments passed in swapped positions still
   * compile but wire each field to the wrong widget.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHeader, TextView tvHeader, AppCompatTextView tvHeaderAction,
      LinearLayout llSecond, TextView tvSecond, AppCompatImageView ivSecond,
      RelativeLayout rlSecond, LinearLayout llThird, TextView tvThird, LinearLayout llFourth,
      TextView tvFourth, LinearLayout llFifth, TextView tvFifth, AppCompatImageView ivFifth,
      CardView cardView, AppCompatImageView ivCardImg, LinearLayout llSixth, TextView tvSixth,
      LinearLayout llSeventh, LinearLayout llEighth, LinearLayout llNinth, RelativeLayout rlTenth,
      LinearLayout llEleventh, TextView tvTwelfth, RecyclerView rvList, TextView tvThirteenth,
      TextView tvFourteenth, FlowLayout flowLayout, TitleBarBinding titleBar,
      AppCompatTextView tvFifteenth, AppCompatTextView tvSixteenth,
      AppCompatTextView tvSeventeenth, TextView tvEighteenth, AppCompatTextView tvNineteenth,
      TextView tvTwentieth, TextView tvTwentyFirst, TextView tvTwentySecond,
      AppCompatTextView tvTwentyThird, TextView tvTwentyFourth, TextView tvTwentyFifth,
      TextView tvTwentySixth, TextView tvTwentySeventh, AppCompatTextView tvTwentyEighth,
      AppCompatTextView tvTwentyNinth, AppCompatTextView tvThirtieth,
      AppCompatTextView tvThirtyFirst, AppCompatTextView tvThirtySecond,
      AppCompatTextView tvThirtyThird) {
    // The binding component, root view and local field count go to ViewDataBinding first, because
    // Java requires the superclass constructor to run before any field is assigned; the count
    // tells the base class how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored exactly as given; the assignments do not depend on one another, so
    // their order has no effect.
    this.llHeader = llHeader;
    this.tvHeader = tvHeader;
    this.tvHeaderAction = tvHeaderAction;
    this.llSecond = llSecond;
    this.tvSecond = tvSecond;
    this.ivSecond = ivSecond;
    this.rlSecond = rlSecond;
    this.llThird = llThird;
    this.tvThird = tvThird;
    this.llFourth = llFourth;
    this.tvFourth = tvFourth;
    this.llFifth = llFifth;
    this.tvFifth = tvFifth;
    this.ivFifth = ivFifth;
    this.cardView = cardView;
    this.ivCardImg = ivCardImg;
    this.llSixth = llSixth;
    this.tvSixth = tvSixth;
    this.llSeventh = llSeventh;
    this.llEighth = llEighth;
    this.llNinth = llNinth;
    this.rlTenth = rlTenth;
    this.llEleventh = llEleventh;
    this.tvTwelfth = tvTwelfth;
    this.rvList = rvList;
    this.tvThirteenth = tvThirteenth;
    this.tvFourteenth = tvFourteenth;
    this.flowLayout = flowLayout;
    this.titleBar = titleBar;
    this.tvFifteenth = tvFifteenth;
    this.tvSixteenth = tvSixteenth;
    this.tvSeventeenth = tvSeventeenth;
    this.tvEighteenth = tvEighteenth;
    this.tvNineteenth = tvNineteenth;
    this.tvTwentieth = tvTwentieth;
    this.tvTwentyFirst = tvTwentyFirst;
    this.tvTwentySecond = tvTwentySecond;
    this.tvTwentyThird = tvTwentyThird;
    this.tvTwentyFourth = tvTwentyFourth;
    this.tvTwentyFifth = tvTwentyFifth;
    this.tvTwentySixth = tvTwentySixth;
    this.tvTwentySeventh = tvTwentySeventh;
    this.tvTwentyEighth = tvTwentyEighth;
    this.tvTwentyNinth = tvTwentyNinth;
    this.tvThirtieth = tvThirtieth;
    this.tvThirtyFirst = tvThirtyFirst;
    this.tvThirtySecond = tvThirtySecond;
    this.tvThirtyThird = tvThirtyThird;
  }
}
