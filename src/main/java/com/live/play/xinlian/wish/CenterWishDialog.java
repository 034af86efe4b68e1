/*
 * Shows a centred confirm dialog with cancel, commit and tip labels. The label strings are read
 * from resources in the constructor, but they are written into the views only after show() has
 * created the window. Tapping the tip flips a checked flag, passes it to
 * AnalyticsTracker.setFirstWish and swaps the tip's start drawable. Commit calls the listener and
 * then dismisses, but only when a listener is set. Callers construct the dialog, attach a listener
 * with the chained setListener, then call show().
 */
package com.live.play.xinlian.wish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.picker.AnalyticsTracker;

import io.rong.imkit.picture.tools.ScreenUtils;

public class CenterWishDialog extends Dialog {

    private Context context;
    private CenterWishCommitListener listener;
    private String cancelStr;
    private String commitStr;
    private String centerStr;
    private AppCompatTextView cancelText;
    private AppCompatTextView commitText;
    private AppCompatTextView centerText;
    private AppCompatTextView tipText;
    private boolean           checked;

    public CenterWishDialog(@NonNull Context context) {
        // The three label strings are resolved once here from the given context, so they do not
        // change between shows.
        super(context, R.style.MyWeChatDialogStyle);
        this.context = context;
        this.cancelStr = context.getString(R.string.wish_cancel_str);
        this.commitStr = context.getString(R.string.wish_commit_str);
        this.centerStr = context.getString(R.string.wish_center_str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_center_wish);
        initViews();
        placeholder();
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            // Full width combined with the 38dp horizontal decor padding set below leaves the
            // dialog inset from both screen edges.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade; //设置窗口弹出动画
            window.getDecorView().setPadding(ScreenUtils.dip2px(context, 38), 0, ScreenUtils.dip2px(context, 38), 0);
            // The fade animation is only applied once the modified attributes are written back
            // with setAttributes.
            window.setAttributes(lp);
        }
        // These lookups only work after setContentView in onCreate; before that they would return
        // null.
        cancelText = findViewById(R.id.tv_cancel);
        commitText = findViewById(R.id.tv_commit);
        centerText = findViewById(R.id.tv_center);
        tipText = findViewById(R.id.tv_tip);
        tipText.setOnClickListener(this::onTipClicked);
        commitText.setOnClickListener(this::onCommitClicked);
        cancelText.setOnClickListener(this::onCancelClicked);
    }

    private void onTipClicked(View view) {
        // checked only toggles the tip icon and stores the state in preferences; it is never passed
        // to the listener.
        checked = !checked;
        AnalyticsTracker.setFirstWish(checked);
        tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(checked ? R.drawable.ic_delete_friend_select : R.drawable.ic_delete_friend_normal, 0, 0, 0);
    }

    private void onCommitClicked(View view) {
        // With no listener, commit neither calls back nor dismisses; only cancel or an outside
        // touch close the dialog.
        if (listener != null) {
            listener.onCommit();
            dismiss();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void show() {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // Showing is skipped while the activity is finishing or destroyed.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            super.show();
            // This runs after super.show(), which runs onCreate on the first show, so the text
            // views have been found by then.
            refreshLabels();
        }
    }

    private void refreshLabels() {
        cancelText.setText(cancelStr);
        commitText.setText(commitStr);
        centerText.setText(centerStr);
    }


    public CenterWishDialog setListener(CenterWishCommitListener listener) {
        this.listener = listener;
        return this;
    }


    public interface CenterWishCommitListener {
        void onCommit();
    }

    private void placeholder() {

    }
}
