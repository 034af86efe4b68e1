/*
 * Inflates one shared layout of title and message text, two buttons, a spacer and a divider in its
 * constructors, and each show method reconfigures those same views before installing the layout in
 * the window and displaying it. Because every call reuses the views, each method first resets
 * button visibility and default texts so that settings from an earlier call do not carry over.
 * With a title, dialog_text shows the title and content_text the message. Without one, the message
 * moves into dialog_text and content_text is hidden. Display goes through the overridden show(),
 * which only shows the dialog for a live Activity context and only on the UI thread.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.utils.StringUtils;

public class CommDialog extends Dialog {

    private Context context;
    private ViewGroup mViewGroup;
    private Button btn_dialog1;
    private Button btn_dialog2;
    private TextView dialog_text;
    private TextView content_text;
    private View empty_view;
    private View line_view;
    private Resources resources;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Opaque value for callers to read back through getData. showDialogComm overwrites it on every
     * call, and nothing in this class interprets it.
     */
    private Object data;


    /**
     * Default form: both back-press cancel and outside-touch cancel are enabled. The view is
     * inflated with no parent because it is attached later through the window's setContentView.
     */
    public CommDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        resources = context.getResources();
        mViewGroup = (ViewGroup) LayoutInflater.from(
                context).inflate(R.layout.love_include_comm_dialog, null);
        btn_dialog1 = (Button) mViewGroup.findViewById(R.id.btn_dialog1);
        btn_dialog2 = (Button) mViewGroup.findViewById(R.id.btn_dialog2);
        dialog_text = (TextView) mViewGroup.findViewById(R.id.dialog_text);
        content_text = (TextView) mViewGroup.findViewById(R.id.content_text);
        empty_view = (View) mViewGroup.findViewById(R.id.empty_view);
        line_view = mViewGroup.findViewById(R.id.line_view);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * One flag drives both outside-touch cancel and back-press cancel, so false makes the dialog
     * dismissable only through its buttons or code.
     */
    public CommDialog(Context context, boolean needSetCanceledOnTouchOutside) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        resources = context.getResources();
        mViewGroup = (ViewGroup) LayoutInflater.from(
                context).inflate(R.layout.love_include_comm_dialog, null);
        btn_dialog1 = (Button) mViewGroup.findViewById(R.id.btn_dialog1);
        btn_dialog2 = (Button) mViewGroup.findViewById(R.id.btn_dialog2);
        dialog_text = (TextView) mViewGroup.findViewById(R.id.dialog_text);
        content_text = (TextView) mViewGroup.findViewById(R.id.content_text);
        empty_view = (View) mViewGroup.findViewById(R.id.empty_view);
        line_view = mViewGroup.findViewById(R.id.line_view);

        setCanceledOnTouchOutside(needSetCanceledOnTouchOutside);
        setCancelable(needSetCanceledOnTouchOutside);
    }

    /**
     * Fallback handler used when a caller passes no listener, so the button still closes the
     * dialog.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Single-button variant: only btn_dialog2 stays visible. The divider is hidden because there
     * is no second button to separate.
     */
    public void showOneButtonDialog(String cText,
                                    String buttonText,
                                    String title, View.OnClickListener onClickListener) {
        btn_dialog1.setVisibility(View.GONE);
        btn_dialog2.setVisibility(View.VISIBLE);
        btn_dialog1.setText(R.string.cancel);
        btn_dialog2.setText(R.string.sure);
        // Blank text keeps the default label. For example, " " leaves the button showing the sure
        // string.
        if (!StringUtils.isBlank(buttonText)) {
            btn_dialog2.setText(buttonText);
        }
        // This overrides any false flag set by the second constructor or showRechargeComm for this
        // instance.
        setCancelable(true);
        line_view.setVisibility(View.GONE);
        // Unlike the other methods, this checks only for null. A title of "" takes the else
        // branch, which shows an empty title line above content_text holding the message.
        if (title == null) {
            content_text.setVisibility(View.GONE);
            dialog_text.setText(cText == null ? "" : cText);

            empty_view.setVisibility(View.VISIBLE);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(cText == null ? "" : cText);

            empty_view.setVisibility(View.GONE);
            dialog_text.setText(title);

        }
        if (onClickListener != null) {
            btn_dialog2.setOnClickListener(onClickListener);
        } else {
            btn_dialog2.setOnClickListener(dismissClickListener);
        }
        // If the dialog has no window, nothing is laid out or shown and the call returns silently.
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            // The dialog spans the full screen width and is only as tall as its content.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.animation_fade;
            // Clears the decor view's padding so the full-width layout is not inset by the theme's
            // window background.
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            show();
        }
    }

    /**
     * Two-button variant. Button labels fall back to the cancel and sure strings only when the
     * passed text is null, so "" gives an empty label.
     */
    public void showDialogComm(View.OnClickListener rightListener, String cText,
                               View.OnClickListener leftListener,
                               String leftButtonText,
                               String rightButtonText, String title, Object data) {
        this.data = data;
        btn_dialog1.setVisibility(View.VISIBLE);
        btn_dialog2.setVisibility(View.VISIBLE);
        btn_dialog1.setText(R.string.cancel);
        btn_dialog2.setText(R.string.sure);
        line_view.setVisibility(View.VISIBLE);
        // A null or whitespace-only title counts as no title here, so the message moves into
        // dialog_text.
        if (StringUtils.isBlank(title)) {
            empty_view.setVisibility(View.VISIBLE);
            content_text.setVisibility(View.GONE);

            dialog_text.setText(cText == null ? "" : cText);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(cText == null ? "" : cText);

            empty_view.setVisibility(View.GONE);
            dialog_text.setText(title);
        }
        // The right listener is set even when it is null, which removes the button's handler:
        // clicking it then neither acts nor dismisses.
        btn_dialog2.setOnClickListener(rightListener);
        if (leftListener != null) {
            btn_dialog1.setOnClickListener(leftListener);
        } else {
            btn_dialog1.setOnClickListener(dismissClickListener);
        }
        if (leftButtonText != null) {
            btn_dialog1.setText(leftButtonText);
        }
        if (rightButtonText != null) {
            btn_dialog2.setText(rightButtonText);
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.animation_fade;
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            show();
        }
    }

    /**
     * Short form with no title and default labels. It sets up the views and the window but does
     * not call show() itself.
     */
    public void showDialogComm(View.OnClickListener rightListener, String cText,
                               View.OnClickListener leftListener) {
        btn_dialog1.setVisibility(View.VISIBLE);
        btn_dialog2.setVisibility(View.VISIBLE);
        btn_dialog1.setText(R.string.cancel);
        btn_dialog2.setText(R.string.sure);
        line_view.setVisibility(View.VISIBLE);
        dialog_text.setText(cText == null ? "" : cText);
        content_text.setVisibility(View.GONE);
        btn_dialog2.setOnClickListener(rightListener);
        if (leftListener != null) {
            btn_dialog1.setOnClickListener(leftListener);
        } else {
            btn_dialog1.setOnClickListener(dismissClickListener);
        }
        // The spacer view's visibility is left as a previous call set it, because this method
        // never touches empty_view.
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.animation_fade;
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
        }
    }

    /**
     * Same layout rules as the seven-argument showDialogComm. The difference is that the right
     * button is wrapped so the dialog closes after the supplied listener runs.
     */
    public void showDialogCommDis(View.OnClickListener ClickListener, String context,
                                  View.OnClickListener leftListener,
                                  String leftButtonText,
                                  String rightButtonText, String title, boolean isCancel) {
        btn_dialog1.setVisibility(View.VISIBLE);
        btn_dialog2.setVisibility(View.VISIBLE);
        btn_dialog1.setText(R.string.cancel);
        btn_dialog2.setText(R.string.sure);
        line_view.setVisibility(View.VISIBLE);
        if (StringUtils.isBlank(title)) {
            empty_view.setVisibility(View.VISIBLE);
            content_text.setVisibility(View.GONE);

            dialog_text.setText(context == null ? "" : context);
        } else {
            content_text.setVisibility(View.VISIBLE);
            content_text.setText(context == null ? "" : context);
            empty_view.setVisibility(View.GONE);
            dialog_text.setText(title);
        }
        btn_dialog2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // the dialog closes only after a supplied listener has run
                if (ClickListener != null) {
                    ClickListener.onClick(v);
                    dismiss();
                }
            }
        });
        if (leftListener != null) {
            btn_dialog1.setOnClickListener(leftListener);
        } else {
            btn_dialog1.setOnClickListener(dismissClickListener);
        }
        if (leftButtonText != null) {
            btn_dialog1.setText(leftButtonText);
        }
        if (rightButtonText != null) {
            btn_dialog2.setText(rightButtonText);
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.animation_fade;
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            show();
        }
    }


    /**
     * Makes the dialog non-cancelable, then delegates. Both flags stay false on this instance for
     * later showDialogComm calls, which never reset them.
     */
    public void showRechargeComm(View.OnClickListener rightListener, String cText,
                                 View.OnClickListener leftListener,
                                 String leftButtonText,
                                 String rightButtonText, String title, Object data) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        showDialogComm(rightListener, cText, leftListener, leftButtonText, rightButtonText, title, data);
    }

    /**
     * If the context is not an Activity, or that Activity is finishing or destroyed, the dialog is
     * not shown at all.
     */
    @Override
    public void show() {
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                // On the main thread, the call is posted through MainHandler rather than run
                // directly. From other threads, it is moved to the UI thread with ThreadUtils.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    MainHandler.getInstance().post(() -> {
                        // The Activity state is checked again because it may have finished between
                        // posting the call and the moment it runs.
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            super.show();
                        }
                    });
                } else {
                    ThreadUtils.runOnUiThread(() -> {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            super.show();
                        }
                    });
                }
            }
        }

    }
}
