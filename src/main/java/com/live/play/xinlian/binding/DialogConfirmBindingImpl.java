/*
 * Builds a ScrollTextBinding from an inflated confirm dialog layout: six ids map into a seven-slot
 * array, those six views go to the superclass constructor and slot 0 is kept as the root
 * ConstraintLayout. After tagging the root it marks itself dirty and requests a rebind. That
 * rebind only clears the flag because no variables or observed fields exist.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class DialogConfirmBindingImpl extends ScrollTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so tv_top through tv_quit fill slots 1 to 6 and the array is
        // sized 7.
        sViewsWithIds.put(R.id.tv_top, 1);
        sViewsWithIds.put(R.id.nest, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.tv_sure, 5);
        sViewsWithIds.put(R.id.tv_quit, 6);
    }

    public DialogConfirmBindingImpl(@NonNull DataBindingComponent android,
                                    @NonNull View root) {
        this(android, root, mapBindings(android, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogConfirmBindingImpl(DataBindingComponent android, View root, Object[]
            bindings) {
        // Views are passed in the superclass parameter order: slot 4 first, then slots 2, 3, 6, 5
        // and 1.
        super(android, root, 0
                , (LinearLayout) bindings[4]
                , (NestedScrollView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, which matches the local field count of 0.
        return false;
    }
}
