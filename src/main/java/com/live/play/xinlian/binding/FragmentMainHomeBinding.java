/*
 * Abstract data-binding holder for the main home fragment layout, giving typed access to its top
 * image, status bar, SVGA tip view, tab indicator and view pager. The two bind overloads attach it
 * to an already inflated view, the first using DataBindingUtil's default component.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SVGAImageView svgaTip;

  @NonNull
  public final MagicIndicator tabMain;

  @NonNull
  public final ViewPager2 viewPaper;

  /**
   * The subclass passes each view from its mapped slot. _localFieldCount sizes the observed-field
   * table kept by ViewDataBinding.
   */
  protected FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgTop, StatusBarView statusBar, SVGAImageView svgaTip,
      MagicIndicator tabMain, ViewPager2 viewPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTop = imgTop;
    this.statusBar = statusBar;
    this.svgaTip = svgaTip;
    this.tabMain = tabMain;
    this.viewPaper = viewPaper;
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the fragment_main_home layout id so the library can build the matching concrete
    // binding, then casts the result to this type.
    return (FragmentMainHomeBinding)bind(component, view, R.layout.fragment_main_home);
  }
}
