/*
 * Abstract base that exposes the views of the KefuBinding layout as public final fields, three of
 * them as nested bindings for included layouts. The subclass constructor sets every field once,
 * and nothing here changes them afterwards.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class KefuBindingBase extends ViewDataBinding {
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final TextGroupBinding center;

  @NonNull
  public final ImageView ivLinkKefu;

  @NonNull
  public final RelativeLayout rlKefu;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvKefuNum;

  protected KefuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerBinding banner, TextGroupBinding center, ImageView ivLinkKefu, RelativeLayout rlKefu,
      RecyclerView rv, TitleBarBinding titleBar, AppCompatTextView tvKefuNum) {
    // The fields are assigned only after the ViewDataBinding constructor returns, so that
    // constructor cannot read them.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.center = center;
    this.ivLinkKefu = ivLinkKefu;
    this.rlKefu = rlKefu;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvKefuNum = tvKefuNum;
  }
}
