/*
 * Abstract data-binding base for the fragment_male_discover layout, holding eleven view references
 * that a subclass resolves and passes to the protected constructor. Its static bind helpers take
 * an already inflated root and ask the data-binding library for the binding registered for that
 * layout id, returning it as this type.
 */
package com.live.play.xinlian.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class MaleDiscoverBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView4;

    /**
     * Parameters are assigned one to one, so a subclass must pass views in this exact order;
     * DiscoverWithRechargeBinding, for example, maps tv_search to textView3 and tv_second to
     * textView4.
     */
    protected MaleDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView1
        , androidx.appcompat.widget.AppCompatImageView imageView2
        , android.widget.ImageView imageView3
        , android.widget.ImageView imageView4
        , androidx.recyclerview.widget.RecyclerView recycler
        , android.widget.RelativeLayout relativeLayout
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.appcompat.widget.AppCompatTextView textView1
        , androidx.appcompat.widget.AppCompatTextView textView2
        , android.widget.TextView textView3
        , androidx.appcompat.widget.AppCompatTextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.recycler = recycler;
        this.relativeLayout = relativeLayout;
        this.refreshLayout = refreshLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @NonNull
    public static MaleDiscoverBinding bindView(@NonNull View root) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none was set.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static MaleDiscoverBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // The library picks the binding class by layout id. The cast throws ClassCastException if
        // that class does not extend MaleDiscoverBinding, and the result may be null, as the
        // annotation allows.
        return (MaleDiscoverBinding)bind(component, root, R.layout.fragment_male_discover);
    }
}
