/*
 * Shows a dialog that cannot be cancelled, with texts and background chosen from the verification
 * status in a UserDetailInfo. Its methods work in order: showDialogComm wires three caller
 * listeners and puts the view into the window, setContentText stores the bean, and show applies
 * the bean's texts after the base show. The buttons do not close the dialog by themselves, so
 * closing is left to the listeners the caller passes in.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.UserDetailInfo;

import io.rong.imkit.picture.tools.ScreenUtils;

/**
 * 认证状态
 */

public class VerifyDialog extends Dialog {

    private ViewGroup mViewGroup;
    private TextView btn_dialog1;
    private TextView btn_dialog2; //编辑
    private TextView tv_kefu; //客服
    private TextView tv_content;
    private LinearLayout mLinearLayout;
    private AppCompatTextView tvTip;
    private AppCompatTextView tvTitle;


    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public VerifyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.verify_dialog, null);
        btn_dialog1 = (TextView) mViewGroup.findViewById(R.id.btn_dialog1);
        btn_dialog2 = (TextView) mViewGroup.findViewById(R.id.btn_dialog2);
        tv_kefu = (TextView) mViewGroup.findViewById(R.id.tv_kefu);
        tv_content = (TextView) mViewGroup.findViewById(R.id.tv_content);
        mLinearLayout = (LinearLayout) mViewGroup.findViewById(R.id.ll_verify_bg);
        tvTip = (AppCompatTextView) mViewGroup.findViewById(R.id.tv_tip);
        tvTitle = (AppCompatTextView) mViewGroup.findViewById(R.id.tv_title);
        this.setCanceledOnTouchOutside(false);
        // The back key and outside touches both leave the dialog open, so only code calling
        // dismiss can close it.
        this.setCancelable(false);
    }

    /**
     * The mapping is not positional: the first listener goes to tv_kefu, the second to btn_dialog2
     * and the third to btn_dialog1.
     */
    public void showDialogComm(View.OnClickListener onClickListener1,
                               View.OnClickListener onClickListener2, View.OnClickListener onClickListener3) {
        tv_kefu.setOnClickListener(onClickListener1);
        btn_dialog1.setOnClickListener(onClickListener3);
        btn_dialog2.setOnClickListener(onClickListener2);//编辑

        Window win = this.getWindow();
        // Without a window, the listeners are still set but the layout is never attached.
        if (win != null) {
            win.setContentView(mViewGroup);
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams params = win.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            // The 28 dp side padding on the decor view keeps the full-width layout inset from both
            // screen edges.
            win.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 28), 0, ScreenUtils.dip2px(getContext(), 28), 0);
            win.setAttributes(params);
        }
    }

    /**
     * Set by setContentText and read only in show; while it is null, show leaves the layout texts
     * unchanged.
     */
    private UserDetailInfo bean;

    @Override
    public void show() {
        super.show();
        // Texts are applied after the base show on every call, so a bean replaced between shows is
        // picked up on the next show.
        if(bean!=null){
            setDialogText(bean);
        }
    }

    private void setDialogText(UserDetailInfo bean){
        // Only statuses 3 and 1 change the title, tip, button label and background. Any other
        // value keeps the layout defaults, while the content text below is set for every status.
        if (bean.getAnchor().getVerify_status() == 3) {
            tvTitle.setText("资料审核未通过");
            tvTip.setText("温馨提示");
            btn_dialog2.setText("修改资料");
            mLinearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_bg_no_verify));
        } else if (bean.getAnchor().getVerify_status() == 1) {
            tvTitle.setText("资料正在审核中");
            tvTip.setText("特别提醒");
            btn_dialog2.setText("完善资料");
            mLinearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_bg_verify));
        }
        tv_content.setText(bean.getAuchorAuditText());
    }

    /**
     * Takes effect on the next show call; it does not update a dialog that is already showing.
     */
    public void setContentText(UserDetailInfo bean) {
        this.bean=bean;
    }

}
