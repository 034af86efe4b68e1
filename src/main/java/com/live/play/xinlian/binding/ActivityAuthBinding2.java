/*
 * Builds an ActivityAuthBinding from an inflated layout. A static id-to-slot table tells
 * mapBindings where to put each view it finds in an array, and the private constructor casts those
 * slots into the parent's fields. No variables are bound, so the dirty flag is the only state:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

/**
 * An implementation of {@link ActivityAuthBinding}
 * that knows the ids of the Views that have IDs.
 */
public class ActivityAuthBinding2 extends ActivityAuthBinding {

    private static final   ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; slot 0 has no entry because it holds
     * the root, which the constructor reads directly.
     */
    private static final   SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ll_name, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.ll_code, 4);
        sViewsWithIds.put(R.id.tv_code_text, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.view_tip3, 7);
        sViewsWithIds.put(R.id.login_btn, 8);
        sViewsWithIds.put(R.id.tv_change_sex, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to the
     * single bit 0x1.
     */
    private long dirtyFlags = -1L;
    public ActivityAuthBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the array size: the root at slot 0 plus the nine ids at slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityAuthBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (com.live.play.xinlian.widget.titlebar.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[7]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root field's view; setRootTag then receives the constructor's root
        // parameter, which shadows the field of the same name.
        this.root.setTag(null);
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
            // No variables are bound, so executing only clears the flag. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Ignores every variable id and reports it as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
