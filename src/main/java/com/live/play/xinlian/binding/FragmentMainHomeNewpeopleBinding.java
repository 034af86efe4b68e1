/*
 * Abstract data-binding holder for the new people section of the main home fragment. It exposes a
 * back image, left and right images, a recycler view and a refresh layout. bind attaches it to an
 * already inflated view of fragment_main_home_newpeople, and the overload without a component uses
 * DataBindingUtil's default.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMainHomeNewpeopleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field table from it.
   */
  protected FragmentMainHomeNewpeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImage, ImageView leftImage,
      ImageView rightImage, RecyclerView recycleView, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static FragmentMainHomeNewpeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeNewpeopleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the concrete binding, and the cast narrows the result to
    // this type.
    return (FragmentMainHomeNewpeopleBinding)bind(component, view, R.layout.fragment_main_home_newpeople);
  }
}
