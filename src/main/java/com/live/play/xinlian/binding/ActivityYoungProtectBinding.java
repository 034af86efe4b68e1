/*
 * Abstract data-binding holder for the young protect layout, exposing its image, title bar and
 * four text views as fields set by the subclass constructor. Both inflate overloads inflate the
 * layout with no parent and without attaching it. The library's inflateInternal then creates the
 * concrete binding registered for that layout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

/**
* 青少年模式
*/
public abstract class ActivityYoungProtectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  protected ActivityYoungProtectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TitleBar titleBar, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public static ActivityYoungProtectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is set as DataBindingUtil's default, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoungProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast target comes from the type argument. With parent null and attach false, the
    // returned binding's root is not placed in any container.
    return ViewDataBinding.<ActivityYoungProtectBinding>inflateInternal(inflater, R.layout.activity_young_protect, null, false, component);
  }
}
