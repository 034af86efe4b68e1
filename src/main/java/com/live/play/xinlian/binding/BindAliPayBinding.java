/*
 * Binds the views of the activity_bind_ali_pay layout to typed fields, so callers reach the
 * account input, commit button, tip image, tip texts and title bar without repeating lookups.
 * Callers either use an inflate overload, which inflates the layout and then calls bind, or pass
 * an already inflated root to bind directly. bind looks up each child by id in a fixed order and
 * builds the instance only when all seven are found. Otherwise it throws, naming the first id that
 * was missing. The instance holds only final references set once in the private constructor and
 * keeps no other state.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class BindAliPayBinding {
    /**
     * Kept private and exposed through getRoot; its declared type is the one bind casts the root
     * view to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText aliAccountInput;

    @NonNull
    public final AppCompatTextView commitBtn;

    @NonNull
    public final AppCompatImageView imgAliPayTipsResult;

    @NonNull
    public final AppCompatTextView tips;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvAliPayAccount;

    @NonNull
    public final AppCompatTextView tvInputInfo;

    private BindAliPayBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatEditText aliAccountInput, @NonNull AppCompatTextView commitBtn,
                              @NonNull AppCompatImageView imgAliPayTipsResult, @NonNull AppCompatTextView tips,
                              @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvAliPayAccount,
                              @NonNull AppCompatTextView tvInputInfo) {
        this.rootView = rootView;
        this.aliAccountInput = aliAccountInput;
        this.commitBtn = commitBtn;
        this.imgAliPayTipsResult = imgAliPayTipsResult;
        this.tips = tips;
        this.titleBar = titleBar;
        this.tvAliPayAccount = tvAliPayAccount;
        this.tvInputInfo = tvInputInfo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindAliPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and its layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindAliPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so parent only supplies layout
        // params here and the addView below does the attaching; parent is required whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_ali_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindAliPayBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id on the view that failed.
        // For example, if commit_btn is absent, id equals R.id.commit_btn and the later views are
        // not checked.
        missingId: {
            id = R.id.ali_pay_account_input;
            AppCompatEditText aliAccountInput = rootView.findViewById(id);
            if (aliAccountInput == null) {
                break missingId;
            }

            id = R.id.commit_btn;
            AppCompatTextView commitBtn = rootView.findViewById(id);
            if (commitBtn == null) {
                break missingId;
            }

            id = R.id.img_ali_pay_tips_result;
            AppCompatImageView imgAliPayTipsResult = rootView.findViewById(id);
            if (imgAliPayTipsResult == null) {
                break missingId;
            }

            id = R.id.tips;
            AppCompatTextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_ali_pay_account;
            AppCompatTextView tvAliPayAccount = rootView.findViewById(id);
            if (tvAliPayAccount == null) {
                break missingId;
            }

            id = R.id.tv_input_info;
            AppCompatTextView tvInputInfo = rootView.findViewById(id);
            if (tvInputInfo == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new BindAliPayBinding((ConstraintLayout) rootView, aliAccountInput, commitBtn,
                    imgAliPayTipsResult, tips, titleBar, tvAliPayAccount, tvInputInfo);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
