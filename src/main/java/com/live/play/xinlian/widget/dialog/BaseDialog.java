/*
 * Shows a dialog only while its Activity is alive and lays out its window from hooks that
 * subclasses can override. show() checks the Activity, defers the real show to the main thread,
 * checks the Activity again there and then calls onDialogShow. The first real show triggers
 * onCreate, which sets the content view from getRootView and applies the cancel flags, size,
 * gravity, animation and side padding from the hooks before calling initViewAndData. A loading
 * dialog, created on first use, can be shown and closed on top.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.utils.LogDataUtils;

public abstract class BaseDialog extends Dialog {
    /**
     * Kept as given so show() can check it; a context that is not an Activity means the dialog is
     * never shown.
     */
    private final Context mContext;
    /**
     * Created on the first showLoadingDialog call and reused after that, unless a subclass sets it
     * first.
     */
    private CommLoadingDialog loadingDialog;

    public BaseDialog(@NonNull Context mContext) {
        this(mContext, R.style.MyDialogStyle);
    }

    public BaseDialog(@NonNull Context mContext, int resId) {
        super(mContext, resId);
        this.mContext = mContext;
    }

    protected final Context getMContext() {
        return mContext;
    }

    protected final CommLoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    protected final void setLoadingDialog(CommLoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void show() {
        // A non-Activity, finishing or destroyed context only logs a warning and shows nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            // Both branches defer the show, so it happens after this call returns.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runMain();
            } else {
                runChildThread();
            }
        } else {
            LogDataUtils.e("bad token警告");
        }

    }

    //子线程执行
    private void runChildThread() {
        ((Activity)mContext).runOnUiThread(()->{
            // Checked again because the Activity may finish between posting and running.
            if (!((Activity) getMContext()).isFinishing() && !((Activity) getMContext()).isDestroyed()) {
                super.show();
                onDialogShow();
            }
        });
    }

    //主线程执行
    private void runMain() {
        MainHandler.getInstance().post(() -> {
            if (!((Activity) getMContext()).isFinishing() && !((Activity) getMContext()).isDestroyed()) {
                super.show();
                onDialogShow();
            }
        });
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewAndData runs after setContentView, so subclasses can look up children of the
        // root view there.
        setContentView(getRootView());
        // One hook controls both back-key cancelling and outside-touch cancelling.
        setCancelable(cancelDismiss());
        setCanceledOnTouchOutside(cancelDismiss());
        WindowManager.LayoutParams params = null;
        Window window = getWindow();
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            // Width is always full screen; for example, getPaddingHorizontal returning 40 leaves
            // 40px of decor padding on each side.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = getHeight();
            params.gravity = getGravity();
            params.windowAnimations = getAnimation();
        }

        int padding = getPaddingHorizontal();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(padding, 0, padding, 0);
            }
        }

        if (window != null) {
            window.setAttributes(params);
        }

        initViewAndData(savedInstanceState);

    }

    /**
     * Together these defaults give a full-width, wrap-height sheet at the bottom of the screen.
     */
    protected int getAnimation() {
        return R.style.BottomDialogAnimation;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getPaddingHorizontal() {
        return 0;
    }

    protected boolean cancelDismiss() {
        return true;
    }

    protected abstract View getRootView();

    protected abstract void initViewAndData(Bundle savedInstanceState);

    /**
     * Repeated calls reuse one CommLoadingDialog rather than creating a new one.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new CommLoadingDialog(mContext);
        loadingDialog.showDialog("正在请求网络", 0);
    }

    public final void closeLoadingDialog() {
        // Does nothing if showLoadingDialog was never called.
        if (loadingDialog != null)
            loadingDialog.closeDialog();
    }

    //dialog开始显示
    protected void onDialogShow(){

    }
}
