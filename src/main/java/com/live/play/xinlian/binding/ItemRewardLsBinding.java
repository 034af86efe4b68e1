/*
 * Inflates the item_reward_ls layout and wraps its ConstraintLayout root and its single required
 * text view in a binding; inflate always goes through bind, which fails fast if the text view is
 * absent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class ItemRewardLsBinding {
  private final ConstraintLayout rootView;

  public final TextView tvContent;

  private ItemRewardLsBinding(ConstraintLayout rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemRewardLsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the view is
    // then added by hand; a true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_reward_ls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRewardLsBinding bind(View rootView) {
    int id;
    id = R.id.tv_content;
    TextView tvContent = (TextView) rootView.findViewById(id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemRewardLsBinding((ConstraintLayout) rootView, tvContent);
  }
}
