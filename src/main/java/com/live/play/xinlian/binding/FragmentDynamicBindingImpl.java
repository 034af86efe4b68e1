/*
 * Concrete data binding for the dynamic fragment layout, with no variables and no observed fields,
 * so its only work is locating views. The public constructor has mapBindings walk the root into an
 * eight-slot array: slot 0 is the root and slots 1 to 7 are filled from sViewsWithIds. It then
 * passes those slots to the superclass in its parameter order. The dirty-flag methods only track
 * whether a rebind is pending.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class FragmentDynamicBindingImpl extends DynamicFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. For example, dynamic_magic goes to slot 3, which the
        // constructor casts to MagicIndicator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.img_top, 2);
        sViewsWithIds.put(R.id.dynamic_magic, 3);
        sViewsWithIds.put(R.id.view_paper, 4);
        sViewsWithIds.put(R.id.iv_dynamic_attention, 5);
        sViewsWithIds.put(R.id.tv_who_see_num, 6);
        sViewsWithIds.put(R.id.iv_dynamic_publish, 7);
    }
    /**
     * -1 marks every bit dirty before the constructor runs. invalidateAll then narrows it to the
     * single bit 0x1 this layout uses.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven mapped ids. A map entry with a slot of 8 or
        // more would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.live.play.xinlian.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag, after which setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Guarded by this object's lock because hasPendingBindings and executeBindings
                // read and write the same flag.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, which here only clears the flag.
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
            // There are no expressions to evaluate, so executing bindings only clears the dirty
            // flag. Afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this binding declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
