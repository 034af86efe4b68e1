/*
 * Connects a login layout to the fields of LoginGuideActivityBinding without any data variables. A
 * static table gives sixteen view IDs the slots 1 to 16, and mapBindings fills a seventeen-slot
 * array from the root. The private constructor passes those slots to the superclass in its
 * parameter order and keeps slot 0 as the LinearLayout root. After construction the binding only
 * tracks a dirty flag: invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public class VerifyCodeBindingImpl extends LoginGuideActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must line up with the indexes cast in the private constructor. A new view needs a
        // new slot and an array size larger than 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_check_page_title, 2);
        sViewsWithIds.put(R.id.tv_check_page_text, 3);
        sViewsWithIds.put(R.id.tv_code_phone_number, 4);
        sViewsWithIds.put(R.id.ll_number_content, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.rl_code_content, 7);
        sViewsWithIds.put(R.id.ll_code_content, 8);
        sViewsWithIds.put(R.id.tv_code_time, 9);
        sViewsWithIds.put(R.id.agree_ll, 10);
        sViewsWithIds.put(R.id.cb_agree, 11);
        sViewsWithIds.put(R.id.tv_user_agree, 12);
        sViewsWithIds.put(R.id.tv_privacy_agree, 13);
        sViewsWithIds.put(R.id.tv_code_login, 14);
        sViewsWithIds.put(R.id.tv_tit, 15);
        sViewsWithIds.put(R.id.iv_wechat, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor: agree_ll (slot 10) comes first and
        // titleBar (slot 1) eighth. Each cast type must match the view stored at that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (com.live.play.xinlian.widget.VerificationCodeView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.live.play.xinlian.widget.titlebar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then links this binding to the root so it can
        // be found from that view.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
