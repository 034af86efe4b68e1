/*
 * Creates the confirm dialog binding from an inflated layout by mapping six ids into a seven-slot
 * array and passing those views to DialogConfirmAltBinding in its parameter order. Slot 0 is kept
 * as the root ConstraintLayout. The constructor then tags the root and schedules a rebind, which
 * only clears the dirty flag because nothing is bound.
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

public class DialogConfirmAltBindingImpl extends DialogConfirmAltBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks the binding as pending from construction.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here, not the layout order, decide which array cell each view lands in.
        sViewsWithIds.put(R.id.tv_top, 1);
        sViewsWithIds.put(R.id.nest, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.tv_sure, 5);
        sViewsWithIds.put(R.id.tv_quit, 6);
    }

    public DialogConfirmAltBindingImpl(@NonNull DataBindingComponent android,
                                       @NonNull View root) {
        this(android, root, mapBindings(android, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogConfirmAltBindingImpl(DataBindingComponent android, View root, Object[]
            bindings) {
        // Slot 4 (ll_bottom) goes first, and slots 6 and 5 become tvQuit and tvSure respectively,
        // so swapping those two would exchange the buttons.
        super(android, root, 0
                , (LinearLayout) bindings[4]
                , (NestedScrollView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // With no expressions to evaluate, executing just resets the flag so
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
