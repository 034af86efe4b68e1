/*
 * Binds the settings screen layout to typed view references and holds no data variables. The
 * public constructor has mapBindings walk the inflated tree into a 21-slot array using
 * sViewsWithIds. The private constructor then passes those slots to the superclass in its
 * parameter order, keeps the root scroll view and inner container itself, and marks the binding
 * dirty. Because no variable is ever accepted, a rebind only clears mDirtyFlags.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.play.xinlian.R;

public class ActivitySettingsBindingImpl extends ActivitySettingBinding  {

    /**
     * Null because mapBindings gets no included-layout table here; the title bar in slot 2 is
     * wrapped separately in the constructor instead.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    // Layout ids mapped to their slot in the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * Starts at -1, with all 64 bits set, so the binding counts as pending before the
     * constructor's invalidateAll narrows it to 1. executeBindings resets it to 0, and every read
     * and write is done under the instance lock.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Ids here fill slots 2 to 20. Slots 0 and 1 are not in this table and hold the scroll
        // view and container that the constructor reads. Every slot must stay below 21, the array
        // size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.message_notify_ll, 3);
        sViewsWithIds.put(R.id.ll_anchor_price, 4);
        sViewsWithIds.put(R.id.ll_personalize_recommend, 5);
        sViewsWithIds.put(R.id.ll_invisible_online, 6);
        sViewsWithIds.put(R.id.black_ll, 7);
        sViewsWithIds.put(R.id.skin_care_ll, 8);
        sViewsWithIds.put(R.id.account_set_ll, 9);
        sViewsWithIds.put(R.id.tv_bind_phone_reward, 10);
        sViewsWithIds.put(R.id.tv_bind_phone_number, 11);
        sViewsWithIds.put(R.id.ll_logoff, 12);
        sViewsWithIds.put(R.id.check_update_ll, 13);
        sViewsWithIds.put(R.id.tv_current_version, 14);
        sViewsWithIds.put(R.id.ll_young_pro, 15);
        sViewsWithIds.put(R.id.about_ll, 16);
        sViewsWithIds.put(R.id.feed_back_ll, 17);
        sViewsWithIds.put(R.id.ll_help_center, 18);
        sViewsWithIds.put(R.id.contact_us_ll, 19);
        sViewsWithIds.put(R.id.logout_btn, 20);
    }

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot used, 20 for logout_btn, so the array has room for
        // every entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the view types the superclass expects, in its parameter order. For
        // example, about_ll is mapped to slot 16, so bindings[16] is the first view argument. The
        // title bar slot is wrapped by TitleBarBinding.bind only when it is non-null; otherwise
        // null is passed. A view of another type at any id fails its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , bindings[2] != null ? TitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Slots 0 and 1 are kept in this class rather than the superclass, and each tag is set to
        // null once the view is held in a field.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        // setRootTag ties this binding to the root. invalidateAll runs last, so the first rebind
        // is requested only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set, because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind is scheduled without holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions, so executing only clears the dirty state, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call reports the variable as not used by this
        // layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no observable is tracked and a change
        // never asks for a rebind.
        return false;
    }
}
