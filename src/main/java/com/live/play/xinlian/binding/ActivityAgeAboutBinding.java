/*
 * Wraps the inflated activity_age_about layout, whose LinearLayout root is also exposed as the
 * container field. inflate inflates the layout and calls bind, which requires six child views by
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public final class ActivityAgeAboutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView decTv;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final EditText nickEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  private ActivityAgeAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView decTv, @NonNull TextView limitTv, @NonNull TextView nextBtn,
      @NonNull EditText nickEt, @NonNull TextView titleTv, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.container = container;
    this.decTv = decTv;
    this.limitTv = limitTv;
    this.nextBtn = nextBtn;
    this.nickEt = nickEt;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the following addView attaches it instead when requested, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_age_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is not looked up by id: it is the root view itself, cast to LinearLayout. It
      // therefore has no missing-id case, and a root of any other type fails with
      // ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      // From here each lookup assigns id first, so a break leaves it naming the view that was not
      // found. For example, if only title_tv is absent, the first four lookups pass and the
      // message names R.id.title_tv.
      id = R.id.dec_tv;
      TextView decTv = rootView.findViewById(id);
      if (decTv == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = rootView.findViewById(id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nick_et;
      EditText nickEt = rootView.findViewById(id);
      if (nickEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivityAgeAboutBinding((LinearLayout) rootView, container, decTv, limitTv,
          nextBtn, nickEt, titleTv, tvCancel);
    }
    // Reached only through a break, never after the successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
