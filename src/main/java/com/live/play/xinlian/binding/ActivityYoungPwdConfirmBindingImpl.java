/*
 * Fills the password confirmation binding from an inflated layout. The public constructor maps the
 * tree into a three-slot array, and the private one hands slots 1 and 2 to the superclass and
 * keeps slot 0 as the root LinearLayout. It then marks itself dirty and asks for a rebind. Nothing
 * is bound to data, so executeBindings only clears the flag.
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

public class ActivityYoungPwdConfirmBindingImpl extends ActivityYoungPwdConfirmBinding  {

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
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.splitEdit_set, 2);
    }

    public ActivityYoungPwdConfirmBindingImpl(@NonNull DataBindingComponent android,
                                              @NonNull View root) {
        // Size 3 covers slot 0 for the root plus the two mapped ids.
        this(android, root, mapBindings(android, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityYoungPwdConfirmBindingImpl(DataBindingComponent android, View root, Object[]
            bindings) {
        super(android, root, 0
                , (SplitEditTextView) bindings[2]
                , (TitleBar) bindings[1]
        );
        // The field named root is the LinearLayout from slot 0, while setRootTag below receives
        // the constructor's View parameter of the same name.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets a bit
            // again.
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
