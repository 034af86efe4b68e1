/*
 * Declares the binding type for the young-mode password setup layout, with the split edit field
 * and title bar stored as final fields set only by the subclass constructor.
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

public abstract class ActivityYoungPwdSetBinding extends ViewDataBinding {
    // 包含控件
    public final SplitEditTextView splitEditSet;

    public final TitleBar titleBar;
    protected ActivityYoungPwdSetBinding(
              @NonNull Object android, @NonNull View root,
              int localFieldCount
            , SplitEditTextView splitEditSet
            , TitleBar titleBar) {
        super(android, root, localFieldCount);
        this.splitEditSet=  splitEditSet;
        this.titleBar=  titleBar;
    }

    @NonNull
    public static ActivityYoungPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, so both overloads produce the same
        // kind of binding.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 已弃用，请改用 {@link #inflate(LayoutInflater)}。
     */

    @Deprecated
    @NonNull
    public static ActivityYoungPwdSetBinding inflate(@NonNull LayoutInflater inflater,  Object android) {
        // Inflates with no parent and attachToParent false; the caller is responsible for adding
        // the root view to a hierarchy.
        return (ActivityYoungPwdSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_young_pwd_set, null, false, android);
    }
}
