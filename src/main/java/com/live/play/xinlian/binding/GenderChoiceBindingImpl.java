/*
 * Binds the gender-choice form layout to the view fields of FormBinding. A static table maps
 * eleven view IDs to slots 1 to 11 of the array that mapBindings fills from the root view, and
 * slot 0 is the root ConstraintLayout. The private constructor casts those slots and hands them to
 * the superclass. There are no binding variables or observed fields, so the only state is
 * mDirtyFlags: invalidateAll sets one bit and requests a rebind, and executeBindings just clears
 * it.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public class GenderChoiceBindingImpl extends FormBinding  {

    /**
     * Null, so mapBindings treats no part of this layout as an included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view ID with its slot in the bindings array, and the slot must match
        // the cast in the private constructor: R.id.edit goes to slot 8, which is cast to
        // EditText.
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
        sViewsWithIds.put(R.id.ll_center, 4);
        sViewsWithIds.put(R.id.iv_male, 5);
        sViewsWithIds.put(R.id.iv_female, 6);
        sViewsWithIds.put(R.id.ll_invitation_code, 7);
        sViewsWithIds.put(R.id.edit, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
        sViewsWithIds.put(R.id.tv_confirm, 10);
        sViewsWithIds.put(R.id.tv_has_choice, 11);
    }
    private final ConstraintLayout rootLayout;

    public GenderChoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the array length: slot 0 for the root plus the eleven mapped slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GenderChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The arguments follow the parameter order of
        // FormBinding, not the slot order, so the EditText in slot 8 comes first and ll_top in
        // slot 1 comes seventh.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (TitleBar) bindings[2]
            , (TextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[3]
            );
        // Slot 0 is the layout root. Its tag is cleared before setRootTag associates this binding
        // with the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written under the lock because hasPendingBindings and executeBindings read or
     * clear it under the same lock.
     */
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
    // dirty flag, all bits set until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
