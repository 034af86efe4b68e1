/*
 * Declares the view fields shared by bindings of the refresh_load_view layout: a root
 * RelativeLayout, an empty-state image, text and container, a list, and a SmartRefreshLayout. The
 * static bind methods get the binding for an existing view through the data-binding library and
 * cast it to this type.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshLoadBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter names differ from the fields they fill: emptyText sets tvText, llEmpty sets
   * clContainer, rv sets rvList, and swipeRefreshLayout sets refreshLayout.
   */
  protected RefreshLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContent, ImageView emptyImg, TextView emptyText,
      ConstraintLayout llEmpty, RecyclerView rv, SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.emptyImg = emptyImg;
    this.tvText = emptyText;
    this.clContainer = llEmpty;
    this.rvList = rv;
    this.refreshLayout = swipeRefreshLayout;
  }

  public static RefreshLoadBinding bind(@NonNull View view) {
    // Uses the library's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefreshLoadBinding bind(@NonNull View view, @Nullable Object component) {
    return (RefreshLoadBinding)bind(component, view, R.layout.refresh_load_view);
  }
}
