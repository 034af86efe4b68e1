/*
 * Shows a centered, non-cancelable dialog with an optional title, a message and an OK button. The
 * static display helpers chain the fluent setters, which only store text and listeners in fields.
 * onCreate inflates the layout and finds the views, and show() copies the stored text onto them
 * afterwards, so the setters must run before show(). A tap on the OK view runs the OK listener and
 * then dismisses the dialog.
 */
package com.live.play.xinlian.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.MainHandler;

public class AppCommonCenterDialog extends AppCompatDialog implements View.OnClickListener  {
    private TextView tvTitle, tvMessage, tvOk;
    private OnCancelClickListener cancelClickListener;
    private OnOkClickListener okClickListener;
    private String title, message, okText;
    /**
     * Kept so show() can tell whether the dialog belongs to an Activity and whether that Activity
     * is still alive.
     */
    private Context mContext;
    public interface OnOkClickListener {
        void onOkClick();
    }

    /**
     * Passes an empty title, which applyText turns into a hidden title view.
     */
    public static void display(Context context, String message, String okText, final OnOkClickListener okClickListener, final OnCancelClickListener cancelClickListener) {
        display(context, "", message, okText, okClickListener, cancelClickListener);
    }

    public static void display(Context context, String title, String message, String okText, final OnOkClickListener okClickListener, final OnCancelClickListener cancelClickListener) {
        new AppCommonCenterDialog(context, R.style.app_common_ok_cancel_dialog)
                .setTitle(title)
                .setMessage(message)
                .setOkText(okText)
                .setOkClickListener(okClickListener)
                .setCancelClickListener(cancelClickListener)
                .show();
    }

    public interface OnCancelClickListener {
        void cancel();
    }

    public AppCommonCenterDialog setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
        return this;
    }

    public AppCommonCenterDialog setCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public AppCommonCenterDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppCommonCenterDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppCommonCenterDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public AppCommonCenterDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_common_center);
        // Back presses and outside taps don't close the dialog; onClick dismisses it after running
        // a listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Returning here also skips the view lookups and the OK click binding further down.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) return;
        // Makes the window full width and as tall as its content, centered vertically on screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(params);

        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvOk = findViewById(R.id.tv_ok);

        // Only the OK view is registered here, so onClick receives clicks from that view.
        tvOk.setOnClickListener(this);
    }

    /**
     * For an Activity context the text is applied inside the posted task, otherwise right after
     * the first show; both come after onCreate has looked up the views, so setters called before
     * show() still take effect.
     */
    @Override
    public void show() {
        // This first super.show() runs whatever the context is; a non-Activity context gets its
        // text filled in right here.
        super.show();
        // A context that is not an Activity has no lifecycle to check, so the text goes onto the
        // views at once.
        if (mContext == null || !(mContext instanceof  Activity)){
            applyText();
            return;
        }
        // A finishing or destroyed Activity gets no text applied and no posted task.
        if (((Activity)mContext).isFinishing() || ((Activity)mContext).isDestroyed()){
            return;
        }
        // On the main thread the work is posted to run after the current message; from another
        // thread ThreadUtils hands it to the UI thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MainHandler.getInstance().post(() -> {
                // The Activity may have finished between posting and running, so its state is
                // checked again.
                if (((Activity)mContext).isFinishing() || ((Activity)mContext).isDestroyed()){
                    return;
                }
                super.show();
                applyText();
            });
        }else{
            ThreadUtils.runOnUiThread(() -> {
                if (((Activity)mContext).isFinishing() || ((Activity)mContext).isDestroyed()){
                    return;
                }
                super.show();
                applyText();
            });
        }

    }

    private void applyText() {
        // A null or empty title sets the view to GONE, so the message-only display overload shows
        // no title row at all.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        // A null or empty okText falls back to a fixed default label.
        tvOk.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls its listener if one is set and only then dismisses, so the listener
        // runs while the dialog is still showing.
        if (v.getId() == R.id.tv_cancel) {
            if (cancelClickListener != null) {
                cancelClickListener.cancel();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            if (okClickListener != null) {
                okClickListener.onOkClick();
            }
            dismiss();
        }
    }
}
