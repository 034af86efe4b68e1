/*
 * Abstract data-binding base for a layout holding a LinearLayout, a RecyclerView and four
 * TextViews; a subclass supplies the views through the constructor. Two constructor parameters are
 * stored under different names: secondTextView goes into subtitleView and thirdTextView into
 * actionView.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public abstract class PageWithRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final TextView fourthTextView;

    /**
     * localFieldCount is passed straight to ViewDataBinding as the number of observed local
     * fields.
     */
    protected PageWithRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, LinearLayout contentLayout, RecyclerView recyclerView,
            TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.subtitleView = secondTextView;
        this.actionView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
