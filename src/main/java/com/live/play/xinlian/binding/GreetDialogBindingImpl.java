/*
 * Concrete binding for the greet dialog. It maps the layout's views into an array, hands them to
 * the base class fields, and keeps a dirty flag that the data-binding runtime checks. The layout
 * declares no variables or observed fields, so executeBindings only clears the flag. setVariable
 * and onFieldChange decline every input.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class GreetDialogBindingImpl extends GreetDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.tv_greet_cancel, 1);

        sViewsWithIds.put(R.id.tv_greet_confirm, 2);

        sViewsWithIds.put(R.id.et_input, 3);

        sViewsWithIds.put(R.id.tv_greet_limit, 4);

    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private long mDirtyFlags = -1L;
    public GreetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Five slots: the root at index 0 and the four IDs from sViewsWithIds at indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GreetDialogBindingImpl(DataBindingComponent bindingComponent, View root
        , @NonNull Object[] bindings
            ) {
        // Passes 0 local fields, matching the empty onFieldChange below.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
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
            // No expressions exist in the layout, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variableId is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
