/*
 * Declares the view fields of the login guide screen as a data-binding base class: container, back
 * and close icons, input field, verification code view, footer, title bar and text actions. It
 * cannot be built directly; any subclass must go through the protected constructor, which hands
 * bindingComponent, root and localFieldCount to ViewDataBinding and stores each view. Both inflate
 * methods end in ViewDataBinding.inflateInternal on love_activity_login_guide1, which returns the
 * binding the data binding library maps to that layout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.VerificationCodeView;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public abstract class LoginGuideActivityBinding extends ViewDataBinding {
    public final LinearLayout llContainer;
    public final ImageView ivBack;
    public final AppCompatEditText etInput;
    public final ImageView ivClose;
    public final VerificationCodeView verificationCodeView;
    public final LinearLayout llFooter;
    public final RelativeLayout rlContent;
    public final TitleBar titleBar;
    public final TextView tvAgreement;
    public final TextView tvLogin;
    public final TextView tvCode;
    public final TextView tvPhone;
    public final TextView tvTip;
    /**
     * Three fields declared in one statement. They are assigned from the constructor's last three
     * parameters, in the same order.
     */
    public final TextView tvRegister, tvForget, tvSubmit;

    /**
     * Parameters are stored as given, with no null checks, so a subclass that passes null leaves
     * that field null.
     */
    protected LoginGuideActivityBinding(Object bindingComponent,
                                        View root,
                                        int localFieldCount,
                                        LinearLayout llContainer,
                                        ImageView ivBack,
                                        AppCompatEditText etInput,
                                        ImageView ivClose,
                                        VerificationCodeView verificationCodeView,
                                        LinearLayout llFooter,
                                        RelativeLayout rlContent,
                                        TitleBar titleBar,
                                        TextView tvAgreement,
                                        TextView tvLogin,
                                        TextView tvCode,
                                        TextView tvPhone,
                                        TextView tvTip,
                                        TextView tvRegister, TextView tvForget, TextView tvSubmit) {
        // Java requires this call first, so ViewDataBinding receives the component, root and local
        // field count before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.llContainer = llContainer;
        this.ivBack = ivBack;
        this.etInput = etInput;
        this.ivClose = ivClose;
        this.verificationCodeView = verificationCodeView;
        this.llFooter = llFooter;
        this.rlContent = rlContent;
        this.titleBar = titleBar;
        this.tvAgreement = tvAgreement;
        this.tvLogin = tvLogin;
        this.tvCode = tvCode;
        this.tvPhone = tvPhone;
        this.tvTip = tvTip;
        this.tvRegister = tvRegister;
        this.tvForget = tvForget;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Uses the default binding component held by DataBindingUtil, which stays null unless one has
     * been set.
     */
    public static LoginGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned binding's root has
        // no parent and the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.love_activity_login_guide1,
                null, false, component);
    }
}
