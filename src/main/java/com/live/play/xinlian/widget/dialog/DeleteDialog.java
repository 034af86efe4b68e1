/*
 * Shows a reusable confirm-style dialog built from one inflated layout that holds a message text
 * and two buttons. The constructor inflates the layout once and looks up the views. Each show
 * method then rewrites labels, visibility and click listeners on those same views, attaches the
 * layout to the window and shows it. Because the views are shared, anything a show method does not
 * set keeps the value from an earlier call.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.StringUtils;

public class DeleteDialog extends Dialog {
    private Context context;
    private ViewGroup mViewGroup;
    private TextView dialog_text;
    private Button btn_dialog1, btn_dialog2;

    /**
     * Default listener for a button given no handler; it only closes the dialog, so the caller
     * gets no callback.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public DeleteDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Inflated without a parent so the window can host it later; every show call reuses this
        // same view group.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.love_include_delete_dialog, null);

        btn_dialog1 = mViewGroup.findViewById(R.id.btn_dialog1);
        btn_dialog2 = mViewGroup.findViewById(R.id.btn_dialog2);
        dialog_text = mViewGroup.findViewById(R.id.dialog_text);
        // Touching outside or pressing back closes the dialog unless a later call changes
        // cancelability.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void showDialogComm(View.OnClickListener click, String content,
            View.OnClickListener click2, String btn_text1, String btn_text2, String title, boolean bold_title) {
        // Both buttons are made visible again because showOneButtonDialog may have hidden the
        // first one on an earlier call.
        btn_dialog1.setVisibility(View.VISIBLE);
        btn_dialog2.setVisibility(View.VISIBLE);
        // Resource labels are written first, so a null btn_text1 or btn_text2 falls back to them
        // instead of keeping a label from a prior call.
        btn_dialog1.setText(R.string.cancel);
        btn_dialog2.setText(R.string.sure);
        dialog_text.setText(content);

        // The second button is the confirm action and takes click as given, even when it is null.
        btn_dialog2.setOnClickListener(click);
        // With no handler for the first button, that button only closes the dialog.
        if (click2 != null) {
            btn_dialog1.setOnClickListener(click2);
        } else {
            btn_dialog1.setOnClickListener(dismissClickListener);
        }
        if (btn_text1 != null) {
            btn_dialog1.setText(btn_text1);
        }
        if (btn_text2 != null) {
            btn_dialog2.setText(btn_text2);
        }
        Window window = getWindow();
        // With no window, nothing is attached or shown, although the views above have already been
        // updated.
        if (window != null) {
            window.setContentView(mViewGroup);
            // The dialog takes the full width and the content height; with the zeroed decor
            // padding below, the layout reaches both screen edges.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }

    public void showOneButtonDialog(String title, String btn_text, String content, View.OnClickListener click) {

        // Hiding the first button leaves a single action button.
        btn_dialog1.setVisibility(View.GONE);
        btn_dialog2.setVisibility(View.VISIBLE);
        btn_dialog1.setText(R.string.cancel);
        btn_dialog2.setText(R.string.sure);
        // A blank btn_text, as StringUtils.isBlank judges it, keeps the default label.
        if (!StringUtils.isBlank(btn_text)) {
            btn_dialog2.setText(btn_text);
        }
        setCancelable(true);
        // A null click makes the single button only close the dialog.
        if (click != null) {
            btn_dialog2.setOnClickListener(click);
        } else {
            btn_dialog2.setOnClickListener(dismissClickListener);
        }
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }

    public void showDialog(String text, String btn_text, View.OnClickListener click) {
        // Unlike the other show methods, this one does not reset button visibility or the first
        // button's label, so they stay as an earlier call left them.
        dialog_text.setText(text);
        btn_dialog2.setText(btn_text);

        setCancelable(true);
        btn_dialog1.setOnClickListener(dismissClickListener);
        btn_dialog2.setOnClickListener(click);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }
}
