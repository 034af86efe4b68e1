/*
 * Implements the item_im_add_head_view binding. The public constructor calls mapBindings to
 * collect the root and six id-tagged child views into a seven-slot array. The private constructor
 * then passes those slots to the base class in the order its fields expect. The layout declares no
 * variables, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * just clears them.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

/**
 * ItemImAddHeadViewBinding 的运行时实现。
 */
@SuppressWarnings("all")
public class ItemImAddHeadViewBindingImpl extends ItemImAddHeadViewBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings fills, with slot 0 reserved for
        // the root. For example, tv_name maps to 5, so bindings[5] becomes tvName below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cardView, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_who_see_num, 3);
        sViewsWithIds.put(R.id.tv_who_see, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
    }

    /**
     * Starts at -1 so every bit is set before the first invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ItemImAddHeadViewBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemImAddHeadViewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 0 means no observed local fields. The array indices follow sViewsWithIds:
        // tv_who_see_num sits at 3 and becomes the last argument, tvWhoSeeNum, and tv_who_see at 4
        // becomes tvWhoSee.
        super(bindingComponent, root,
                0,
                (ConstraintLayout) bindings[0],
                (CardView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        // Clears the tag on the root ConstraintLayout after mapBindings has read it.
        this.rootView.setTag(null);
        // setRootTag stores this binding on root, so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written under the same lock that hasPendingBindings and executeBindings take.
     * requestRebind runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending bindings. After a reset to 0 this returns false
            // until invalidateAll runs again.
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flags is the whole binding pass, and
        // hasPendingBindings then reports false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is rejected, and false tells the caller the
        // variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change triggers a rebind.
        return false;
    }
}
