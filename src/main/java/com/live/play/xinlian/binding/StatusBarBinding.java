/*
 * Abstract data-binding holder for a layout whose single exposed view is a StatusBarView, stored
 * in statusBar by the subclass constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.widget.StatusBarView;

public abstract class StatusBarBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarView statusBar;

  protected StatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
  }
}
