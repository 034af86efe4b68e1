/*
 * Fills the view fields of RefreshLoadBinding from a mapped view tree and keeps only a dirty flag.
 * mapBindings fills a six-slot array, with the root RelativeLayout at slot 0 and five IDs at slots
 * 1 to 5. invalidateAll raises the flag and requests a rebind, and executeBindings only clears it.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public class RefreshLoadBindingImpl extends RefreshLoadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.ll_empty, 3);
        sViewsWithIds.put(R.id.empty_img, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
    }

    public RefreshLoadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RefreshLoadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. Slot 4 (empty_img) and slot 5 (empty_text) come
        // before slots 3 and 2, and the refresh layout at slot 1 goes last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        // Slot 0 is the root itself, so rlContent and root are the same view. Its mapping tag is
        // cleared before setRootTag attaches this binding.
        this.rlContent.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
