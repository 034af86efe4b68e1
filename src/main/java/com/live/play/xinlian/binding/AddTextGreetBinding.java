/*
 * Binds a layout with a RelativeLayout root to the five view fields of GreetBaseBinding through
 * the AndroidX data-binding mapping pass. The static id table gives each view a slot, and the
 * private constructor casts those slots into the superclass fields. The dirty-flag methods run a
 * rebind cycle that has no variables, so each pass only clears the flag.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class AddTextGreetBinding extends GreetBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.iv_add_text_greet, 2);
        sViewsWithIds.put(R.id.ll_opt, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_del, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1, all bits set, so a pending rebind is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AddTextGreetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddTextGreetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass by position: slot 2 becomes textView1, 3 linearLayout, 1
        // recycler, 4 textView2 and 5 textView3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
