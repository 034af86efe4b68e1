/*
 * Is the abstract binding of the real-name form. Its constructor takes the form's 24 views in a
 * fixed order and passes only the root and the base arguments up. It stores no view and answers
 * both binding callbacks with false. Any view of this form has to be reached through the root.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of activity_bind_account1 (the real-name form with a payment code). No screen
 * reads its views, so it keeps none; the constructor takes them in the order VerifyInfoBinding
 * passes them.
 */
public abstract class VerifyInfoBindingBase extends ViewDataBinding {

  /**
   * The 24 views are only here to match VerifyInfoBinding's call; reordering or removing one
   * breaks that call at compile time.
   */
  protected VerifyInfoBindingBase(Object bindingComponent, View root, int localFieldCount,
      Button btnGetCode, AppCompatEditText editId, AppCompatEditText editName,
      AppCompatEditText editPhone, AppCompatEditText editZfb, EditText etCode,
      AppCompatImageView ivHeadBack, AppCompatImageView ivHeadFront, RelativeLayout rlImg,
      RelativeLayout rlImg1, RelativeLayout rlName, TitleBarBinding titleBar, AppCompatTextView tv2,
      AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tvId,
      AppCompatTextView tvImgStatus, AppCompatTextView tvImgStatus1, AppCompatTextView tvName,
      RelativeLayout tvPayCodeInput, AppCompatTextView tvPayCodeText, AppCompatTextView tvPhone,
      AppCompatTextView tvPut, AppCompatTextView tvZfb) {
    // ViewDataBinding keeps the root, so getRoot still returns the whole form even though this
    // class stores no view.
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * The layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is ever handled.
    return false;
  }

  /**
   * The layout observes no fields.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No change is ever reported, so no rebind happens.
    return false;
  }
}
