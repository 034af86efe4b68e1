/*
 * Holds direct references to the views of the withdraw commit result layout so callers can set
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each required child by id and constructs the holder only when all eleven
 * are found. If any lookup returns null, bind throws with the resource name of the first missing
 * id, so a partly bound instance never exists.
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

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class ActivityWithdrawCommitResultBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatImageView commitResultImage;

  /**
   * Bound to text_withdraw_account. The similarly named accountText field is bound to the separate
   * withdraw_account view. The same split holds for the amount, time and type pairs: for example,
   * amountText is amount while withdrawAmountText is text_withdraw_amount.
   */
  @NonNull
  public final AppCompatTextView withdrawAccountText;

  @NonNull
  public final AppCompatTextView withdrawAmountText;

  @NonNull
  public final AppCompatTextView withdrawTimeText;

  @NonNull
  public final AppCompatTextView withdrawTypeText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView commitResultTipsText;

  @NonNull
  public final AppCompatTextView accountText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView typeText;

  private ActivityWithdrawCommitResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatImageView commitResultImage,
      @NonNull AppCompatTextView withdrawAccountText, @NonNull AppCompatTextView withdrawAmountText,
      @NonNull AppCompatTextView withdrawTimeText, @NonNull AppCompatTextView withdrawTypeText,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView commitResultTipsText,
      @NonNull AppCompatTextView accountText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView typeText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.commitResultImage = commitResultImage;
    this.withdrawAccountText = withdrawAccountText;
    this.withdrawAmountText = withdrawAmountText;
    this.withdrawTimeText = withdrawTimeText;
    this.withdrawTypeText = withdrawTypeText;
    this.titleBar = titleBar;
    this.commitResultTipsText = commitResultTipsText;
    this.accountText = accountText;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawCommitResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawCommitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the layout's own top view
    // rather than the parent, which is what bind needs. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_withdraw_commit_result, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawCommitResultBinding bind(@NonNull View rootView) {
    // id holds the id of the most recent lookup, so when a lookup fails and the block is left, it
    // names the view that was missing.
    int id;
    // Each break leaves this labeled block early and skips the constructor call, so reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.amount;
      // findViewById searches rootView and its descendants. If a view with this id exists but has
      // another class, the cast throws ClassCastException instead of the missing-id error.
      AppCompatTextView amountText = (AppCompatTextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.img_commit_result;
      AppCompatImageView commitResultImage = (AppCompatImageView) rootView.findViewById(id);
      if (commitResultImage == null) {
        break missingId;
      }

      id = R.id.text_withdraw_account;
      AppCompatTextView withdrawAccountText = (AppCompatTextView) rootView.findViewById(id);
      if (withdrawAccountText == null) {
        break missingId;
      }

      id = R.id.text_withdraw_amount;
      AppCompatTextView withdrawAmountText = (AppCompatTextView) rootView.findViewById(id);
      if (withdrawAmountText == null) {
        break missingId;
      }

      id = R.id.text_withdraw_time;
      AppCompatTextView withdrawTimeText = (AppCompatTextView) rootView.findViewById(id);
      if (withdrawTimeText == null) {
        break missingId;
      }

      id = R.id.text_withdraw_type;
      AppCompatTextView withdrawTypeText = (AppCompatTextView) rootView.findViewById(id);
      if (withdrawTypeText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_commit_result_tips;
      AppCompatTextView commitResultTipsText = (AppCompatTextView) rootView.findViewById(id);
      if (commitResultTipsText == null) {
        break missingId;
      }

      id = R.id.withdraw_account;
      AppCompatTextView accountText = (AppCompatTextView) rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.withdraw_time;
      AppCompatTextView timeText = (AppCompatTextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.withdraw_type;
      AppCompatTextView typeText = (AppCompatTextView) rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose top view is another class
      // fails here with ClassCastException.
      return new ActivityWithdrawCommitResultBinding((ConstraintLayout) rootView, amountText,
          commitResultImage, withdrawAccountText, withdrawAmountText, withdrawTimeText,
          withdrawTypeText, titleBar, commitResultTipsText, accountText, timeText, typeText);
    }
    // Example: if img_commit_result is absent, the amount lookup passes, id is left at
    // R.id.img_commit_result, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
