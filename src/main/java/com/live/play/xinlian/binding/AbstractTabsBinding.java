/*
 * Base data-binding type for a layout with a content root, a title bar binding, a tab strip and a
 * view pager; a subclass resolves these views and passes them in, where they stay fixed.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabsBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final TitleBarBinding titleBar;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  protected AbstractTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TitleBarBinding titleBar,
      TabLayout tabLayout, ViewPager viewPager) {
    // ViewDataBinding keeps the root and the observed local field count, which TabsBinding passes
    // as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
