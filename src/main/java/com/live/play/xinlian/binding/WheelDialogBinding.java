/*
 * Data binding for a wheel picker dialog built on BaseWheelDialogBinding, with no variables or
 * expressions. The constructor maps the tagged views into a six-slot array, passes five of them to
 * the superclass by position and keeps slot 0 as the root LinearLayout. dirtyFlags tracks pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.pickerview.view.WheelView;

public class WheelDialogBinding extends BaseWheelDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // View ids mapped to their slots in the bindings array.
    static {
        // These ids fill slots 1 to 5; slot 0 holds the root, so mapBindings is asked for six
        // slots.
        viewsWithIds.put(R.id.ll, 1);
        viewsWithIds.put(R.id.cancel_tv, 2);
        viewsWithIds.put(R.id.D, 3);
        viewsWithIds.put(R.id.sure_tv, 4);
        viewsWithIds.put(R.id.wheel_view_1, 5);
    }

    private final LinearLayout root;
    private long dirtyFlags = -1;

    public WheelDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private WheelDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order: R.id.D in slot 3 becomes the first
        // view argument, t, and ll in slot 1 becomes container.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (WheelView) bindings[5]
        );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag, which served only to locate the view during mapping.
        this.root.setTag(null);

        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        // Schedules a rebind through the library; hasPendingBindings stays true until
        // executeBindings resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 also counts as pending, so a fresh binding reports pending
            // work even before invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flag completes the bind without touching
            // any view.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; the false return tells the caller that the variable was
        // not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there are no observed fields and
        // no change can request a rebind.
        return false;
    }
}
