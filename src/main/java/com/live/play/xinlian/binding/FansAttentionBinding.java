/*
 * Data-binding class for a layout with a refresh container, a RecyclerView, an empty-state view
 * and an included title bar. mapBindings fills five slots using sViewsWithIds. The constructor
 * casts them, passes them up to FansAttentionBindingBase and keeps slot 0 as the ConstraintLayout
 * root. There are no variables, so a rebind only clears the dirty flags.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.EmptyFansAttentionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FansAttentionBinding extends FansAttentionBindingBase{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FansAttentionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids mapped to 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FansAttentionBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The slot 1 view is wrapped with TitleBarBinding.bind only when it was found; otherwise
        // the base's titleBar is null, so callers must check it. Other slots are cast as they are,
        // so a missing view arrives as null.
        super(bindingComponent, root, 0
                , (EmptyFansAttentionView) bindings[3]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[2]
                , bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    /**
     * Only resets dirtyFlags; no view values are written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.smart, 2);
        sViewsWithIds.put(R.id.emp_view, 3);
        sViewsWithIds.put(R.id.rv, 4);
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
