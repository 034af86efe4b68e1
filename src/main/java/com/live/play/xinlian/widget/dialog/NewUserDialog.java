/*
 * Shows a full-width image popup. Its content view is inflated once in the constructor and
 * attached to the window only when showDialogComm is given an image URL. The close icon and the
 * operation button share one listener that only dismisses, and outside touches close the dialog
 * too.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.ImageUtil;

public class NewUserDialog extends Dialog {

    private View.OnClickListener dismissClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private ViewGroup mViewGroup;
    private Context context;
    private ImageView img;

    public NewUserDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Inflated with no parent, so the root's own layout size is not applied; showDialogComm
        // sets the window size instead.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_new_user_dialog, null);
        mViewGroup.findViewById(R.id.close_img).setOnClickListener(dismissClickListener);
        mViewGroup.findViewById(R.id.operation_btn).setOnClickListener(dismissClickListener);
        img = (ImageView) mViewGroup.findViewById(R.id.img);
        setCanceledOnTouchOutside(true);
    }

    public void showDialogComm(String url) {
        ImageUtil.setImageNoPlaceholder(ErliaoApplication.getInstance(), url, img);
        Window window = this.getWindow();
        // With no window, nothing is attached or shown, though the image load has already started.
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            // Removing the decor padding together with the MATCH_PARENT width lets the content
            // reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            this.show();
        }
    }
}
