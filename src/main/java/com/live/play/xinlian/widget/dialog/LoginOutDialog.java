/*
 * Confirmation dialog with two buttons: one only closes it, and the other calls the registered
 * LoginOutClickListener and then closes. The window spans the screen width with 51dp side padding
 * and uses a fade animation. Tapping outside or pressing back also closes it.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;

public class LoginOutDialog extends Dialog {
    private Context mContext;
    private LoginOutClickListener mLoginOutClickListener;
    public LoginOutDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_out, null);
        setContentView(contentView);
        contentView.findViewById(R.id.btn_dialog2).setOnClickListener(view -> dismiss());
        contentView.findViewById(R.id.btn_dialog1).setOnClickListener(view -> {
            // With no listener set, this button does nothing, not even dismiss; with one, the
            // dialog closes after onLoginOut returns.
            if (mLoginOutClickListener != null) {
                mLoginOutClickListener.onLoginOut();
                dismiss();
            }
        });
        initParams(contentView);
    }


    private void initParams(View view) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Sets the same view on the window again after setContentView in onCreate, then sizes
            // the window.
            dialogWindow.setContentView(view);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.windowAnimations = R.style.animation_fade; // 添加动画
            // The 51dp inset on each side narrows the visible content inside the full-width
            // window.
            dialogWindow.getDecorView().setPadding(DisplayUtils.dip2px(mContext, 51.0F), 0, DisplayUtils.dip2px(mContext, 51.0F), 0);

            dialogWindow.setAttributes(lp);

        }
    }

    public interface LoginOutClickListener{
        void onLoginOut();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LoginOutDialog setOnClickListener(LoginOutClickListener listener) {
        mLoginOutClickListener = listener;
        return this;
    }

}
