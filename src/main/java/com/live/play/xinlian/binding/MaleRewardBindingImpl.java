/*
 * Concrete binding for the male reward dialog. mapBindings fills a twelve-slot array from the
 * layout. The constructor casts each slot to its view class and passes them to MaleRewardBinding.
 * The layout has no variables or observed fields, so the dirty flag is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class MaleRewardBindingImpl extends MaleRewardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.iv_bg, 1);

        sViewsWithIds.put(R.id.iv_top, 2);

        sViewsWithIds.put(R.id.tv_text, 3);

        sViewsWithIds.put(R.id.tv_get_text, 4);

        sViewsWithIds.put(R.id.iv_close, 5);

        sViewsWithIds.put(R.id.iv_get, 6);

        sViewsWithIds.put(R.id.iv_reward_icon, 7);

        sViewsWithIds.put(R.id.tv_bottom_text, 8);

        sViewsWithIds.put(R.id.ll_coin_text, 9);

        sViewsWithIds.put(R.id.tv_get_coin, 10);

        sViewsWithIds.put(R.id.tv_coin_text, 11);

    }

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private long mDirtyFlags = -1L;
    public MaleRewardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Twelve slots: the root at 0 and the eleven mapped IDs at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MaleRewardBindingImpl(DataBindingComponent bindingComponent, View root
        , @NonNull Object[] bindings
            ) {
        // The arguments follow the base constructor's field order, so slot indices appear out of
        // sequence, for example ivClose is slot 5 and ivTop slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Slot 0 must be a RelativeLayout, or the cast throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until the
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
            // No expressions to evaluate, so a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind.
        return false;
    }
}
