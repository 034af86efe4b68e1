/*
 * Data-binding class for the user-profile edit layout. The public constructor asks
 * ViewDataBinding.mapBindings to walk the view tree and fill a 37-slot array, with sViewsWithIds
 * placing each id-carrying view at a fixed index. The private constructor casts each slot, hands
 * 36 of them to the superclass and keeps slot 0 as the root. The layout declares no variables or
 * observed fields, so a rebind only clears dirtyFlags and writes no view.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * 完善个人对象dataBinding
 *
 */
public class ActivityUserInfoEditBinding extends ActivityUserInfoEditBindingBase{
    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ActivityUserInfoEditBinding(DataBindingComponent bindingComponent, View root) {
        // The count 37 is one more than the highest index in sViewsWithIds (36), since slot 0
        // holds the root. It must grow if an id is added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoEditBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Each argument's position must match the superclass constructor's parameter order, and
        // its index must match the slot given in sViewsWithIds. A type mismatch in either shows up
        // as a ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[34]
                , (StatusBarView) bindings[1]
                , (ImageView) bindings[35]
                , (EditText) bindings[9]
                , (EditText) bindings[32]
                , (CardView) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[18]
                , (NestedScrollView) bindings[3]
                , (RelativeLayout) bindings[25]
                , (FlowLayout) bindings[24]
                , (TitleBar) bindings[2]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[26]
                , (TextView) bindings[12]
                , (AppCompatTextView) bindings[33]
                , (AppCompatTextView) bindings[30]
                , (TextView) bindings[17]
                , (TextView) bindings[23]
                , (TextView) bindings[21]
                , (TextView) bindings[15]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[31]
                , (TextView) bindings[19]
                , (AppCompatTextView) bindings[29]
                , (TextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[28]
                , (TextView) bindings[36]
                );
        // Slot 0 is the root view, cast to ConstraintLayout and kept only here, not passed to the
        // superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    /**
     * The layout has no expressions, so binding means only resetting the dirty flags to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is left out because slot 0 holds the root, and each of indices 1 to 36 is used
        // exactly once.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.nest, 3);
        sViewsWithIds.put(R.id.layout_head, 4);
        sViewsWithIds.put(R.id.iv_cardView, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.iv_upload, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.edit, 9);
        sViewsWithIds.put(R.id.tv_random_name, 10);
        sViewsWithIds.put(R.id.ll_age, 11);
        sViewsWithIds.put(R.id.tv_birthday, 12);
        sViewsWithIds.put(R.id.ll_height, 13);
        sViewsWithIds.put(R.id.tv_height_ll, 14);
        sViewsWithIds.put(R.id.tv_height, 15);
        sViewsWithIds.put(R.id.ll_emotion, 16);
        sViewsWithIds.put(R.id.tv_emotion, 17);
        sViewsWithIds.put(R.id.ll_job, 18);
        sViewsWithIds.put(R.id.tv_job, 19);
        sViewsWithIds.put(R.id.ll_greet, 20);
        sViewsWithIds.put(R.id.tv_greet, 21);
        sViewsWithIds.put(R.id.ll_flow, 22);
        sViewsWithIds.put(R.id.tv_goal, 23);
        sViewsWithIds.put(R.id.tagcontainerLayout, 24);
        sViewsWithIds.put(R.id.rl_perfect, 25);
        sViewsWithIds.put(R.id.tv_about_top, 26);
        sViewsWithIds.put(R.id.tv_about_status, 27);
        sViewsWithIds.put(R.id.tv_upload_about_money, 28);
        sViewsWithIds.put(R.id.tv_perfect_edit, 29);
        sViewsWithIds.put(R.id.tv_edit_num, 30);
        sViewsWithIds.put(R.id.tv_input_invite_code_point, 31);
        sViewsWithIds.put(R.id.input_invite_code, 32);
        sViewsWithIds.put(R.id.tv_confirm, 33);
        sViewsWithIds.put(R.id.agree_ll, 34);
        sViewsWithIds.put(R.id.cb_agree, 35);
        sViewsWithIds.put(R.id.tv_user_agree, 36);
    }

    /**
     * Returns false for every id, so no binding variable is ever accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
