/*
 * Concrete binding for the question layout. A static table maps six view IDs to slots 1 to 6 of
 * the array that mapBindings fills, and slot 0 holds the root ConstraintLayout. The private
 * constructor casts those slots into QuestionBinding's fields. With no variables or observed
 * fields, rebinding only clears mDirtyFlags, which invalidateAll sets and hasPendingBindings
 * tests.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public class QuestionBindingImpl extends QuestionBinding  {

    /**
     * Null, because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots here must match the casts below: R.id.tv_kefu_num is slot 6, cast to
        // AppCompatTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.list_view, 3);
        sViewsWithIds.put(R.id.rl_kefu, 4);
        sViewsWithIds.put(R.id.iv_link_kefu, 5);
        sViewsWithIds.put(R.id.tv_kefu_num, 6);
    }
    private final ConstraintLayout rootLayout;

    public QuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers slot 0 for the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows QuestionBinding's parameters, so ImageView slot 5 comes first and
        // ListView slot 3 second. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ListView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (StatusBarView) bindings[1]
            , (TitleBar) bindings[2]
            , (AppCompatTextView) bindings[6]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock shared with hasPendingBindings and executeBindings,
     * then schedules a rebind.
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
