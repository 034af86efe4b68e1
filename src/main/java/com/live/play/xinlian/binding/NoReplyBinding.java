/*
 * Binds the activity_no_reply layout: an empty-state container, a RecyclerView, a
 * SmartRefreshLayout and an included title bar, all under a LinearLayout root. The inflate methods
 * hand the new root to bind. bind finds each view by id, stops at the first missing one and throws
 * a NullPointerException naming it.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NoReplyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Looked up by the id refresh, so the field name differs from the resource name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested binding for the view with id title_layout, not an id named titleBar.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  private NoReplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh,
      @NonNull TitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recycler = recycler;
    this.refreshLayout = refresh;
    this.titleBar = titleLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_no_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoReplyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: only the first
    // missing one in this sequence reaches the exception.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // after all lookups have passed.
      return new NoReplyBinding((LinearLayout) rootView, llEmpty, recycler, refresh,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
