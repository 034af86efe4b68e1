/*
 * Connects the young-mode activity layout to the view fields declared by
 * ActivityYoungProtectBinding. The public constructor maps the inflated tree into a seven-slot
 * array through the static id table. The private one passes those slots to the superclass,
 * registers itself on the root and queues a first rebind. No variables or observable fields are
 * bound, so each rebind only resets the dirty flag.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public class ActivityYoungModeBindingImpl extends ActivityYoungProtectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout container;

    /**
     * Starts at -1 so a pending rebind is reported even before invalidateAll runs; any nonzero
     * value means pending.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 of the bindings array is reserved for the root container, so the six ids take
        // slots 1 to 6 and mapBindings is sized 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_teen_icon, 2);
        sViewsWithIds.put(R.id.tv_young_mode_state, 3);
        sViewsWithIds.put(R.id.tv_text1, 4);
        sViewsWithIds.put(R.id.tv_text2, 5);
        sViewsWithIds.put(R.id.tv_young_confirm, 6);
    }

    public ActivityYoungModeBindingImpl(@NonNull DataBindingComponent android,
                                        @NonNull View root) {
        this(android, root, mapBindings(android, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityYoungModeBindingImpl(DataBindingComponent android, View root, Object[]
            bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 2
        // (iv_teen_icon) goes first; a local field count of 0 means nothing is observed.
        super(android, root, 0
                , (ImageView) bindings[2]
                , (TitleBar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
