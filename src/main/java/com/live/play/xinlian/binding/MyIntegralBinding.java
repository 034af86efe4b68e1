/*
 * Holds typed references to the views of the activity_my_intergral layout, including a nested
 * binding for its included title bar. inflate passes the new root to bind. bind resolves seven
 * required views in a fixed order, wraps the title view in a TitleBarBinding and throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

public final class MyIntegralBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final StatusBarView statusBus;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Nested binding built from the included view with id title, through which the title bar's own
   * children are reached.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final TextView tvIntegralCount;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final ViewPager viewPager;

  private MyIntegralBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTop,
      @NonNull StatusBarView statusBus, @NonNull TabLayout tablayout, @NonNull TitleBarBinding title,
      @NonNull TextView tvIntegralCount, @NonNull TextView tvTip1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.statusBus = statusBus;
    this.tablayout = tablayout;
    this.title = title;
    this.tvIntegralCount = tvIntegralCount;
    this.tvTip1 = tvTip1;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params derived from
    // parent; the explicit addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_my_intergral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyIntegralBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order of the fields. A view found under the right id but of another class
    // throws ClassCastException from its cast, not the missing-id exception.
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.status_bus;
      StatusBarView statusBus = (StatusBarView) rootView.findViewById(id);
      if (statusBus == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Only the title view's existence is checked here; any further checks on its children happen
      // inside TitleBarBinding.bind.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.tv_integral_count;
      TextView tvIntegralCount = (TextView) rootView.findViewById(id);
      if (tvIntegralCount == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout is detected last.
      return new MyIntegralBinding((ConstraintLayout) rootView, llTop, statusBus, tablayout,
          binding_title, tvIntegralCount, tvTip1, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
