/*
 * Is the abstract binding of the profile editor. The constructor takes every view of the layout in
 * the order the generated implementation passes them, keeps only the ones the screen reads in
 * final fields, and lets the rest go. Nothing is bound from data: setVariable and onFieldChange
 * always return false, so the screen fills each view itself.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.widget.FlowLayout;

/**
 * Data-binding base of the profile editor (UserInfoEditActivity), filled by ProfileEditBindingImpl.
 * It keeps the views the screen reads; the layout's other views (birthday row, arrows, card,
 * labels) are taken by the constructor and not kept.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

  /** The avatar row (head_ll) and its parts. */
  @NonNull
  public final RelativeLayout headLayout;
  /**
   * The image inside the avatar row, kept apart from headLayout so the screen can load a picture
   * without looking it up.
   */
  @NonNull
  public final AppCompatImageView avatarImage;
  /** "审核中" over the avatar while a new one is reviewed (tv_headImg_status). */
  @NonNull
  public final TextView reviewBadge;
  /** The red stars marking required rows, shown when the screen opens in hide mode. */
  @NonNull
  public final TextView hideTipOne;
  /**
   * Both stars are kept so each can be shown or hidden on its own.
   */
  @NonNull
  public final TextView hideTipTwo;

  /** The nickname row (ll_nick): the name waiting for review and its "审核中" tag. */
  @NonNull
  public final LinearLayout nickLayout;
  @NonNull
  public final AppCompatTextView nickValue;
  @NonNull
  public final TextView nickReviewTag;
  /** The approved name, shown instead of the row. */
  @NonNull
  public final TextView nickText;

  /**
   * The age row and, below it, its value; the arrow of the row is given to the constructor and
   * dropped.
   */
  @NonNull
  public final LinearLayout ageLayout;
  @NonNull
  public final AppCompatTextView ageValue;
  /**
   * Gender has only a text view, with no row layout kept, unlike age.
   */
  @NonNull
  public final AppCompatTextView genderText;

  /** The signature (edit): its text, length counter and the hint shown without one. */
  @NonNull
  public final AppCompatTextView aboutText;
  @NonNull
  public final AppCompatTextView signatureCount;
  @NonNull
  public final AppCompatTextView signatureHint;
  /**
   * The button that opens the signature editor; it is kept so the screen can attach its click.
   */
  @NonNull
  public final AppCompatTextView editButton;

  /**
   * The text of the photo count; the photos themselves are in photoList.
   */
  @NonNull
  public final TextView photoCountText;
  @NonNull
  public final RecyclerView photoList;
  @NonNull
  public final FlowLayout purposeContainer;

  /**
   * Each detail row below is a LinearLayout kept together with the TextView of its value, so a
   * screen can handle a click on the row and change the value.
   */
  @NonNull
  public final LinearLayout emotionLayout;
  @NonNull
  public final TextView emotionValue;
  @NonNull
  public final LinearLayout heightLayout;
  @NonNull
  public final TextView heightValue;
  @NonNull
  public final LinearLayout homeLayout;
  @NonNull
  public final TextView homeValue;
  @NonNull
  public final LinearLayout incomeLayout;
  @NonNull
  public final TextView incomeValue;
  @NonNull
  public final LinearLayout jobLayout;
  @NonNull
  public final TextView jobValue;
  @NonNull
  public final LinearLayout hasCarLayout;
  @NonNull
  public final TextView buyCarValue;
  @NonNull
  public final LinearLayout hasHomeLayout;
  @NonNull
  public final TextView buyHouseValue;

  /** The reward tips of the profile tasks: avatar, details, signature, purpose, photos. */
  @NonNull
  public final AppCompatTextView headTip;
  @NonNull
  public final AppCompatTextView updateTip;
  @NonNull
  public final AppCompatTextView aboutTip;
  @NonNull
  public final AppCompatTextView canSexTip;
  @NonNull
  public final AppCompatTextView photoTip;

  @Nullable
  public final TitleBarBinding titleBar;

  /**
   * The parameter order must match the implementation's call, not the field order. birthdayLayout,
   * birthdayValue, ageArrow, avatarCard, nickArrow, nameLayout, headLabel, phoneLabel and
   * purposeLabel are taken and never stored.
   */
  protected ProfileEditBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout birthdayLayout, TextView birthdayValue, AppCompatTextView aboutText,
      LinearLayout emotionLayout, TextView emotionValue, AppCompatImageView avatarImage,
      RelativeLayout headLayout, LinearLayout heightLayout, TextView heightValue,
      LinearLayout homeLayout, TextView homeValue, LinearLayout incomeLayout, TextView incomeValue,
      AppCompatImageView ageArrow, CardView avatarCard, AppCompatImageView nickArrow,
      LinearLayout jobLayout, TextView jobValue, LinearLayout ageLayout, LinearLayout hasCarLayout,
      LinearLayout hasHomeLayout, RelativeLayout nameLayout, LinearLayout nickLayout,
      TextView nickText, RecyclerView photoList, TextView hideTipOne, TextView hideTipTwo,
      FlowLayout purposeContainer, TitleBarBinding titleBar, AppCompatTextView signatureHint,
      AppCompatTextView editButton, AppCompatTextView ageValue, TextView buyCarValue,
      AppCompatTextView signatureCount, TextView headLabel, TextView reviewBadge,
      TextView buyHouseValue, AppCompatTextView nickValue, TextView nickReviewTag,
      TextView phoneLabel, TextView photoCountText, TextView purposeLabel,
      AppCompatTextView genderText, AppCompatTextView aboutTip, AppCompatTextView headTip,
      AppCompatTextView updateTip, AppCompatTextView photoTip, AppCompatTextView canSexTip) {
    // Java requires the super call first. Then each final field must be set exactly once here, or
    // the class does not compile.
    super(bindingComponent, root, localFieldCount);
    this.aboutText = aboutText;
    this.emotionLayout = emotionLayout;
    this.emotionValue = emotionValue;
    this.avatarImage = avatarImage;
    this.headLayout = headLayout;
    this.heightLayout = heightLayout;
    this.heightValue = heightValue;
    this.homeLayout = homeLayout;
    this.homeValue = homeValue;
    this.incomeLayout = incomeLayout;
    this.incomeValue = incomeValue;
    this.jobLayout = jobLayout;
    this.jobValue = jobValue;
    this.ageLayout = ageLayout;
    this.hasCarLayout = hasCarLayout;
    this.hasHomeLayout = hasHomeLayout;
    this.nickLayout = nickLayout;
    this.nickText = nickText;
    this.photoList = photoList;
    this.hideTipOne = hideTipOne;
    this.hideTipTwo = hideTipTwo;
    this.purposeContainer = purposeContainer;
    // Stored as given, which may be null.
    this.titleBar = titleBar;
    this.signatureHint = signatureHint;
    this.editButton = editButton;
    this.ageValue = ageValue;
    this.buyCarValue = buyCarValue;
    this.signatureCount = signatureCount;
    this.reviewBadge = reviewBadge;
    this.buyHouseValue = buyHouseValue;
    this.nickValue = nickValue;
    this.nickReviewTag = nickReviewTag;
    this.photoCountText = photoCountText;
    this.genderText = genderText;
    this.aboutTip = aboutTip;
    this.headTip = headTip;
    this.updateTip = updateTip;
    this.photoTip = photoTip;
    this.canSexTip = canSexTip;
  }

  /**
   * The layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No id is ever handled.
    return false;
  }

  /**
   * The layout observes no fields.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change starts a rebind.
    return false;
  }
}
