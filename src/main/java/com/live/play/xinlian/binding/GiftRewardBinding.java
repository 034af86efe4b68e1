/*
 * Is the abstract data-binding layer for the reward dialog layout. It passes its views straight to
 * WishRewardDialogBinding, which stores them, and it answers the two binding callbacks with false.
 * That means nothing is ever bound or observed, and the views are filled only by code.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Data-binding base of dialog_wish_reward as GiftRewardBindingImpl fills it. It is a
 * WishRewardDialogBinding, so the dialog's WishRewardDialogBinding.inflate gets its views: the
 * get-reward button as titleText, the gift icon and the top image as firstImage and secondImage,
 * the reward text as descriptionText and its value as valueText.
 */
public abstract class GiftRewardBinding extends WishRewardDialogBinding {

  /**
   * The argument names follow this layout, and the base class gives them its own field names.
   */
  protected GiftRewardBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView getRewardButton, AppCompatImageView giftImage, AppCompatImageView topImage,
      AppCompatTextView rewardText, AppCompatTextView valueText) {
    // Order matters: swapping two arguments of the same type, such as giftImage and topImage,
    // still compiles but puts the wrong view into the base field.
    super(bindingComponent, root, localFieldCount, getRewardButton, giftImage, topImage, rewardText,
        valueText);
  }

  /**
   * The layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // false reports that the id was not applied, whatever id is passed.
    return false;
  }

  /**
   * The layout observes no fields.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // false means no change ever calls for a rebind.
    return false;
  }
}
