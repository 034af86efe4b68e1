/*
 * Abstract binding base that holds references to a form's edit texts, image views, layouts, a
 * nested title bar binding and many text views as final fields. It only stores what its
 * constructor receives; subclasses such as ActivityBindAccountBinding find the views and decide
 * which one goes into which field.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRealNameBinding extends ViewDataBinding {

  public final AppCompatEditText editId;

  public final AppCompatEditText editName;

  public final AppCompatEditText editPhone;

  public final AppCompatEditText editZfb;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivFront;

  public final RelativeLayout rlImg;

  public final RelativeLayout rlImg1;

  public final RelativeLayout layout3;

  /**
   * A nested binding rather than a view; it is null when a subclass passes null for a missing
   * title bar.
   */
  public final TitleBarBinding titleBar;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  /**
   * Filled from the constructor's textView9 parameter, while the other text view fields keep their
   * parameter names.
   */
  public final AppCompatTextView tvPut;

  public final AppCompatTextView textView10;

  public final AppCompatTextView textView11;

  /**
   * Fields are assigned strictly by position, so subclasses must pass views in this order; e.g.
   * imageView1 becomes ivBack and imageView2 becomes ivFront.
   */
  protected BaseRealNameBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatEditText editText1, AppCompatEditText editText2, AppCompatEditText editText3,
      AppCompatEditText editText4, AppCompatImageView imageView1, AppCompatImageView imageView2,
      RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3,
      TitleBarBinding titleBar, AppCompatTextView textView1, AppCompatTextView textView2,
      AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5,
      AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView textView8,
      AppCompatTextView textView9, AppCompatTextView textView10, AppCompatTextView textView11) {
    super(bindingComponent, root, localFieldCount);
    this.editId = editText1;
    this.editName = editText2;
    this.editPhone = editText3;
    this.editZfb = editText4;
    // The first image parameter is stored as ivBack, so a subclass has to pass the back image
    // first.
    this.ivBack = imageView1;
    this.ivFront = imageView2;
    this.rlImg = layout1;
    this.rlImg1 = layout2;
    this.layout3 = layout3;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvPut = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }
}
