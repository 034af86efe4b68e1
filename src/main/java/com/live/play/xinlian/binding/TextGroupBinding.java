/*
 * Binds a LinearLayout root and five AppCompatTextView children with ids tv1 to tv5, checked in
 * numeric order. The first id not found is named in a NullPointerException, and no holder is built
 * unless all five exist.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;

public final class TextGroupBinding {
  
  private final LinearLayout rootView;
  
  public final AppCompatTextView tv1;
  
  public final AppCompatTextView tv2;
  
  public final AppCompatTextView tv3;
  
  public final AppCompatTextView tv4;
  
  public final AppCompatTextView tv5;

  private TextGroupBinding(LinearLayout rootView, AppCompatTextView tv1, AppCompatTextView tv2,
                           AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tv5) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  public static TextGroupBinding bind(View rootView) {

    // Holds the id under check. For example, when tv3 is absent it still equals R.id.tv3, and tv4
    // and tv5 are never looked up.
    int id;

    id = R.id.tv1;

    AppCompatTextView tv1;

    tv1 = rootView.findViewById(id);

    if (tv1 != null) {

      id = R.id.tv2;

      AppCompatTextView tv2;

      tv2 = rootView.findViewById(id);

      if (tv2 != null) {

        id = R.id.tv3;

        AppCompatTextView tv3;

        tv3 = rootView.findViewById(id);

        if (tv3 != null) {

          id = R.id.tv4;

          AppCompatTextView tv4;

          tv4 = rootView.findViewById(id);

          if (tv4 != null) {

            id = R.id.tv5;

            AppCompatTextView tv5;

            tv5 = rootView.findViewById(id);

            if (tv5 != null) {

              // The root is cast only after all five lookups succeed, so a root that is not a
              // LinearLayout throws ClassCastException here.
              return new TextGroupBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4, tv5);

            }

          }

        }

      }

    }

    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
