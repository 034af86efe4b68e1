/*
 * Gives a concrete data binding for a layout with a title bar, a SplitEditTextView and two text
 * views, built on CloseYoungModeBinding. Its constructor lets mapBindings fill five slots from the
 * root, passes four of them up and marks the binding dirty. There are no variables or observed
 * fields, so executeBindings only clears that flag.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.live.play.xinlian.widget.young.SplitEditTextView;

public class SplitEditSetBinding extends CloseYoungModeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.splitEdit_set, 2);
        sViewsWithIds.put(R.id.tv_close_mode_id, 3);
        sViewsWithIds.put(R.id.tv_contact, 4);
    }

    public SplitEditSetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SplitEditSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call takes views out of slot order: slot 2 (splitEdit_set) first, then slot 1
        // (title_bar), slot 3 (tv_close_mode_id) and slot 4 (tv_contact). Renumbering the map
        // above requires changing these indices too.
        super(bindingComponent, root, 0, (SplitEditTextView) bindings[2], (TitleBar) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag marks the root with this binding.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty flag under the lock, then requestRebind schedules a pass through
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings run, since the flag starts at -1
        // and invalidateAll sets it to 1.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false rejects every variable ID, since this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
