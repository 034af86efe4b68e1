/*
 * Declares the binding type for the young-mode password confirmation layout, exposing its split
 * edit field and title bar as final fields that a subclass constructor fills once. Both inflate
 * methods end in ViewDataBinding.inflateInternal with no parent and no attachment, so the caller
 * must add the returned root to a hierarchy.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;
import com.live.play.xinlian.widget.young.SplitEditTextView;

public abstract class ActivityYoungPwdConfirmBinding extends ViewDataBinding {
    // 包含控件
    public final SplitEditTextView splitEditSet;

    public final TitleBar titleBar;
    protected ActivityYoungPwdConfirmBinding(
              @NonNull Object android, @NonNull View root,
              int localFieldCount
            , SplitEditTextView splitEditSet
            , TitleBar titleBar) {
        super(android, root, localFieldCount);
        this.splitEditSet=  splitEditSet;
        this.titleBar=  titleBar;
    }

    @NonNull
    public static ActivityYoungPwdConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 已弃用，请改用 {@link #inflate(LayoutInflater)}。
     */

    @Deprecated
    @NonNull
    public static ActivityYoungPwdConfirmBinding inflate(@NonNull LayoutInflater inflater,  Object android) {
        // The result is cast to this type, so the layout must resolve to a subclass of it.
        return (ActivityYoungPwdConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_young_pwd_confirm, null, false, android);
    }
}
