/*
 * Shows a bottom-anchored dialog about a young-user protection mode, with a message formatted from
 * a string resource and the channel name. `onCreate` inflates and sets the content, applies the
 * window settings in `initParams`, then wires three clickable views in `initEvent`. The enter view
 * reports `onEnterClick`. The close area and the confirm text both report `onConfirmClick`. Each
 * click dismisses the dialog only when a listener is set. Because back presses and outside touches
 * are disabled, a listener must be set before showing or the dialog cannot be closed.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.live.play.xinlian.binding.YoungProtectDialogBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.CommTool;

public class YoungProtectDialog extends Dialog {

    private YoungProtectDialogBinding mBinding;
    private OnYoungProtectClickListener mListener;

    public YoungProtectDialog(Context context) {
        // A theme id of 0 makes `Dialog` fall back to the dialog theme of the context.
        this(context, 0);
    }

    public YoungProtectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = YoungProtectDialogBinding.inflate(getLayoutInflater());
        // The string resource is used as a format pattern with the channel name as its argument.
        mBinding.tvText.setText(String.format(ErliaoApplication.getInstance().getString(R.string.text_dialog_young_msg),
                CommTool.getChannelName()));
        setContentView(mBinding.getRoot());

        // Runs after `setContentView`, so the window attributes apply to a window that already has
        // its content.
        initParams();
        initEvent();
    }

    private void initEvent() {
        mBinding.llYoungEnter.setOnClickListener(v -> {
            // The dismiss sits inside the null check, so without a listener the click is ignored
            // and the dialog stays open.
            if (mListener != null) {
                mListener.onEnterClick(v);
                dismiss();
            }
        });

        // The close area reports the same confirm event as the confirm text, so a listener cannot
        // tell the two apart.
        mBinding.rlClose.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirmClick(v);
                dismiss();
            }
        });
        mBinding.tvYoungConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirmClick(v);
                dismiss();
            }
        });
    }


    private void initParams() {
        // Neither the back key nor outside touches cancel the dialog,
        // so it closes only through its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置window背景为透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dims what is behind the dialog to 30% and shows it full width at the bottom, with height
        // fitting its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.windowAnimations = R.style.GreetDialogStyle;
        params.dimAmount = 0.3f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    public void setOnYoungProtectClickListener(OnYoungProtectClickListener listener) {
        mListener = listener;
    }

    public interface OnYoungProtectClickListener {
        void onEnterClick(View v);

        void onConfirmClick(View v);
    }
}
