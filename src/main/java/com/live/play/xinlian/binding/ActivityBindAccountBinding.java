/*
 * Concrete BaseRealNameBinding for a form layout with name, id, phone and other inputs, two image
 * areas and a title bar. A static table maps 21 view ids to slots 2 to 22 of the array that
 * mapBindings fills. The constructor casts those slots into the parent's fields, wraps slot 2 in a
 * TitleBarBinding, and keeps slots 0 and 1 as its own layout fields. With no bound variables, its
 * only state is a single dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

/**
 * An implementation of {@link BaseRealNameBinding}
 * that knows the ids of the Views that have IDs.
 */
public class ActivityBindAccountBinding extends BaseRealNameBinding {

  private static final   ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 0 and 1 are not in this table; the constructor reads them directly as a LinearLayout and
   * a ConstraintLayout.
   */
  private static final   SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.tv_real_name, 3);
    sViewsWithIds.put(R.id.rl_name, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.edit_name, 6);
    sViewsWithIds.put(R.id.tv_id, 7);
    sViewsWithIds.put(R.id.edit_id, 8);
    sViewsWithIds.put(R.id.tv_phone, 9);
    sViewsWithIds.put(R.id.edit_phone, 10);
    sViewsWithIds.put(R.id.tv2, 11);
    sViewsWithIds.put(R.id.tv_zfb, 12);
    sViewsWithIds.put(R.id.edit_zfb, 13);
    sViewsWithIds.put(R.id.rl_img, 14);
    sViewsWithIds.put(R.id.iv_head_front, 15);
    sViewsWithIds.put(R.id.tv_img_status, 16);
    sViewsWithIds.put(R.id.rl_img1, 17);
    sViewsWithIds.put(R.id.iv_head_back, 18);
    sViewsWithIds.put(R.id.tv_img_status1, 19);
    sViewsWithIds.put(R.id.tv3, 20);
    sViewsWithIds.put(R.id.tv4, 21);
    sViewsWithIds.put(R.id.tv_put, 22);
  }
  private final android.widget.LinearLayout linearLayout;
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * All bits stay set until invalidateAll in the constructor reduces the value to 0x1.
   */
  private long dirtyFlags = -1L;
  public ActivityBindAccountBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 23 is the array size, covering slots 0 and 1 plus the 21 id slots 2 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityBindAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments must follow BaseRealNameBinding's parameter order; e.g. slot 8 comes first and
    // becomes editId, slot 6 becomes editName, and slot 22, the ninth text view argument, becomes
    // tvPut. Slot 2 is wrapped in TitleBarBinding only when it is non-null, so titleBar is null if
    // that view is absent.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
      , (android.widget.RelativeLayout) bindings[14]
      , (android.widget.RelativeLayout) bindings[17]
      , (android.widget.RelativeLayout) bindings[4]
      , bindings[2] != null ? TitleBarBinding.bind((android.view.View) bindings[2]) : null
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      );
    this.linearLayout = (android.widget.LinearLayout) bindings[0];
    this.linearLayout.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.root.setTag(null);
    // Here root is the constructor's View parameter, which shadows the root field, so setRootTag
    // receives the view that was passed in rather than reading the field.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
