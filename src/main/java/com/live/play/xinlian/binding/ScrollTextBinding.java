/*
 * Abstract data binding base holding a LinearLayout, a NestedScrollView and four text views for a
 * scrolling text layout. It only stores the views that a subclass passes, in order, to its
 * protected constructor, and does no lookup or inflation itself.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final TextView firstText;

  public final TextView fourthText;

  public final NestedScrollView scrollView;

  public final TextView secondText;

  public final TextView thirdText;

  protected ScrollTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, NestedScrollView scrollView, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
