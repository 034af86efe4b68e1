/*
 * Concrete binding for dialog_common_call; it declares no variables or observed fields, so its
 * real work is placing the inflated views into the base class fields. The static table gives each
 * child id a slot in the array that mapBindings fills, and the private constructor casts those
 * slots into the base constructor's parameters. The dirty-flag methods then only track whether the
 * one pending rebind has run.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class DialogCommonCallBindingImpl extends DialogCommonCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view, and the children take slots 1 to 7, which is why mapBindings is
        // asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_video, 1);
        sViewsWithIds.put(R.id.tv_video_call, 2);
        sViewsWithIds.put(R.id.tv_video_money, 3);
        sViewsWithIds.put(R.id.rl_voice, 4);
        sViewsWithIds.put(R.id.tv_voice_call, 5);
        sViewsWithIds.put(R.id.tv_voice_money, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    /**
     * Starts with every bit set, so pending work is reported even before the constructor's
     * invalidateAll call.
     */
    private long dirtyFlags = -1L;

    public DialogCommonCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCommonCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's index must match the table: tv_cancel was put at 7, so bindings[7]
        // becomes tvCancel. A mismatch makes these casts fail at runtime.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means work is pending; 1 is the only flag this binding uses.
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
