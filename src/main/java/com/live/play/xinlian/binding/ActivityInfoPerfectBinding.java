/*
 * Wires a layout whose root is a ConstraintLayout and whose 33 identified views fill the fields of
 * PerfectInfoBaseBinding. The public constructor has mapBindings build a 34-slot array, and the
 * private one reads slot 0 as the root and casts slots 1 to 33 into the superclass constructor by
 * position. No layout variables or observed fields exist, so the only state is mDirtyFlags.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it for nonzero.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.zhy.view.flowlayout.FlowLayout;

public class ActivityInfoPerfectBinding extends PerfectInfoBaseBinding {
  /**
   * Null because the layout has no included layouts for mapBindings to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the mapped array. Slot 0 is left out and read as the root, so
   * the highest slot, 33, plus one gives the 34 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bar, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.nest, 3);
    sViewsWithIds.put(R.id.layout_head, 4);
    sViewsWithIds.put(R.id.iv_cardView, 5);
    sViewsWithIds.put(R.id.iv_head, 6);
    sViewsWithIds.put(R.id.iv_upload, 7);
    sViewsWithIds.put(R.id.tv_tip, 8);
    sViewsWithIds.put(R.id.edit, 9);
    sViewsWithIds.put(R.id.tv_random_name, 10);
    sViewsWithIds.put(R.id.ll_age, 11);
    sViewsWithIds.put(R.id.tv_birthday, 12);
    sViewsWithIds.put(R.id.ll_height, 13);
    sViewsWithIds.put(R.id.tv_height_ll, 14);
    sViewsWithIds.put(R.id.tv_height, 15);
    sViewsWithIds.put(R.id.ll_emotion, 16);
    sViewsWithIds.put(R.id.tv_emotion, 17);
    sViewsWithIds.put(R.id.ll_job, 18);
    sViewsWithIds.put(R.id.tv_job, 19);
    sViewsWithIds.put(R.id.ll_greet, 20);
    sViewsWithIds.put(R.id.tv_greet, 21);
    sViewsWithIds.put(R.id.ll_flow, 22);
    sViewsWithIds.put(R.id.tv_goal, 23);
    sViewsWithIds.put(R.id.tagcontainerLayout, 24);
    sViewsWithIds.put(R.id.rl_perfect, 25);
    sViewsWithIds.put(R.id.tv_about_top, 26);
    sViewsWithIds.put(R.id.tv_about_status, 27);
    sViewsWithIds.put(R.id.tv_upload_about_money, 28);
    sViewsWithIds.put(R.id.tv_perfect_edit, 29);
    sViewsWithIds.put(R.id.tv_edit_num, 30);
    sViewsWithIds.put(R.id.tv_input_invite_code_point, 31);
    sViewsWithIds.put(R.id.input_invite_code, 32);
    // A new id added after this one would take slot 34 and would need the count passed to
    // mapBindings raised to 35.
    sViewsWithIds.put(R.id.tv_confirm, 33);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1L sets every bit, so the binding counts as dirty from construction until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityInfoPerfectBinding(@Nullable DataBindingComponent boundbindings, @NonNull View root) {
    // mapBindings walks the views under root and returns the 34-slot array that the private
    // constructor unpacks.
    this(boundbindings, root, mapBindings(boundbindings, root, 34, sIncludes, sViewsWithIds));
  }

  private ActivityInfoPerfectBinding(DataBindingComponent boundbindings, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, which fits onFieldChange never handling one.
    // Each slot is cast to the type of the superclass parameter at that position, so a view of
    // another class would throw ClassCastException here.
    super((DataBindingComponent) boundbindings, (View) root, 0, 
        (StatusBarView) bindings[1],
        (EditText) bindings[9],
        (EditText) bindings[32],
        (CardView) bindings[5],
        (AppCompatImageView) bindings[6],
        (AppCompatTextView) bindings[7],
        (ConstraintLayout) bindings[4],
        (LinearLayout) bindings[11],
        (LinearLayout) bindings[16],
        (LinearLayout) bindings[22],
        (LinearLayout) bindings[20],
        (LinearLayout) bindings[13],
        (LinearLayout) bindings[18],
        (NestedScrollView) bindings[3],
        (RelativeLayout) bindings[25],
        (FlowLayout) bindings[24],
        (TitleBar) bindings[2],
        (AppCompatTextView) bindings[27],
        (AppCompatTextView) bindings[26],
        (TextView) bindings[12],
        (TextView) bindings[33],
        (AppCompatTextView) bindings[30],
        (TextView) bindings[17],
        (TextView) bindings[23],
        (TextView) bindings[21],
        (TextView) bindings[15],
        (AppCompatTextView) bindings[14],
        (AppCompatTextView) bindings[31],
        (TextView) bindings[19],
        (AppCompatTextView) bindings[29],
        (TextView) bindings[10],
        (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[28]
        );
    // Slot 0 is the root. Its tag is cleared, and setRootTag then marks root with this binding.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
      // Runs in the constructor, so the flag is reset and requestRebind is called before the binding is
      // returned.
      invalidateAll();
  }

  /**
   * Overwrites all flags with 0x1, even from the initial -1L, under the lock, then calls requestRebind
   * outside it.
   */
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that invalidateAll and executeBindings write under, so a change
    // made on another thread is seen here.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Clears every flag under the lock. After this, hasPendingBindings returns false until invalidateAll sets a
   * flag again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id is rejected and the value is ignored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks the binding dirty.
    return false;
  }
}
