/*
 * Holds typed references to the views of the view_focus_on_top layout for the data binding
 * library, and offers static inflate methods that build the binding. The one-argument inflate
 * passes the default binding component to the two-argument form. That form asks ViewDataBinding to
 * inflate the layout with no parent and no attachment.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public abstract class FocusOnTopBinding extends ViewDataBinding {
  public final ConstraintLayout consortiaLl;

  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  public final LinearLayout llAll;

  public final RelativeLayout relativeLayout;

  public final AppCompatTextView tvAll;

  public final AppCompatTextView tvOneKeyLogin;

  /**
   * Arguments are matched by position, not by field order: the ConstraintLayout goes to
   * consortiaLl, secondaryText to tvAll and primaryText to tvOneKeyLogin, so a subclass must pass
   * them in exactly this sequence.
   */
  protected FocusOnTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, LinearLayout linearLayout, RelativeLayout relativeLayout,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      AppCompatTextView secondaryText, AppCompatTextView primaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consortiaLl = constraintLayout;
    this.llAll = linearLayout;
    this.relativeLayout = relativeLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.tvAll = secondaryText;
    this.tvOneKeyLogin = primaryText;
  }

  public static FocusOnTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FocusOnTopBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_focus_on_top, null, false, component);
  }
}
