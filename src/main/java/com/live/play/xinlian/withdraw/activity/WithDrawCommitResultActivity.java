/*
 * Shows a read-only summary of a submitted withdrawal. It inflates a view binding, installs its
 * root as the content view, then copies five string extras from the launching intent (KEY_AMOUNT,
 * KEY_ACCOUNT, KEY_TYPE, KEY_TIME, KEY_MSG) into the matching text views. Everything happens once
 * in onCreate and nothing is read back or submitted, so the screen depends entirely on the caller
 * putting all five extras on the intent.
 */
package com.live.play.xinlian.withdraw.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.live.play.xinlian.binding.ActivityWithdrawCommitResultBinding;
import com.live.play.xinlian.activity.base.BaseActivity;

public final class WithDrawCommitResultActivity extends BaseActivity {
    /**
     * Static holder instance; the nested class has no members, so it adds no behavior.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in onCreate and re-read before each view update; each read is preceded by a null
     * check that throws an uninitialized-property exception instead of continuing.
     */
    private ActivityWithdrawCommitResultBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityWithdrawCommitResultBinding inflate = ActivityWithdrawCommitResultBinding.inflate(getLayoutInflater());
        // Throws at once if inflate returned null, so the binding stored next is non-null and the
        // null branches below are never reached.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ActivityWithdrawCommitResultBinding activityWithdrawCommitResultBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        ActivityWithdrawCommitResultBinding activityWithdrawCommitResultBinding2 = this.binding;
        if (activityWithdrawCommitResultBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityWithdrawCommitResultBinding2 = null;
        }
        // The amount gets a yuan sign prefix; a missing KEY_AMOUNT extra is concatenated as the
        // text "null", giving "￥null" rather than an empty field.
        activityWithdrawCommitResultBinding2.amountText.setText(Intrinsics.stringPlus("￥", (Object) getIntent().getStringExtra("KEY_AMOUNT")));
        ActivityWithdrawCommitResultBinding activityWithdrawCommitResultBinding3 = this.binding;
        if (activityWithdrawCommitResultBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityWithdrawCommitResultBinding3 = null;
        }
        // The remaining extras are set as they are; a missing extra passes null to setText, which
        // a TextView shows as empty text.
        activityWithdrawCommitResultBinding3.accountText.setText(getIntent().getStringExtra("KEY_ACCOUNT"));
        ActivityWithdrawCommitResultBinding activityWithdrawCommitResultBinding4 = this.binding;
        if (activityWithdrawCommitResultBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityWithdrawCommitResultBinding4 = null;
        }
        activityWithdrawCommitResultBinding4.typeText.setText(getIntent().getStringExtra("KEY_TYPE"));
        ActivityWithdrawCommitResultBinding activityWithdrawCommitResultBinding5 = this.binding;
        if (activityWithdrawCommitResultBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityWithdrawCommitResultBinding5 = null;
        }
        activityWithdrawCommitResultBinding5.timeText.setText(getIntent().getStringExtra("KEY_TIME"));
        ActivityWithdrawCommitResultBinding activityWithdrawCommitResultBinding6 = this.binding;
        if (activityWithdrawCommitResultBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityWithdrawCommitResultBinding = activityWithdrawCommitResultBinding6;
        }
        activityWithdrawCommitResultBinding.commitResultTipsText.setText(getIntent().getStringExtra("KEY_MSG"));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking an unused marker argument; it only delegates to the private
         * one so the static field above can be built.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
