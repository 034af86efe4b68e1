/*
 * Shows a full-width prompt that cannot be cancelled and has confirm and quit buttons, each
 * reporting to an optional listener. The constructor inflates and wires the layout, sizes the
 * window with 25dp of side padding and calls show() itself, so creating the dialog is enough to
 * display it. show() does nothing for a null, non-Activity, finishing or destroyed context.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.MainHandler;

import io.rong.imkit.picture.tools.ScreenUtils;

public class BindPhoneDialog extends Dialog {
    private Context mContext;
    private onStateChangeListener listener;

    /**
     * Can be set after construction, because the buttons read the listener at click time.
     */
    public void setOnStateChangeListener(BindPhoneDialog.onStateChangeListener listener) {
        this.listener = listener;
    }

    public BindPhoneDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_phone, null);

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
                // Dismisses whether or not a listener is set, so either button always closes the
                // dialog.
                dismiss();
            }
        });

        view.findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDenied();
                }
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            // setLayout runs before the attributes are read, so the full width survives when they
            // are written back.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;

            window.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 25.0F), 0, ScreenUtils.dip2px(getContext(), 25.0F), 0);
            window.setAttributes(params);
            // Runs inside the constructor after mContext is assigned; on the main thread the real
            // show is posted, so it happens once construction has finished.
            show();
        }
    }

    @Override
    public void show() {
        if (mContext == null) {
            return;
        }
        // The checks below cast mContext to Activity, so any other context has to stop here.
        if (!(mContext instanceof Activity)) return;
        if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
            return;
        }
        // On the main thread the show is posted to run later; from another thread it is passed to
        // ThreadUtils.runOnUiThread. Either way the Activity is checked again before the show.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MainHandler.getInstance().post(() -> {
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    super.show();
                }
            });
        } else {
            ThreadUtils.runOnUiThread(() -> {
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    super.show();
                }
            });
        }
    }

    public interface onStateChangeListener {
        void onAgree();

        void onDenied();
    }
}
