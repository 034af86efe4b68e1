/*
 * Shows a two-button dialog that carries a list position and an id and hands both, unchanged, to
 * the listener of whichever button is tapped. Texts given to setText are applied after
 * super.show(), once onCreate has found the views. Neither button dismisses the dialog. It closes
 * on back press, on an outside tap, or when a caller dismisses it.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;

public class AttentionFansCancelDialog extends Dialog {

    private TextView mCenterTv;
    private AppCompatTextView mCancelTv;
    private AppCompatTextView mConfirmTv;
    private String mCancelText;
    private String mCenterText;
    private String mConfirmText;
    private CancelAttentionListener mCancelAttentionListener;//取消关注
    private OkListener okListener;
    private int position;
    private Context mContext;
    private int id;

    public AttentionFansCancelDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
    }

    public AttentionFansCancelDialog setText(String centerText, String cancelText, String confirmText) {
        mCancelText = cancelText;
        mCenterText = centerText;
        mConfirmText = confirmText;
        return this;
    }

    /**
     * Both values are stored as given and passed back to onConfirm and onCancel; they stay 0 if
     * this is never called.
     */
    public AttentionFansCancelDialog setId(int position, int id) {
        this.id = id;
        this.position = position;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_login_out);
        mCenterTv = (TextView) findViewById(R.id.dialog_text);
        mCancelTv = (AppCompatTextView) findViewById(R.id.btn_dialog1);
        mConfirmTv = (AppCompatTextView) findViewById(R.id.btn_dialog2);
        // Only notifies the listener; the dialog stays open, and with no OkListener set the tap
        // does nothing.
        mConfirmTv.setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onConfirm(position, id);
            }
        });
        mCancelTv.setOnClickListener(v -> {
            if (mCancelAttentionListener != null) {
                mCancelAttentionListener.onCancel(position, id);
            }
        });
        initParams();
    }

    private void initParams() {
        Window window = getWindow();
        if (window != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            // 51dp of decor padding on each side sets the dialog's margins within the full-width
            // window.
            window.getDecorView().setPadding(DisplayUtils.dip2px(mContext, 51), 0, DisplayUtils.dip2px(mContext, 51), 0);
            window.setAttributes(lp);
        }
    }

    public AttentionFansCancelDialog setOnClickListener(CancelAttentionListener cancelAttentionListener) {
        mCancelAttentionListener = cancelAttentionListener;
        return this;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void show() {
        // Casts mContext to Activity without a type check, so the dialog must be built with an
        // Activity context; if that Activity is finishing, nothing is shown.
        if (!((Activity) mContext).isFinishing()) {
            super.show();
            // Runs after super.show() because the views are found in onCreate, which the first
            // show triggers.
            refreshView();
        }
    }

    private void refreshView() {
        if (mCenterText != "") {
            mCenterTv.setText(mCenterText);
        }
        if (mCancelText != "") {
            mCancelTv.setText(mCancelText);
        }
        if (mConfirmText != "") {
            mConfirmTv.setText(mConfirmText);
        }
    }

    public interface CancelAttentionListener {
        void onCancel(int position, int id);
    }

    public interface OkListener {
        void onConfirm(int position, int id);
    }
}
