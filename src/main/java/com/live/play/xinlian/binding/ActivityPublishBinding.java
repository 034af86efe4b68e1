/*
 * Data-binding class for the publish layout with no variables or expressions. It only maps nine
 * id'd views into slots and hands them to EditLikeBinding. Its dirty-flag bookkeeping clears on
 * the first execution, with nothing to update.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

public class ActivityPublishBinding extends EditLikeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final ConstraintLayout rootLayout;
  /**
   * Starts as -1, all bits set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll lowers it to 1.
   */
  private long dirtyFlags = -1;

  static {
    // Slot numbers index the array that mapBindings fills; slot 0 holds the root, which is why the
    // count passed below is 10 for nine ids.
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.rl_top, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.edit, 4);
    sViewsWithIds.put(R.id.tv_text_num, 5);
    sViewsWithIds.put(R.id.rv_publish_img, 6);
    sViewsWithIds.put(R.id.iv_drag, 7);
    sViewsWithIds.put(R.id.tv_choice, 8);
    sViewsWithIds.put(R.id.tv_publish, 9);
  }

  public ActivityPublishBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityPublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields; each cast fixes a slot's view type, so a layout element of
    // another class under the mapped id fails with ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[7]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[6]
        , (StatusBarView) bindings[1]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // There are no expressions to evaluate, so executing only marks the binding clean.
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
