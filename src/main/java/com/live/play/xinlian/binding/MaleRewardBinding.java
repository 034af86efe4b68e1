/*
 * Abstract data-binding class for the male reward dialog. It exposes eleven views: four images, a
 * RelativeLayout, a LinearLayout and five texts. The root is held by ViewDataBinding. The static
 * inflate methods go through ViewDataBinding.inflateInternal, which returns the binding registered
 * for the layout ID, detached from any parent.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public abstract class MaleRewardBinding extends ViewDataBinding {

    public final AppCompatImageView ivBg;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivGet;
    public final AppCompatImageView ivRewardIcon;
    /**
     * ivTop holds the view mapped from R.id.iv_top, a RelativeLayout despite the iv prefix.
     */
    public final RelativeLayout ivTop;
    public final LinearLayout llCoinText;
    public final AppCompatTextView tvBottomText;
    public final AppCompatTextView tvCoinText;
    public final AppCompatTextView tvGetCoin;
    public final AppCompatTextView tvGetText;
    public final AppCompatTextView tvText;


    /**
     * The topLayout parameter is stored in ivTop. The other parameters map to fields of the same
     * name, in the order the fields are declared.
     */
    protected MaleRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBg, AppCompatImageView ivClose, AppCompatImageView ivGet, AppCompatImageView ivRewardIcon, RelativeLayout topLayout, LinearLayout llCoinText, AppCompatTextView tvBottomText, AppCompatTextView tvCoinText, AppCompatTextView tvGetCoin, AppCompatTextView tvGetText, AppCompatTextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivGet = ivGet;
        this.ivRewardIcon = ivRewardIcon;
        this.ivTop = topLayout;
        this.llCoinText = llCoinText;
        this.tvBottomText = tvBottomText;
        this.tvCoinText = tvCoinText;
        this.tvGetCoin = tvGetCoin;
        this.tvGetText = tvGetText;
        this.tvText = tvText;
    }

    @NonNull
    public static MaleRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MaleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attach false: the returned binding's root is not in any container until
        // the caller adds it.
        return (MaleRewardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_male_reward, (android.view.ViewGroup)null, false, component);
    }
}
