/*
 * Abstract data binding base that exposes public final references to a layout built around a
 * Lottie animation view, a HackyViewPager, several image and label views and two relative layouts.
 * It only stores the views handed to it; inflating the layout and finding the views is left to
 * subclasses, which call the protected constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.live.play.xinlian.widget.HackyViewPager;

public abstract class LottieViewPagerBinding extends ViewDataBinding {
  public final AppCompatImageView firstImage;

  public final AppCompatTextView firstLabel;

  public final RelativeLayout firstLayout;

  public final AppCompatImageView fourthImage;

  public final LinearLayout contentLayout;

  public final LottieAnimationView lottieView;

  public final View divider;

  public final HackyViewPager viewPager;

  public final TextView titleText;

  public final AppCompatImageView thirdImage;

  public final ImageView secondImage;

  public final AppCompatTextView secondLabel;

  public final RelativeLayout secondLayout;

  /**
   * The thirteen view arguments are matched by position after the three ViewDataBinding arguments,
   * in an order that differs from the field declarations, so a subclass that swaps two views of
   * the same type, such as firstLayout and secondLayout, still compiles but stores the wrong view.
   */
  protected LottieViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, LinearLayout contentLayout, LottieAnimationView lottieView,
      TextView titleText, ImageView secondImage, RelativeLayout firstLayout,
      RelativeLayout secondLayout, AppCompatImageView thirdImage, AppCompatImageView fourthImage,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel, View divider,
      HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.contentLayout = contentLayout;
    this.lottieView = lottieView;
    this.titleText = titleText;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.divider = divider;
    this.viewPager = viewPager;
  }
}
