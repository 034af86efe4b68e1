/*
 * Provides a centred, non-cancelable confirm dialog with an optional title, a message, and cancel
 * and OK buttons. Callers either use a constructor that takes the texts, or a static display()
 * overload that chains the fluent setters and calls show(). Texts are only stored until show()
 * runs. show() calls super.show() first, so onCreate has found the views, and then copies the
 * title, message and button labels into them. Cancel always dismisses after its callback, while OK
 * dismisses only when isDismiss is true.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.MainHandler;

import io.rong.imkit.picture.tools.ScreenUtils;

/**
 * 居中弹框，包含标题，内容和两个按钮：取消 -确认
 */

public class AppCommonOkCancelDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Used only by show(), to require a live Activity before displaying.
     */
    private Context mContext;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvOk;
    private String title;
    private String message;
    private String okText;
    private String cancelText;
    private OnOkClickListener okClickListener;
    private OnCancelClickListener cancelClickListener;

    /**
     * Defaults to true; only the two text-taking constructors can set it to false, which keeps the
     * dialog open after OK so the caller must dismiss it.
     */
    private boolean isDismiss = true;

    /**
     * Leaves all texts null; display() uses this constructor and fills the texts through the
     * setters.
     */
    public AppCommonOkCancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Takes no title, so show() hides the title view.
     */
    public AppCommonOkCancelDialog(@NonNull Context context, String message, String okText,
                                   String cancelText, boolean isDismiss) {
        super(context, R.style.app_common_ok_cancel_dialog);
        this.mContext = context;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.isDismiss = isDismiss;
    }

    //有标题和内容
    public AppCommonOkCancelDialog(@NonNull Context context, String title, String message, String okText,
                                   String cancelText, boolean isDismiss) {
        super(context, R.style.app_common_ok_cancel_dialog);
        this.mContext = context;
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.isDismiss = isDismiss;
    }

    /**
     * 有两个按钮的对话框，一确定 一取消的
     *
     * @param context        上下文
     * @param message        提示信息
     * @param okText         确认按钮
     * @param okClickListener      确认事件回调
     * @param cancelClickListener 取消事件回调
     */
    public static void display(Context context, String message, String okText, OnOkClickListener okClickListener, OnCancelClickListener cancelClickListener) {

        // Passes an empty title and cancel text, so show() hides the title and gives the cancel
        // button its default label.
        display(context, "", message, okText, "", okClickListener, cancelClickListener);
    }

    /**
     * 有两个按钮的对话框，一确定 一取消的
     *
     * @param context        上下文
     * @param message        提示信息
     * @param okText         确认按钮
     * @param cancelText     取消按钮
     * @param okClickListener      确认事件回调
     * @param cancelClickListener 取消事件回调
     */
    public static void display(Context context, String message, String okText, String cancelText,
                               OnOkClickListener okClickListener, OnCancelClickListener cancelClickListener) {

        display(context, "", message, okText, cancelText, okClickListener, cancelClickListener);
    }

    /**
     * 有两个按钮的对话框，一确定 一取消的
     *
     * @param context        上下文
     * @param title          标题
     * @param message        提示信息
     * @param okText         确认按钮
     * @param cancelText     取消按钮
     * @param okClickListener      确认事件回调
     * @param cancelClickListener 取消事件回调
     */
    public static void display(Context context, String title, String message,
                               String okText, String cancelText,
                               OnOkClickListener okClickListener, OnCancelClickListener cancelClickListener) {
        // Uses the theme-only constructor, so isDismiss stays true and OK always closes the
        // dialog.
        new AppCommonOkCancelDialog(context, R.style.app_common_ok_cancel_dialog)
                .setTitle(title)
                .setMessage(message)
                .setOkText(okText)
                .setCancelText(cancelText)
                .setOkClickListener(okClickListener)
                .setCancelClickListener(cancelClickListener)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_common_ok_cancel);
        //触摸任何一个地方的时候 都不会关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            return;
        }
        // Full width, content height and centred; 30dp of decor padding on each side sets the
        // visible side margins.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 30), 0, ScreenUtils.dip2px(getContext(), 30), 0);
        window.setAttributes(layoutParams);

        // The views are found only here, and Dialog.show() runs onCreate on the first display, so
        // they can be filled only after super.show().
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

    }

    public AppCommonOkCancelDialog setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
        return this;
    }

    public AppCommonOkCancelDialog setCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * This String overload only stores the text for show() and returns this for chaining; unlike
     * Dialog.setTitle(CharSequence), it does not set the window title.
     */
    public AppCommonOkCancelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppCommonOkCancelDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppCommonOkCancelDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public AppCommonOkCancelDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    public void show() {
        // A null or non-Activity context, or one that is finishing or destroyed, makes show() do
        // nothing.
        if (mContext == null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
            return;
        }
        // On the main thread the work is posted through MainHandler rather than run inline;
        // elsewhere it goes to the UI thread. Either way, the Activity state is checked again when
        // the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MainHandler.getInstance().post(() -> {
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    // super.show() must come first, because it triggers onCreate, which assigns
                    // tvTitle and the other views used below.
                    super.show();
                    // A null or empty title hides the title view, and an empty cancel or OK text
                    // falls back to the default label; for example, the five-argument display()
                    // passes an empty cancel text and so gets the default cancel label.
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    // Texts changed through the setters after this point reach the views only on
                    // the next show().
                    tvMessage.setText(message);
                    tvCancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
                    tvOk.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
                }
            });
        } else {
            ThreadUtils.runOnUiThread(() -> {
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    super.show();
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    tvMessage.setText(message);
                    tvCancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
                    tvOk.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id; the callback always runs
        // before any dismiss.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (cancelClickListener != null) {
                cancelClickListener.cancel();
            }
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (okClickListener != null) {
                okClickListener.onOkClick();
            }
            // With isDismiss false, the dialog stays open after OK.
            if (isDismiss) {
                dismiss();
            }
        }
    }

    public interface OnOkClickListener {
        void onOkClick();
    }

    public interface OnCancelClickListener {
        void cancel();
    }
}
