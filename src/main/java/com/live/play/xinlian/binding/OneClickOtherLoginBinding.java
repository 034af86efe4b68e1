/*
 * Binds the alternative-login strip: a ConstraintLayout holding ivWechat, a divider layout,
 * llWechat and a code-login image. inflate builds layout_one_click_other_login and passes the
 * result to bind. bind resolves the four views by id in order and returns them, or throws naming
 * the first missing one.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class OneClickOtherLoginBinding {


    private final ConstraintLayout rootView;

    public final AppCompatImageView ivWechat;
    /**
     * Bound from R.id.line.
     */
    public final LinearLayout lineDivider;
    public final LinearLayout llWechat;
    /**
     * Bound from R.id.tv_code_login but typed ImageView. The view with that id must be an
     * ImageView or a subclass, or the assignment from findViewById fails with ClassCastException.
     */
    public final ImageView ivCodeLogin;

    private OneClickOtherLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivWechat, @NonNull LinearLayout lineDivider, @NonNull LinearLayout llWechat, @NonNull ImageView ivCodeLogin) {
        this.rootView = rootView;
        this.ivWechat = ivWechat;
        this.lineDivider = lineDivider;
        this.llWechat = llWechat;
        this.ivCodeLogin = ivCodeLogin;
    }

    /**
     * If iv_wechat and line are found but ll_wechat is absent, i equals R.id.ll_wechat at the
     * throw and the message names that id.
     */
    public static OneClickOtherLoginBinding bind(@NonNull View rootView) {
        int i = R.id.iv_wechat;
        AppCompatImageView ivWechat = rootView.findViewById(i);
        if (ivWechat != null) {
            i = R.id.line;
            LinearLayout lineDivider = rootView.findViewById(i);
            if (lineDivider != null) {
                i = R.id.ll_wechat;
                LinearLayout llWechat = rootView.findViewById(i);
                if (llWechat != null) {
                    i = R.id.tv_code_login;
                    ImageView ivCodeLogin = rootView.findViewById(i);
                    if (ivCodeLogin != null) {
                        return new OneClickOtherLoginBinding((ConstraintLayout) rootView, ivWechat, lineDivider, llWechat, ivCodeLogin);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OneClickOtherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached, with parent used only for layout params. The manual addView below
        // runs only when attachToRoot is true.
        View root = inflater.inflate(R.layout.layout_one_click_other_login, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }


}
