/*
 * Holds public final references to 36 views of one screen, filled once by a ViewDataBinding
 * subclass through the protected constructor. That constructor forwards the binding component,
 * root and local field count to ViewDataBinding. It then stores each view argument in the field
 * declared at the same position. Field names often differ from the parameters that fill them, so a
 * subclass must pass views in parameter order rather than by field name.
 */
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

public abstract class ActivityUserInfoEditBindingBase extends ViewDataBinding {

  /**
   * Set from the first parameter, llRoot.
   */
  public final LinearLayout agreementLayout;

  public final StatusBarView statusBar;

  /**
   * Set from the third parameter, ivHead.
   */
  public final ImageView agreeCheckBox;

  public final EditText nicknameInput;

  public final EditText inviteCodeInput;

  public final CardView cardHead;

  /**
   * Set from ivUpload.
   */
  public final AppCompatImageView avatarImage;

  /**
   * Set from tvTip.
   */
  public final AppCompatTextView avatarTipsLayout;

  /**
   * Set from clContent.
   */
  public final ConstraintLayout headLayout;

  public final LinearLayout ageLayout;

  /**
   * Set from llHeight. Likewise, by position, tagSectionLayout takes llEmotion, greetLayout takes
   * llJob, heightLayout takes llGreet and jobLayout takes llFlow.
   */
  public final LinearLayout emotionLayout;

  public final LinearLayout tagSectionLayout;

  public final LinearLayout greetLayout;

  public final LinearLayout heightLayout;

  public final LinearLayout jobLayout;

  public final NestedScrollView nestScroll;

  public final RelativeLayout rlPerfect;

  public final FlowLayout tagsContainer;

  public final TitleBar titleBar;

  /**
   * Set from tvAboutStatus.
   */
  public final AppCompatTextView requiredMarkText;

  public final AppCompatTextView tvAboutTop;

  /**
   * Set from tvBirthday.
   */
  public final TextView ageText;

  /**
   * Set from tvConfirm.
   */
  public final AppCompatTextView submitButton;

  /**
   * Set from tvEditNum.
   */
  public final AppCompatTextView aboutCountText;

  public final TextView emotionText;

  public final TextView tvGoal;

  /**
   * Set from tvHeight, while heightText below takes tvHeightLabel.
   */
  public final TextView greetText;

  public final TextView heightText;

  public final AppCompatTextView tvInviteCodePoint;

  /**
   * Set from tvInputInviteCode.
   */
  public final AppCompatTextView inviteCodeLayout;

  public final TextView jobText;

  /**
   * Set from tvRandomName. randomNameButton takes tvRandomNameLabel and headTipsText takes
   * tvUploadAboutMoney.
   */
  public final AppCompatTextView aboutInput;

  public final TextView randomNameButton;

  public final AppCompatTextView headTipsText;

  public final AppCompatTextView tvPerfectEdit;

  /**
   * Set from the last parameter, tvTipLabel.
   */
  public final TextView userAgreeText;

  /**
   * Arguments are stored without checks, so whatever the subclass casts from its mapped views,
   * null included, reaches the field unchanged.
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
    // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = llRoot;
    this.statusBar = statusBar;
    this.agreeCheckBox = ivHead;
    this.nicknameInput = etNickname;
    this.inviteCodeInput = etSignature;
    this.cardHead = cardHead;
    this.avatarImage = ivUpload;
    this.avatarTipsLayout = tvTip;
    this.headLayout = clContent;
    this.ageLayout = llAge;
    this.emotionLayout = llHeight;
    this.tagSectionLayout = llEmotion;
    this.greetLayout = llJob;
    this.heightLayout = llGreet;
    this.jobLayout = llFlow;
    this.nestScroll = nestScroll;
    this.rlPerfect = rlPerfect;
    this.tagsContainer = tagContainer;
    this.titleBar = titleBar;
    this.requiredMarkText = tvAboutStatus;
    this.tvAboutTop = tvAboutTop;
    this.ageText = tvBirthday;
    this.submitButton = tvConfirm;
    this.aboutCountText = tvEditNum;
    this.emotionText = tvEmotion;
    this.tvGoal = tvGoal;
    this.greetText = tvHeight;
    this.heightText = tvHeightLabel;
    this.tvInviteCodePoint = tvInviteCodePoint;
    this.inviteCodeLayout = tvInputInviteCode;
    this.jobText = tvJob;
    this.aboutInput = tvRandomName;
    this.randomNameButton = tvRandomNameLabel;
    this.headTipsText = tvUploadAboutMoney;
    this.tvPerfectEdit = tvPerfectEdit;
    this.userAgreeText = tvTipLabel;
  }
}
