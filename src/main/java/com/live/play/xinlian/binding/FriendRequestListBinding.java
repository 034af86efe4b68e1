/*
 * Binds the friend-request list dialog layout under a ConstraintLayout root. It holds a back
 * image, a title frame, an empty-state group with its image and text, and a RecyclerView with a
 * SmartRefreshLayout. Both inflate overloads lead into bind. bind resolves the seven views in a
 * fixed order and throws on the first one not found, so each public field of a returned instance
 * is non-null.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FriendRequestListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvEmpty;

  private FriendRequestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout flTitle, @NonNull Group groupEmpty,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.back = back;
    this.flTitle = flTitle;
    this.groupEmpty = groupEmpty;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false because passing true would make it return the parent, not the layout
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_friend_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRequestListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out leaves it pointing at the view that was
    // not found. Lookups after that one are skipped.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a ConstraintLayout.
      return new FriendRequestListBinding((ConstraintLayout) rootView, back, flTitle, groupEmpty,
          ivEmpty, recyclerView, refresh, tvEmpty);
    }
    // Reports the missing view by its resource name, for example an absent recycler_view rather
    // than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
