/*
 * Binds the views of the activity_main layout to typed final fields, so callers do not repeat
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when every one is found;
 * otherwise it throws, naming the first id it could not find. Instances never change and can only
 * be created through bind.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.MoveFrameLayout;

public final class MainBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonTabLayout bottomTabLayout;

  /**
   * Refers to the same view object as the root, because bind assigns the root itself here instead
   * of looking up a child.
   */
  @NonNull
  public final FrameLayout flAll;

  @NonNull
  public final MoveFrameLayout flChat;

  @NonNull
  public final AppCompatImageView homeTabBackground;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View viewStatusBarPlace;

  private MainBinding(@NonNull FrameLayout rootView, @NonNull CommonTabLayout bottomTabLayout,
      @NonNull FrameLayout flAll, @NonNull MoveFrameLayout flChat,
      @NonNull AppCompatImageView homeTabBackground, @NonNull ViewPager2 pager,
      @NonNull View viewStatusBarPlace) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.flAll = flAll;
    this.flChat = flChat;
    this.homeTabBackground = homeTabBackground;
    this.pager = pager;
    this.viewStatusBarPlace = viewStatusBarPlace;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource id into id before searching, so a break out of this labeled
    // block leaves id naming the view that was not found and skips the remaining checks.
    missingId: {
      id = R.id.bottom_tab_layout;
      CommonTabLayout bottomTabLayout = (CommonTabLayout) rootView.findViewById(id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly, and a root of any other type throws
      // ClassCastException.
      FrameLayout flAll = (FrameLayout) rootView;

      id = R.id.fl_chat;
      MoveFrameLayout flChat = (MoveFrameLayout) rootView.findViewById(id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.home_tab_background;
      AppCompatImageView homeTabBackground = (AppCompatImageView) rootView.findViewById(id);
      if (homeTabBackground == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_status_bar_place;
      View viewStatusBarPlace = rootView.findViewById(id);
      if (viewStatusBarPlace == null) {
        break missingId;
      }

      return new MainBinding((FrameLayout) rootView, bottomTabLayout, flAll, flChat,
          homeTabBackground, pager, viewStatusBarPlace);
    }
    // Turns the numeric id into its resource name, so the exception message names the layout id
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
