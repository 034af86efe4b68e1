/*
 * Abstract data-binding base that holds five view references for its subclasses, which look the
 * views up and pass them in through the protected constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GreetBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView1;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    protected GreetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1
        , android.widget.LinearLayout linearLayout
        , androidx.recyclerview.widget.RecyclerView recycler
        , TextView textView2
        , TextView textView3
    ) {
        // The local field count goes straight to ViewDataBinding; AddTextGreetBinding passes 0
        // because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.linearLayout = linearLayout;
        this.recycler = recycler;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
