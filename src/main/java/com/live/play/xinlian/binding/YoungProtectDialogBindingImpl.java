/*
 * Concrete binding for the young-protect dialog layout, whose root is a RelativeLayout. The
 * constructor maps five identified views and the root in one pass and forwards the views to the
 * parent constructor. There are no variables to bind, so the rebind cycle only sets and clears a
 * single dirty bit.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class YoungProtectDialogBindingImpl extends YoungProtectDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are indices into the mapped array. For example, iv_close is slot 5 and becomes the
        // first argument to the parent constructor, while tv_text is slot 1 and becomes the
        // fourth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.ll_young_enter, 2);
        sViewsWithIds.put(R.id.tv_young_confirm, 3);
        sViewsWithIds.put(R.id.rl_close, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public YoungProtectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private YoungProtectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // The root must be a RelativeLayout for this cast. Its tag is cleared after mapping so
        // that setRootTag can store this binding on it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * Returns false for every id, so setting a variable on this binding has no effect.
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
