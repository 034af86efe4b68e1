/*
 * Holds typed references to the views of the user-search layout. inflate inflates
 * activity_search_user, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required view by ID, wraps the included item layout in its own ItemNearbyUserBinding, and
 * builds the instance only if every lookup succeeds. On a miss it throws a NullPointerException
 * that names the missing ID.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

public final class SearchUserBinding {
  private final LinearLayout root;

  public final EditText searchEdit;

  /**
   * Binding for the included item layout, obtained from ItemNearbyUserBinding.bind on the view
   * with ID R.id.item_search.
   */
  public final ItemNearbyUserBinding itemSearch;

  public final ImageButton leftImage;

  public final LinearLayout titleBarLayout;

  public final TextView titleRightText;

  public final TextView noDataText;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private SearchUserBinding(LinearLayout root, EditText searchEdit,
      ItemNearbyUserBinding itemSearch, ImageButton leftImage,
      LinearLayout titleBarLayout, TextView titleRightText,
      TextView noDataText) {
    this.root = root;
    this.searchEdit = searchEdit;
    this.itemSearch = itemSearch;
    this.leftImage = leftImage;
    this.titleBarLayout = titleBarLayout;
    this.titleRightText = titleRightText;
    this.noDataText = noDataText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static SearchUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards so bind gets the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchUserBinding bind(View rootView) {
    // Declared outside the block so the throw can report the last ID tried.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchEdit = (EditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.item_search;
      // Fetched as a plain View, because it is the root of an included layout and not a widget of
      // a fixed type.
      View itemSearch = rootView.findViewById(id);
      if (itemSearch == null) {
        break missingId;
      }
      // Created before the remaining lookups, so if one of them fails this nested binding is
      // discarded along with the rest.
      ItemNearbyUserBinding binditemSearch = ItemNearbyUserBinding.bind(itemSearch);

      id = R.id.left_img;
      // The ID left_img must resolve to an ImageButton here, or the cast throws
      // ClassCastException.
      ImageButton leftImage = (ImageButton) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout titleBarLayout = (LinearLayout) rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightText = (TextView) rootView.findViewById(id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = (TextView) rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup has succeeded.
      return new SearchUserBinding((LinearLayout) rootView, searchEdit, binditemSearch, leftImage,
          titleBarLayout, titleRightText, noDataText);
    }
    // getResourceName gives the "package:type/entry" name, so a missing tv_no_data yields a
    // message ending in ":id/tv_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
