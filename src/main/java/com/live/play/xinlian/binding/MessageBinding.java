/*
 * Concrete data binding for a layout that holds a title bar include and a RecyclerView, with no
 * bindable variables. The public constructor collects views through mapBindings into an array
 * whose slots come from sViewIds. It passes them up to RecyclerBaseBinding, tags the root and
 * marks everything dirty. dirtyFlags is read and written only under the instance lock.
 * executeBindings just clears it because there are no expressions to evaluate.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public class MessageBinding extends RecyclerBaseBinding {
    /**
     * Any non-zero value means bindings are pending; the constructor's invalidateAll replaces this
     * with 1.
     */
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;

        // Slots used with the bindings array: 0 is the root, 1 the title bar include and 2 the
        // RecyclerView, which is why mapBindings is asked for 3 slots.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.message_rv, 2);
    }

    public MessageBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewIds));
    }

    private MessageBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 1 is null when no view with the titleBar id is found, giving a null
        // titleBarBinding. Slot 2 is cast directly to RecyclerView, so the RecyclerView is passed
        // on without any check.
        super(_bindingComponent, _root, 0
                , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
                , _bindings[1] != null ? TitleBarBinding.bind((android.view.View) _bindings[1]) : null
        );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        // Clears the tag the inflated layout put on the root; setRootTag then stores this binding
        // on the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flags are changed only under this lock, because invalidateAll, hasPendingBindings and
        // executeBindings may run on different threads.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since the layout has no variables or expressions to apply.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is registered and no change
        // ever needs a rebind.
        return false;
    }
}
