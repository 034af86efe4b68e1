/*
 * Data-binding class with no variables for a layout with an included banner, text group and title
 * bar plus a list and a linked image. mapBindings fills a ten-slot array, and each include is
 * wrapped in its own binding class. The plain views go straight to KefuBindingBase. The dirty flag
 * only marks that a rebind is pending, and executeBindings clears it without touching any view.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public class KefuBinding extends KefuBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 3 to 9 come from this id map, and slot 0 is the root. Slots 1 and 2 are containers
    // with no entry here that mapBindings finds through their binding tags, which is why the array
    // has 10 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top, 3);
    sViewsWithIds.put(R.id.banner, 4);
    sViewsWithIds.put(R.id.center, 5);
    sViewsWithIds.put(R.id.rv, 6);
    sViewsWithIds.put(R.id.rl_kefu, 7);
    sViewsWithIds.put(R.id.iv_link_kefu, 8);
    sViewsWithIds.put(R.id.tv_kefu_num, 9);
  }

  // views
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  private final RelativeLayout relativeLayout;
  @NonNull
  private final LinearLayout linearLayout;

  public KefuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private KefuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each include slot is wrapped by its binding's bind only when mapBindings found that view;
    // otherwise null goes into the base field. Plain views are cast directly, in the base
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , bindings[4] != null ? BannerBinding.bind((View) bindings[4]) : null
        , bindings[5] != null ? TextGroupBinding.bind((View) bindings[5]) : null
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[7]
        , (RecyclerView) bindings[6]
        , bindings[3] != null ? TitleBarBinding.bind((View) bindings[3]) : null
        , (AppCompatTextView) bindings[9]
    );
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.relativeLayout = (RelativeLayout) bindings[1];
    // Clearing the tags on slots 1 and 2 removes the binding tags those containers carried, the
    // same as for the root.
    this.relativeLayout.setTag(null);
    this.linearLayout = (LinearLayout) bindings[2];
    this.linearLayout.setTag(null);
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
   * Starts at -1 until the constructor's invalidateAll sets it to 1; executeBindings later resets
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
