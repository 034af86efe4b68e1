/*
 * Abstract base that exposes the MyMomentBinding views as public final fields, with the title bar
 * and empty view as nested bindings. All of them are set once in the constructor and never
 * reassigned.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MyMomentBindingBase extends ViewDataBinding {
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvMyMoment;

  protected MyMomentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewBinding emptyView, RecyclerView rv, SmartRefreshLayout srl, TitleBarBinding titleBar,
      TextView tvMyMoment) {
    // MyMomentBinding passes 0 here, which matches its onFieldChange always returning false.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rv = rv;
    this.srl = srl;
    this.titleBar = titleBar;
    this.tvMyMoment = tvMyMoment;
  }
}
