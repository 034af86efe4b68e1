/*
 * Wires a layout whose root is a ConstraintLayout and whose twelve identified views are handed to
 * the ProfileBindingBase constructor. mapBindings fills a 13-slot array, and slot 0 is read as the
 * root. Slots 1 to 12, the values in sViewsWithIds, are cast and passed on by position. With no
 * variables or observed fields, mDirtyFlags alone records whether executeBindings still has to
 * run: invalidateAll sets it and executeBindings clears it.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

import net.torrilor.roundview.RoundImageView;

public class ActivityInfoReviewBinding extends ProfileBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers here run 1 to 12 and must stay below the 13 passed to mapBindings, whose slot 0
   * is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_top, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.rl_img, 3);
    sViewsWithIds.put(R.id.iv_head, 4);
    sViewsWithIds.put(R.id.tv_img_status, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
    sViewsWithIds.put(R.id.ll_center, 7);
    sViewsWithIds.put(R.id.tv_tip, 8);
    sViewsWithIds.put(R.id.tv_content, 9);
    sViewsWithIds.put(R.id.ll_bottom, 10);
    sViewsWithIds.put(R.id.tv_check_progress, 11);
    sViewsWithIds.put(R.id.rl_kefu, 12);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1L with every bit set, and any nonzero value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  public ActivityInfoReviewBinding(@Nullable DataBindingComponent boundbindings, @NonNull View root) {
    this(boundbindings, root, mapBindings(boundbindings, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityInfoReviewBinding(DataBindingComponent boundbindings, View root, Object[] bindings) {
    // The 0 is the count of observed local fields. The casts must match, position by position, the
    // types the ProfileBindingBase constructor declares.
    super((DataBindingComponent) boundbindings, (View) root, 0, 
        (RoundImageView) bindings[4],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[1],
        (RelativeLayout) bindings[3],
        (RelativeLayout) bindings[12],
        (TitleBar) bindings[2],
        (AppCompatTextView) bindings[11],
        (TextView) bindings[9],
        (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[8]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
      // Sets the flag to 0x1 and calls requestRebind before construction finishes.
      invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to the views, so a run only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
