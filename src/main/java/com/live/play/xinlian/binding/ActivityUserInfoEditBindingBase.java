package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Abstract view holder for the user-info edit layout. Every widget field is final and assigned
 * once in the constructor, so a subclass must supply all views when it is built and none can be
 * swapped later.
 */
public abstract class ActivityUserInfoEditBindingBase extends ViewDataBinding {

  public final LinearLayout llRoot;

  public final StatusBarView statusBar;

  public final ImageView ivHead;

  public final EditText etNickname;

  public final EditText etSignature;

  public final CardView cardHead;

  public final AppCompatImageView ivUpload;

  public final AppCompatTextView tvTip;

  public final ConstraintLayout clContent;

  public final LinearLayout llAge;

  public final LinearLayout llHeight;

  public final LinearLayout llEmotion;

  public final LinearLayout llJob;

  public final LinearLayout llGreet;

  public final LinearLayout llFlow;

  public final NestedScrollView nestScroll;

  public final RelativeLayout rlPerfect;

  public final FlowLayout tagContainer;

  public final TitleBar titleBar;

  public final AppCompatTextView tvAboutStatus;

  public final AppCompatTextView tvAboutTop;

  public final TextView tvBirthday;

  public final AppCompatTextView tvConfirm;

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

  public final TextView tvTipLabel;

  /**
   * Subclasses pass these views by position. Many neighbouring parameters share a type
   * (LinearLayout, TextView, AppCompatTextView), so reordering or inserting one still compiles but
   * silently puts views into the wrong fields.
   */
  protected ActivityUserInfoEditBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRoot,
      StatusBarView statusBar,
      ImageView ivHead,
      EditText etNickname,
      EditText etSignature,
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
      AppCompatTextView tvAboutStatus,
      AppCompatTextView tvAboutTop,
      TextView tvBirthday,
      AppCompatTextView tvConfirm,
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
      AppCompatTextView tvPerfectEdit,
      TextView tvTipLabel) {
    // Java requires the super call first. _localFieldCount tells ViewDataBinding how many
    // observable local fields it must track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.statusBar = statusBar;
    this.ivHead = ivHead;
    this.etNickname = etNickname;
    this.etSignature = etSignature;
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
    this.tvAboutStatus = tvAboutStatus;
    this.tvAboutTop = tvAboutTop;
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
    this.tvTipLabel = tvTipLabel;
  }
}
