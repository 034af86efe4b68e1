package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.titlebar.TitleBar;

/**
 * Abstract data-binding base for the auth screen. A subclass looks up the views and passes them
 * in, so each field holds exactly what the subclass found, null included.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
  public final EditText codeInput;

  public final EditText nameInput;

  public final LinearLayout codeLayout;

  public final LinearLayout nameLayout;

  public final AppCompatTextView loginButton;

  public final TitleBar titleBar;

  public final TextView changeSexText;

  public final TextView codeText;

  public final View tipView;

  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, EditText nameInput, LinearLayout codeLayout, LinearLayout nameLayout,
      AppCompatTextView loginButton, TitleBar titleBar, TextView changeSexText, TextView codeText,
      View tipView) {
    // localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.nameInput = nameInput;
    this.codeLayout = codeLayout;
    this.nameLayout = nameLayout;
    this.loginButton = loginButton;
    this.titleBar = titleBar;
    this.changeSexText = changeSexText;
    this.codeText = codeText;
    this.tipView = tipView;
  }
}
