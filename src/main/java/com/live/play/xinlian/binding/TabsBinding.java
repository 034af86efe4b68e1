/*
 * Data-binding subclass of AbstractTabsBinding with no variables. It maps the layout, tablayout
 * and view_pager ids to slots 1 to 3, with the root in slot 0, and passes them up. executeBindings
 * only clears the dirty flag.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.play.xinlian.R;

public class TabsBinding extends AbstractTabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.tablayout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  public TabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1, the view with id layout, is bound as a title bar only when it is present; otherwise
    // titleBar is null.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null
        , (TabLayout) bindings[2]
        , (ViewPager) bindings[3]
        );
    // contentLayout here is slot 0, the root itself, so this clears the root's tag before
    // setRootTag stores the binding on it.
    this.contentLayout.setTag(null);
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
      return dirtyFlags != 0;
    }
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
