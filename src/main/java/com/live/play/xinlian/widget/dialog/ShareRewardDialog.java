/*
 * Shows a reward dialog whose text is the given count followed by a fixed suffix. The constructor
 * inflates the layout once, points the close image and the confirm button at one shared dismiss
 * listener, and registers the caller's dismiss listener. showRewardDialog sets the text, attaches
 * the view to the window with the fade animation and zero decor padding, and then shows the
 * dialog.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.play.xinlian.R;

public class ShareRewardDialog extends Dialog
{

    private ViewGroup mViewGroup;
    private TextView diamond_tv;

    /**
     * Shared by both buttons; any dismiss, including one from here, also fires the listener passed
     * to the constructor.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public ShareRewardDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.MyDialogStyle);
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_reward_dialog, null);
        diamond_tv = (TextView) mViewGroup.findViewById(R.id.diamond_tv);

        mViewGroup.findViewById(R.id.close_img).setOnClickListener(dismissClickListener);
        mViewGroup.findViewById(R.id.sure_btn).setOnClickListener(dismissClickListener);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        // Cancelling by back key or outside touch also ends in a dismiss, so the caller's listener
        // runs on every way of closing.
        this.setOnDismissListener(onDismissListener);
    }

    public void showRewardDialog(int count) {

        Window win = this.getWindow();
        // Without a window, neither the text nor the layout is set and the dialog is not shown.
        if (win != null) {
            diamond_tv.setText(count+"钻石");
            win.setContentView(mViewGroup);
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams params = win.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setAttributes(params);
            this.show();
        }
    }
}
