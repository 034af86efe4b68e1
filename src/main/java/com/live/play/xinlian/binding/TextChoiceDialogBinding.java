/*
 * Data binding for a text choice dialog that extends DialogRigorousMattersBinding without
 * declaring any variables. The constructor maps tagged views into a six-slot array, passes five
 * text views to the superclass by position and keeps slot 0 as the root. dirtyFlags tracks pending
 * work: invalidateAll sets it and asks for a rebind, and executeBindings only clears it because
 * there are no expressions to apply.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class TextChoiceDialogBinding extends DialogRigorousMattersBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // View ids mapped to their slots in the bindings array.
    static {
        // Slots 1 to 5 are taken by these ids, and slot 0 is left for the root, so the array
        // passed to mapBindings needs six entries.
        viewsWithIds.put(R.id.tv_top, 1);
        viewsWithIds.put(R.id.tv_center, 2);
        viewsWithIds.put(R.id.tv_red, 3);
        viewsWithIds.put(R.id.tv_choice, 4);
        viewsWithIds.put(R.id.tv_agree, 5);
    }

    private final ConstraintLayout root;
    private long dirtyFlags = -1;

    public TextChoiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and places each view with a listed id into the
        // slot given by viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private TextChoiceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from their slots; for example,
        // tv_agree sits in slot 5 but is the first view argument, and tv_top in slot 1 is the
        // last.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view, which was only used to find the view during mapping.
        this.root.setTag(null);

        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // dirtyFlags starts at -1 and invalidateAll sets it to 1; only executeBindings brings
            // it back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables or expressions there is nothing to write to the views; clearing
            // the flag is the whole bind.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the library that no variable id is accepted by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the local field count is 0, so no change
        // ever triggers a rebind.
        return false;
    }
}
