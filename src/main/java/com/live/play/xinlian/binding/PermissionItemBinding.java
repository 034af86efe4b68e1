/*
 * Wraps the view_item_permission layout, whose root is a RelativeLayout, with an icon, a
 * description and a permission name view. inflate builds the view tree and hands it to bind. bind
 * checks the three children in order and throws, naming the first one that is absent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

public final class PermissionItemBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvDesc;

  public final TextView tvPermissionName;

  private PermissionItemBinding(RelativeLayout rootView, ImageView ivIcon,
      TextView tvDesc, TextView tvPermissionName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvPermissionName = tvPermissionName;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PermissionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root its layout params from the parent
    // without adding it, so bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView tvPermissionName = (TextView) rootView.findViewById(id);
      if (tvPermissionName == null) {
        break missingId;
      }

      return new PermissionItemBinding((RelativeLayout) rootView, ivIcon, tvDesc, tvPermissionName);
    }
    // Reached only through a break, with id still holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
