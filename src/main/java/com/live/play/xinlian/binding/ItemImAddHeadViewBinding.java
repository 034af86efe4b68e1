/*
 * Declares the view fields and the inflate entry points for the item_im_add_head_view data-binding
 * layout; the Impl subclass fills the fields. inflate hands the layout id to
 * ViewDataBinding.inflateInternal, which inflates it and returns the binding registered for that
 * layout, cast to this type.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

/**
 * item_im_add_head_view 布局的 DataBinding 基类。
 */
@SuppressWarnings("all")
public abstract class ItemImAddHeadViewBinding extends ViewDataBinding {
    /**
     * Holds the ConstraintLayout passed in as cltip. It is a public field of its own, apart from
     * the root view that ViewDataBinding keeps.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView ivCardView;
    @NonNull
    public final AppCompatImageView ivHead;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatTextView tvWhoSee;
    @NonNull
    public final AppCompatTextView tvWhoSeeNum;

    /**
     * localId is forwarded as the count of observed local fields; the Impl subclass passes 0.
     */
    protected ItemImAddHeadViewBinding(Object localBindingComponent, View rootView, int localId,
            ConstraintLayout cltip,
            CardView ivCardView,
            AppCompatImageView ivHead,
            AppCompatTextView tvName,
            AppCompatTextView tvTime,
            AppCompatTextView tvWhoSee,
            AppCompatTextView tvWhoSeeNum) {
        super(localBindingComponent, rootView, localId);
        this.rootView = cltip;
        this.ivCardView = ivCardView;
        this.ivHead = ivHead;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvWhoSee = tvWhoSee;
        this.tvWhoSeeNum = tvWhoSeeNum;
    }

    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, or null if none has been
     * set.
     */
    @NonNull
    public static ItemImAddHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemImAddHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object localBinding) {
        // The null parent and false mean the returned binding's root is not attached to any
        // ViewGroup.
        return (ItemImAddHeadViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_im_add_head_view, null, false,
                localBinding);
    }
}
