/*
 * Inflates the activity_bind_bank_card layout, or wraps an existing one, and exposes two inputs, a
 * commit button, a tips view, a title bar and three labels as final fields. Both inflate overloads
 * end in bind, which finds eight ids in a fixed order inside a labelled block. The first null
 * lookup breaks out with its id still set, and the method throws with that id's resource name
 * instead of building the binding.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class BindBandCardBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id bank_card_account_input.
     */
    public final AppCompatEditText bankCardInput;

    public final AppCompatEditText phoneInput;

    /**
     * A text view with id commit_btn, not a Button.
     */
    public final AppCompatTextView commitBtn;

    public final AppCompatTextView tips;

    public final TitleBar titleBar;

    public final AppCompatTextView accountLabel;

    public final AppCompatTextView phoneLabel;

    public final AppCompatTextView inputInfoText;

    /**
     * Private: instances come only from bind, after every lookup has succeeded.
     */
    private BindBandCardBinding(ConstraintLayout rootView, AppCompatEditText accountInput,
                                AppCompatEditText phoneInput, AppCompatTextView commitButton,
                                AppCompatTextView tipsText, TitleBar titleBar,
                                AppCompatTextView accountLabel, AppCompatTextView phoneLabel,
                                AppCompatTextView inputInfoText) {
        this.rootView = rootView;
        this.bankCardInput = accountInput;
        this.phoneInput = phoneInput;
        this.commitBtn = commitButton;
        this.tips = tipsText;
        this.titleBar = titleBar;
        this.accountLabel = accountLabel;
        this.phoneLabel = phoneLabel;
        this.inputInfoText = inputInfoText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BindBandCardBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static BindBandCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // attachToParent is never passed to inflate itself; when it is true, the root is added
        // with addView afterwards.
        View root = inflater.inflate(R.layout.activity_bind_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BindBandCardBinding bind(View rootView) {
        // Tracks the current lookup; e.g. if tv_bank_card_phone is missing, the first six lookups
        // succeed and the exception names tv_bank_card_phone.
        int id;
        missingId: {
            id = R.id.bank_card_account_input;
            AppCompatEditText accountInput = (AppCompatEditText) rootView.findViewById(id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.bank_card_phone_input;
            AppCompatEditText phoneInput = (AppCompatEditText) rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.commit_btn;
            AppCompatTextView commitButton = (AppCompatTextView) rootView.findViewById(id);
            if (commitButton == null) {
                break missingId;
            }

            id = R.id.tips;
            AppCompatTextView tipsText = (AppCompatTextView) rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_bank_card_account;
            AppCompatTextView accountLabel = (AppCompatTextView) rootView.findViewById(id);
            if (accountLabel == null) {
                break missingId;
            }

            id = R.id.tv_bank_card_phone;
            AppCompatTextView phoneLabel = (AppCompatTextView) rootView.findViewById(id);
            if (phoneLabel == null) {
                break missingId;
            }

            id = R.id.tv_input_info;
            AppCompatTextView inputInfoText = (AppCompatTextView) rootView.findViewById(id);
            if (inputInfoText == null) {
                break missingId;
            }

            // Arguments follow constructor order: accountInput is stored as bankCardInput and
            // tipsText as tips.
            return new BindBandCardBinding((ConstraintLayout) rootView, accountInput, phoneInput,
                    commitButton, tipsText, titleBar, accountLabel, phoneLabel, inputInfoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException with a message, not as a null
        // field found later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
