/*
 * Data-binding class for a verification form with name, id, code, phone and zfb fields, two image
 * areas and a submit text view. mapBindings fills a 26-slot array, and the private constructor
 * passes the views to VerifyInfoBindingBase. The dirty-flag methods track only whether a rebind is
 * pending, since executeBindings sets no view values.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class VerifyInfoBinding extends VerifyInfoBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 2 to 25. Slot 0 is the root, and slot 1 is the ConstraintLayout with no
    // entry here, which mapBindings finds by its binding tag; that gives 26 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.rl_name, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.edit_name, 5);
    sViewsWithIds.put(R.id.tv_id, 6);
    sViewsWithIds.put(R.id.edit_id, 7);
    sViewsWithIds.put(R.id.tv_pay_code_text, 8);
    sViewsWithIds.put(R.id.tv_pay_code_input, 9);
    sViewsWithIds.put(R.id.et_code, 10);
    sViewsWithIds.put(R.id.btn_get_code, 11);
    sViewsWithIds.put(R.id.rl_img, 12);
    sViewsWithIds.put(R.id.iv_head_front, 13);
    sViewsWithIds.put(R.id.tv_img_status, 14);
    sViewsWithIds.put(R.id.rl_img1, 15);
    sViewsWithIds.put(R.id.iv_head_back, 16);
    sViewsWithIds.put(R.id.tv_img_status1, 17);
    sViewsWithIds.put(R.id.tv2, 18);
    sViewsWithIds.put(R.id.tv_phone, 19);
    sViewsWithIds.put(R.id.edit_phone, 20);
    sViewsWithIds.put(R.id.tv_zfb, 21);
    sViewsWithIds.put(R.id.edit_zfb, 22);
    sViewsWithIds.put(R.id.tv3, 23);
    sViewsWithIds.put(R.id.tv4, 24);
    sViewsWithIds.put(R.id.tv_put, 25);
  }

  // views
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  private final ConstraintLayout constraintLayout;

  public VerifyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private VerifyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: btn_get_code (slot 11) comes
    // first, then edit_id (7) before edit_name (5). A slot here and its parameter position in the
    // base must therefore agree. The included title bar in slot 2 is wrapped only if mapBindings
    // found it, otherwise null is passed.
    super(bindingComponent, root, 0
        , (Button) bindings[11]
        , (AppCompatEditText) bindings[7]
        , (AppCompatEditText) bindings[5]
        , (AppCompatEditText) bindings[20]
        , (AppCompatEditText) bindings[22]
        , (EditText) bindings[10]
        , (AppCompatImageView) bindings[16]
        , (AppCompatImageView) bindings[13]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[15]
        , (RelativeLayout) bindings[3]
        , bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[23]
        , (AppCompatTextView) bindings[24]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[4]
        , (RelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[25]
        , (AppCompatTextView) bindings[21]
    );
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[1];
    // Clears the binding tag on slot 1 the same way as on the root, before setRootTag records this
    // binding on root.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind right away.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts at -1; the constructor's invalidateAll sets it to 1, and executeBindings resets it to
   * 0.
   */
  private long mDirtyFlags = -1L;
}
