/*
 * Data-binding class without variables for a list layout with a title bar, an empty view, a
 * refresh layout and a RecyclerView. mapBindings fills a seven-slot array, the included title bar
 * and empty view are wrapped in their own bindings, and the rest is passed to MyMomentBindingBase.
 * Its dirty flag only records that a rebind is pending.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyMomentBinding extends MyMomentBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 2 to 6. Slot 0 is the root, and slot 1 is the RelativeLayout with no entry
    // here, which mapBindings finds by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.tv_my_moment, 4);
    sViewsWithIds.put(R.id.srl, 5);
    sViewsWithIds.put(R.id.rv, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  private final RelativeLayout relativeLayout;

  public MyMomentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MyMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Include slots 3 and 2 are wrapped only if mapBindings found them, otherwise null is stored.
    // Plain views are cast directly, in the base constructor's parameter order.
    super(bindingComponent, root, 0
        , bindings[3] != null ? EmptyViewBinding.bind((View) bindings[3]) : null
        , (RecyclerView) bindings[6]
        , (SmartRefreshLayout) bindings[5]
        , bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null
        , (TextView) bindings[4]
    );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.relativeLayout = (RelativeLayout) bindings[1];
    this.relativeLayout.setTag(null);
    setRootTag(root);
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
   * Starts at -1; invalidateAll in the constructor replaces it with 1, and executeBindings resets
   * it to 0.
   */
  private long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
