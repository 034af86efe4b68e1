/*
 * Holds typed references to the views of the report-detail layout. inflate inflates
 * activity_report_detail, optionally adds it to a parent, and hands the root to bind. bind looks
 * up seven required views in order and builds the instance only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public final class ReportDetailBinding {
  /**
   * The layout root, which must be a LinearLayout because bind casts rootView to it.
   */
  private final LinearLayout root;

  /**
   * Field names differ from the IDs: this one is found by R.id.et, backImage by R.id.iv_back and
   * recyclerView by R.id.rv.
   */
  public final EditText contentEdit;

  public final ImageView backImage;

  public final TextView limitText;

  public final TextView operationButton;

  public final RecyclerView recyclerView;

  public final TextView addPicText;

  public final TextView reasonText;

  /**
   * Private, so instances come only from bind once all seven lookups succeed.
   */
  private ReportDetailBinding(LinearLayout root, EditText contentEdit,
      ImageView backImage, TextView limitText,
      TextView operationButton, RecyclerView recyclerView,
      TextView addPicText, TextView reasonText) {
    this.root = root;
    this.contentEdit = contentEdit;
    this.backImage = backImage;
    this.limitText = limitText;
    this.operationButton = operationButton;
    this.recyclerView = recyclerView;
    this.addPicText = addPicText;
    this.reasonText = reasonText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ReportDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards so that bind receives the layout root rather than
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportDetailBinding bind(View rootView) {
    // Kept outside the labelled block so the throw can name the last ID tried.
    int id;
    // Any break below skips the return and reaches the throw.
    missingId: {
      id = R.id.et;
      EditText contentEdit = (EditText) rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitText = (TextView) rootView.findViewById(id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.operation_btn;
      TextView operationButton = (TextView) rootView.findViewById(id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.rv;
      // A found view of the wrong type raises ClassCastException here instead of the missing-ID
      // error.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_pic;
      TextView addPicText = (TextView) rootView.findViewById(id);
      if (addPicText == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonText = (TextView) rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, after every child lookup has passed.
      return new ReportDetailBinding((LinearLayout) rootView, contentEdit, backImage, limitText,
          operationButton, recyclerView, addPicText, reasonText);
    }
    // Builds the message from the resource name of the failing ID, for example ":id/tv_reason" at
    // its end if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
