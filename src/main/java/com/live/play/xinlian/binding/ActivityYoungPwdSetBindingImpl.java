/*
 * Maps the inflated password setup layout into a three-slot array and passes the title bar and
 * split edit field to the superclass, keeping the root LinearLayout itself. The constructor tags
 * the root and requests a first rebind. With no variables or observed fields, a rebind does
 * nothing beyond clearing the dirty flag.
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
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.live.play.xinlian.widget.young.SplitEditTextView;

public class ActivityYoungPwdSetBindingImpl extends ActivityYoungPwdSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout root;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so title_bar gets 1 and splitEdit_set gets 2.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.splitEdit_set, 2);
    }

    public ActivityYoungPwdSetBindingImpl(@NonNull DataBindingComponent android,@NonNull View root) {
        this(android, root, mapBindings(android, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityYoungPwdSetBindingImpl(DataBindingComponent android, View root, Object[] bindings) {
        // Slot 2 goes first because the superclass takes the split edit field before the title
        // bar.
        super(android, root, 0
                , (SplitEditTextView) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so hasPendingBindings sees it; requestRebind is called after the
            // lock is released.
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
        return false;
    }
}
