/*
 * Declares public final references to 33 views, filled once through the protected constructor by
 * ActivityInfoPerfectBinding, which adds the dirty-flag handling and executeBindings. The
 * constructor forwards component, root and local field count to ViewDataBinding. It then copies
 * each view argument into the field of the same name. Holding only these fields, the class has no
 * binding logic of its own.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.zhy.view.flowlayout.FlowLayout;

public abstract class PerfectInfoBaseBinding extends ViewDataBinding {

  /**
   * ActivityInfoPerfectBinding fills this from slot 1 of its mapped array.
   */
  public final StatusBarView statusBar;

  /**
   * Filled from slot 9.
   */
  public final EditText etName;

  /**
   * Filled from slot 32, the next-to-last identified view.
   */
  public final EditText etIntro;

  /**
   * Filled from slot 5.
   */
  public final CardView cardHead;

  /**
   * Filled from slot 6.
   */
  public final AppCompatImageView ivUpload;

  public final AppCompatTextView tvTip;

  /**
   * Filled from slot 4, cast to ConstraintLayout.
   */
  public final ConstraintLayout clContent;

  public final LinearLayout llAge;

  public final LinearLayout llHeight;

  public final LinearLayout llEmotion;

  public final LinearLayout llJob;

  public final LinearLayout llGreet;

  public final LinearLayout llFlow;

  /**
   * Filled from slot 3.
   */
  public final NestedScrollView nestScroll;

  public final RelativeLayout rlPerfect;

  /**
   * Filled from slot 24.
   */
  public final FlowLayout tagContainer;

  /**
   * Filled from slot 2.
   */
  public final TitleBar titleBar;

  public final AppCompatTextView tvAboutTop;

  public final AppCompatTextView tvAboutStatus;

  public final TextView tvBirthday;

  /**
   * Filled from slot 33, the last identified view.
   */
  public final TextView tvConfirm;

  public final AppCompatTextView tvEditNum;

  public final TextView tvEmotion;

  public final TextView tvGoal;

  public final TextView tvHeight;

  public final TextView tvHeightLabel;

  public final AppCompatTextView tvInviteCodePoint;

  public final AppCompatTextView tvInputInviteCode;

  public final TextView tvJob;

  public final AppCompatTextView tvRandomName;

  public final TextView tvRandomNameLabel;

  public final AppCompatTextView tvUploadAboutMoney;

  public final AppCompatTextView tvPerfectEdit;

  /**
   * Parameter order is fixed by the positional call in ActivityInfoPerfectBinding. Reordering or
   * adding a parameter means changing that call and its casts together.
   */
  protected PerfectInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarView statusBar,
      EditText etName,
      EditText etIntro,
      CardView cardHead,
      AppCompatImageView ivUpload,
      AppCompatTextView tvTip,
      ConstraintLayout clContent,
      LinearLayout llAge,
      LinearLayout llHeight,
      LinearLayout llEmotion,
      LinearLayout llJob,
      LinearLayout llGreet,
      LinearLayout llFlow,
      NestedScrollView nestScroll,
      RelativeLayout rlPerfect,
      FlowLayout tagContainer,
      TitleBar titleBar,
      AppCompatTextView tvAboutTop,
      AppCompatTextView tvAboutStatus,
      TextView tvBirthday,
      TextView tvConfirm,
      AppCompatTextView tvEditNum,
      TextView tvEmotion,
      TextView tvGoal,
      TextView tvHeight,
      TextView tvHeightLabel,
      AppCompatTextView tvInviteCodePoint,
      AppCompatTextView tvInputInviteCode,
      TextView tvJob,
      AppCompatTextView tvRandomName,
      TextView tvRandomNameLabel,
      AppCompatTextView tvUploadAboutMoney,
      AppCompatTextView tvPerfectEdit) {
    // Each view is stored as given with no null check, so a slot that mapBindings leaves empty
    // reaches its field as null.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.etName = etName;
    this.etIntro = etIntro;
    this.cardHead = cardHead;
    this.ivUpload = ivUpload;
    this.tvTip = tvTip;
    this.clContent = clContent;
    this.llAge = llAge;
    this.llHeight = llHeight;
    this.llEmotion = llEmotion;
    this.llJob = llJob;
    this.llGreet = llGreet;
    this.llFlow = llFlow;
    this.nestScroll = nestScroll;
    this.rlPerfect = rlPerfect;
    this.tagContainer = tagContainer;
    this.titleBar = titleBar;
    this.tvAboutTop = tvAboutTop;
    this.tvAboutStatus = tvAboutStatus;
    this.tvBirthday = tvBirthday;
    this.tvConfirm = tvConfirm;
    this.tvEditNum = tvEditNum;
    this.tvEmotion = tvEmotion;
    this.tvGoal = tvGoal;
    this.tvHeight = tvHeight;
    this.tvHeightLabel = tvHeightLabel;
    this.tvInviteCodePoint = tvInviteCodePoint;
    this.tvInputInviteCode = tvInputInviteCode;
    this.tvJob = tvJob;
    this.tvRandomName = tvRandomName;
    this.tvRandomNameLabel = tvRandomNameLabel;
    this.tvUploadAboutMoney = tvUploadAboutMoney;
    this.tvPerfectEdit = tvPerfectEdit;
  }
}
