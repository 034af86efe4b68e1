/*
 * Holds the views of an identity form as public final fields for a data-binding subclass to fill
 * in. It only stores the references passed to its constructor, and the subclass decides which view
 * goes into which field.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.titlebar.TitleBar;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  public final EditText idCardEt;

  public final EditText nameEt;

  public final LinearLayout codeLayout;

  public final LinearLayout nameLayout;

  public final AppCompatTextView loginBtn;

  public final TitleBar titleBar;

  public final TextView reRegisterTv;

  public final TextView codeText;

  public final View tipView;

  /**
   * Arguments are assigned by position, so a subclass must pass them in exactly this order; e.g.
   * the first EditText becomes idCardEt and the second becomes nameEt.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, EditText nameInput, LinearLayout codeLayout, LinearLayout nameLayout,
      AppCompatTextView loginButton, TitleBar titleBar, TextView changeSexText, TextView codeText,
      View tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCardEt = codeInput;
    this.nameEt = nameInput;
    this.codeLayout = codeLayout;
    this.nameLayout = nameLayout;
    this.loginBtn = loginButton;
    this.titleBar = titleBar;
    this.reRegisterTv = changeSexText;
    this.codeText = codeText;
    this.tipView = tipView;
  }
}
