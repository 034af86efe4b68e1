/*
 * Abstract data-binding base that holds a RecyclerView and an optional nested title bar binding.
 * Subclasses such as MessageBinding find those views and supply them through this constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView messageRv;

    /**
     * Null when the bound layout has no title bar view, as MessageBinding passes null for an empty
     * slot 1.
     */
    @Nullable
    public final TitleBarBinding titleBarBinding;

    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             RecyclerView messageRv, TitleBarBinding titleBarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageRv = messageRv;
        this.titleBarBinding = titleBarBinding;
    }
}
