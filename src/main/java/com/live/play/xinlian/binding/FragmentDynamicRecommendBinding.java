/*
 * Abstract data-binding holder for the recommend list fragment layout, exposing its top image,
 * included status bar binding, recycler view and refresh layout. bind attaches it to an already
 * inflated view by passing the layout id to ViewDataBinding.bind, which creates the concrete
 * subclass.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.MyRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
* 动态 - 推荐
*/
public abstract class FragmentDynamicRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Not a view but the binding of an included layout, which the subclass builds from the view in
   * its slot.
   */
  @NonNull
  public final EmptyViewBinding statusBar;

  @NonNull
  public final MyRecycleView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  protected FragmentDynamicRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView topImage, EmptyViewBinding statusBar,
      MyRecycleView recycleView, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.statusBar = statusBar;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static FragmentDynamicRecommendBinding bind(@NonNull View view) {
    // The overload without a component uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the result is cast back to
    // this type.
    return (FragmentDynamicRecommendBinding)bind(component, view, R.layout.fragment_dynamic_recommend);
  }
}
