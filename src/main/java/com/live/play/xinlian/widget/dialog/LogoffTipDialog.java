/*
 * Account-deletion confirmation dialog whose confirm button stays locked during a countdown of
 * about ten seconds after it is shown. onDialogShow starts the timer and greys the button. onTick
 * rewrites the label with the remaining seconds, and onFinish unlocks the button by setting
 * canClick and changing its color. The view binding is created lazily through BindingProvider, so
 * every getBinding call returns the same instance. dismiss cancels the timer so it stops updating
 * a hidden dialog.
 */
package com.live.play.xinlian.widget.dialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.live.play.xinlian.binding.LogOffTipBinding;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.im.listener.SimpleDialogListener;
import com.live.play.xinlian.utils.CountDownTimerUtil;
import com.live.play.xinlian.utils.DisplayUtils;

public final class LogoffTipDialog extends BaseDialog {
    private SimpleDialogListener mListener;
    private String center;
    /**
     * Lazy holder for the binding; inflation happens on the first getBinding call, using the
     * dialog's layout inflater.
     */
    private final Lazy bindingDelegate = LazyKt.lazy(
            (Function0) (new BindingProvider()));
    /**
     * Counts down 10,123 ms in 1,000 ms steps. onTick shows whole seconds by integer division, so
     * 9,123 ms left appears as 9s.
     */
    private final CountDownTimerUtil countDownTimerUtil = new CountDownTimerUtil
            (10123L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().tvSure.setText("确认注销(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            canClick = true;
            getBinding().tvSure.setText("确认注销");
            getBinding().tvSure
                    .setTextColor(ContextCompat.getColor((
                            Context) ErliaoApplication.getInstance(), com.live.play.xinlian.R.color.color_FF3B3F));
        }

    };
    /**
     * Gate for the confirm button; it is false until onFinish sets it.
     */
    private boolean canClick;

    public final void setListener(SimpleDialogListener listener) {
        this.mListener = listener;
    }


    public final String getCenter() {
        return this.center;
    }


    public final void setCenter(String center) {
        this.center = center;
    }

    public LogoffTipDialog(Context context) {
        super(context, com.live.play.xinlian.R.style.MyDialogStyle);
        this.center = "";
    }

    private final LogOffTipBinding getBinding() {
        return (LogOffTipBinding) this.bindingDelegate.getValue();
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        this.getBinding().tvSure.setOnClickListener(view -> {
            // Taps before the countdown ends are ignored. Once allowed, only the listener is
            // called, and the dialog is not closed here.
            if (this.canClick) {
                if (this.mListener != null) {
                    this.mListener.onSure();
                }
            }
        });
        this.getBinding().tvCancel.setOnClickListener(view -> this.dismiss());
    }


    @Override
    protected void onDialogShow() {
        super.onDialogShow();
        // Starts the timer, then resets the label to 10s and the grey color; the first tick
        // replaces that label with the live count.
        this.countDownTimerUtil.start();
        this.getBinding().tvSure.setTextColor(ContextCompat.getColor((Context)
                ErliaoApplication.getInstance(), com.live.play.xinlian.R.color.color_8C8C8C));
        this.getBinding().tvSure.setText("确认注销(10s)");
        this.getBinding().tvCenterText.setText(this.center);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so onTick and onFinish no longer change the label after the dialog
        // closes.
        this.countDownTimerUtil.cancel();
    }

    @Override
    protected View getRootView() {
        // Reading the binding here triggers inflation if it has not happened yet.
        LinearLayout root = this.getBinding().getRoot();

        return (View) root;
    }

    @Override
    protected int getPaddingHorizontal() {
        return DisplayUtils.dip2px(40.0F);
    }

    @Override
    protected boolean cancelDismiss() {
        return false;
    }

    @Override
    protected int getAnimation() {
        return com.live.play.xinlian.R.style.animation_fade;
    }

    @Override
    protected int getGravity() {
        // 17 is the value of Gravity.CENTER, so the dialog sits in the middle of the screen.
        return 17;
    }

    /**
     * Kotlin Function0 passed to LazyKt.lazy; the Lazy calls invoke, which inflates the binding.
     */
    private final class BindingProvider extends Lambda implements Function0 {
        public final LogOffTipBinding createBinding() {
            return LogOffTipBinding.inflate(LogoffTipDialog.this.getLayoutInflater());
        }

        @Override
        public Object invoke() {
            return this.createBinding();
        }

        /**
         * super(0) gives the Lambda an arity of zero parameters.
         */
        BindingProvider() {
            super(0);
        }
    }

}
