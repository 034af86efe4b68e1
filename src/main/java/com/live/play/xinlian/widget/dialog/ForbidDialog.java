/*
 * Shows a notice about a blocked account: its title, id, reason, removal and appeal texts, with
 * blank values replaced by fixed fallback text. The constructor inflates the layout once and wires
 * the contact view to open an H5 page for the stored ForbidInfo. showForbidDialog stores the info,
 * fills the texts, picks the confirm button's listener and shows the window. The contact view
 * reads forbidinfo when clicked, so it uses the info from the latest show call.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ForbidInfo;
import com.live.play.xinlian.utils.OpenH5Util;
import com.live.play.xinlian.utils.StringUtils;

public class ForbidDialog extends Dialog {
    private ViewGroup mViewGroup;
    private TextView forbid_type_tv, forbid_id_tv, forbid_reason_tv, forbid_remove_tv, forbid_appeal_tv, tv_contact;

    View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ForbidDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.love_include_dialog_warning, null);

        forbid_type_tv = mViewGroup.findViewById(R.id.forbid_type_tv);
        forbid_id_tv = mViewGroup.findViewById(R.id.forbid_id_tv);
        forbid_reason_tv = mViewGroup.findViewById(R.id.forbid_reason_tv);
        forbid_remove_tv = mViewGroup.findViewById(R.id.forbid_remove_tv);
        forbid_appeal_tv = mViewGroup.findViewById(R.id.forbid_appeal_tv);
        tv_contact = mViewGroup.findViewById(R.id.tv_contact);

        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until info with a non-empty waiter URL has been shown.
                if (forbidinfo != null && !TextUtils.isEmpty(forbidinfo.getWaiterUrl())) {
                    OpenH5Util.INSTANCE.startH5(activity, true, forbidinfo);
                }
            }
        });

        // Touching outside closes the dialog; back also closes it because cancelability keeps the
        // Dialog default.
        setCanceledOnTouchOutside(true);
    }

    /**
     * This listener is kept across calls: once one is set, a later call with null keeps it instead
     * of falling back to dismiss.
     */
    private View.OnClickListener mOnClickListener;

    public void showForbidDialog(ForbidInfo info) {
        showForbidDialog(info, null);
    }

    ForbidInfo forbidinfo;

    public void showForbidDialog(ForbidInfo info, View.OnClickListener click) {
        this.forbidinfo = info;
        // A switch value of 1 hides the contact view, and no later call here shows it again.
        if (info != null && info.getCustomerSwitch() == 1) {
            tv_contact.setVisibility(View.GONE);
        }

        if (click != null) {
            this.mOnClickListener = click;
        }

        // The confirm button is looked up on each call rather than in the constructor.
        Button btn_dialog2 = (Button) mViewGroup.findViewById(R.id.btn_dialog2);
        if (mOnClickListener != null) {
            btn_dialog2.setOnClickListener(mOnClickListener);
        } else {
            btn_dialog2.setOnClickListener(dismissClickListener);
        }
        // Blank title, reason, removal and appeal texts get fallback text; the id is turned into
        // text by concatenation.
        forbid_type_tv.setText(StringUtils.isBlank(info.getForbid_title()) ? "账号被封!" : info.getForbid_title());
        forbid_id_tv.setText(info.getForbid_id() + "");
        forbid_reason_tv.setText(StringUtils.isBlank(info.getForbid_reason()) ? "无" : info.getForbid_reason());
        forbid_remove_tv.setText(StringUtils.isBlank(info.getForbid_remove()) ? "无" : info.getForbid_remove());
        forbid_appeal_tv.setText(StringUtils.isBlank(info.getForbid_appeal()) ? "官方客服QQ" : info.getForbid_appeal());

        Window window = getWindow();
        // As in the other dialogs, the window gets full width, content height, a fade animation
        // and no decor padding, and nothing is shown without a window.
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
