/*
 * View binding for the activity_comm_fresh_rv layout: a LinearLayout root holding a recycler view,
 * a swipe-refresh container and an included title bar. inflate builds the layout and delegates to
 * bind, which looks up the three children by id in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.play.xinlian.R;

public final class CommFreshRvBinding {
  private final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TitleBarBinding titleBar;

  private CommFreshRvBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, TitleBarBinding titleBar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static CommFreshRvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommFreshRvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comm_fresh_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommFreshRvBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is an included layout, so its root is fetched as a plain View and then bound
      // with TitleBarBinding.bind, which runs its own id checks.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new CommFreshRvBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
