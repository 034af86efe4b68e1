/*
 * Data-binding class for a layout whose ConstraintLayout root holds one included title bar under
 * R.id.layout. mapBindings fills two slots. Slot 0 goes to the base as rootLayout, and slot 1,
 * when present, is wrapped with TitleBarBinding.bind. There are no variables, so a rebind only
 * clears the dirty flags.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class TitleBarContentBinding extends TitleBarContentBindingBase{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    private long dirtyFlags = -1L;

    public TitleBarContentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the R.id.layout view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBarContentBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A missing R.id.layout view leaves titleBar null rather than failing.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null
                );
        // rootLayout is the base field that the super call just assigned from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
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
