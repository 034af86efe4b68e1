/*
 * Wraps a refresh-list layout whose root must be a RelativeLayout, holding its RecyclerView and
 * its swipe-refresh container. bind checks the two ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.MySwipeRefreshLayout;

public final class RefreshListBinding {
  
  private final RelativeLayout rootView;
  
  public final RelativeLayout selfLayout;
  
  public final RecyclerView rv;
  
  public final MySwipeRefreshLayout swipeRefreshLayout;

  private RefreshListBinding(RelativeLayout rootView, RelativeLayout selfLayout, RecyclerView rv,
                             MySwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.selfLayout = selfLayout;
    this.rv = rv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public static RefreshListBinding bind(View rootView) {

    int id;

    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before either id is checked. selfLayout and rootView end up holding the same object.
    RelativeLayout selfLayout;

    selfLayout = (RelativeLayout) rootView;

    id = R.id.rv;

    RecyclerView rv;

    rv = rootView.findViewById(id);

    if (rv != null) {

      id = R.id.swipeRefreshLayout;

      MySwipeRefreshLayout swipeRefreshLayout;

      swipeRefreshLayout = rootView.findViewById(id);

      if (swipeRefreshLayout != null) {

        return new RefreshListBinding((RelativeLayout) rootView, selfLayout, rv, swipeRefreshLayout);

      }

    }

    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
