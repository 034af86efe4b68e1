/*
 * Builds the account dialog binding from an inflated tree. The public constructor maps ids into a
 * six-slot array, and the private one routes five slots into the superclass fields and keeps slot
 * 0 as the root ConstraintLayout. It then tags the root and queues a first rebind. No data is
 * bound, so rebinding just resets the dirty flag.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class DialogAccountBindingImpl extends DialogAccountBinding  {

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
        // Ids get slots 1 to 5 in this table; slot 0 belongs to the root, which gives the array
        // size of 6.
        sViewsWithIds.put(R.id.tv_top, 1);
        sViewsWithIds.put(R.id.edit_name, 2);
        sViewsWithIds.put(R.id.edit_auth, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
    }

    public DialogAccountBindingImpl(@NonNull DataBindingComponent android,
                                    @NonNull View root) {
        this(android, root, mapBindings(android, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAccountBindingImpl(DataBindingComponent android, View root, Object[]
            bindings) {
        // Order follows the superclass: slot 3 (edit_auth) becomes editAuth and slot 2 (edit_name)
        // becomes editName, followed by slots 4, 5 and 1 for tv_cancel, tv_ok and tv_top.
        super(android, root, 0
                , (AppCompatEditText) bindings[3]
                , (AppCompatEditText) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (AppCompatTextView) bindings[1]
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
            // The initial -1 also counts as pending.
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
        // Rejects every variable id because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
