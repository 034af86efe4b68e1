/*
 * Concrete binding for the sex-selection layout; it finds its views once and binds no variables.
 * The public constructor has mapBindings walk the root view and fill an 18-slot array, with slot 0
 * holding the root ConstraintLayout and slots 1 to 17 holding the IDs in sViewsWithIds. The
 * private constructor casts each slot into a superclass field. Binding state is a single
 * dirty-flag word guarded by the instance lock.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class SexSelectBinding extends AbstractSexSelectBinding {

    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. For example, R.id.iv_male maps to slot
     * 6, which the private constructor casts to AppCompatImageView and passes as ivMale.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
        sViewsWithIds.put(R.id.ll_center, 4);
        sViewsWithIds.put(R.id.ll_male, 5);
        sViewsWithIds.put(R.id.iv_male, 6);
        sViewsWithIds.put(R.id.tv_male_sex, 7);
        sViewsWithIds.put(R.id.iv_male_select, 8);
        sViewsWithIds.put(R.id.ll_female, 9);
        sViewsWithIds.put(R.id.iv_female, 10);
        sViewsWithIds.put(R.id.tv_female_sex, 11);
        sViewsWithIds.put(R.id.iv_female_select, 12);
        sViewsWithIds.put(R.id.ll_invitation_code, 13);
        sViewsWithIds.put(R.id.edit, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.tv_confirm, 16);
        sViewsWithIds.put(R.id.tv_has_choice, 17);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll narrows
     * the flags to bit 0.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SexSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the array length: one root slot plus the 17 mapped IDs. Any smaller value would
        // put the higher indexes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SexSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.live.play.xinlian.widget.titlebar.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the data binding library placed on the root layout for mapping.
        // setRootTag then stores this binding on the root view so that DataBindingUtil.getBinding
        // can find it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read from variables, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every ID, meaning the layout accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }
}
