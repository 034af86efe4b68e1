/*
 * Typed handle for the fragment_dynamic layout, holding a tab indicator, a pager, a status bar
 * view, several icons and a count label. bind hands a view from that layout to the data-binding
 * library. The library creates the concrete subclass and passes the views into the protected
 * constructor.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DynamicFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final AppCompatImageView ivDynamicPublish;
    @NonNull
    public final AppCompatImageView ivUnread;
    @NonNull
    public final ImageView ivDynamicAttention;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final AppCompatTextView tvWhoSeeNum;
    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Parameter names differ from field names: imgTop is stored as ivDynamicPublish,
     * ivFriendRequest as ivDynamicAttention and tvFriendRequest as tvWhoSeeNum. Callers must use
     * the field names, and a subclass must pass views in this parameter order.
     */
    protected DynamicFragmentBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , MagicIndicator magicIndicator
            , AppCompatImageView imgTop
            , AppCompatImageView ivUnread
            , ImageView ivFriendRequest
            , StatusBarView statusBar
            , AppCompatTextView tvFriendRequest
            , ViewPager2 vpContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.ivDynamicPublish = imgTop;
        this.ivUnread = ivUnread;
        this.ivDynamicAttention = ivFriendRequest;
        this.statusBar = statusBar;
        this.tvWhoSeeNum = tvFriendRequest;
        this.vpContent = vpContent;
    }

    @NonNull
    public static DynamicFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DynamicFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library returning the binding it built for fragment_dynamic.
        return ((DynamicFragmentBinding)bind(bindingComponent, view, R.layout.fragment_dynamic));
    }
}
