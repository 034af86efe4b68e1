/*
 * Shows a centered, cancelable confirmation dialog with a cost line, an optional avatar-and-title
 * header and one of two send buttons, and reports a tap on the send area to a listener. Callers go
 * through a static display method, which stores values with the chainable setters and then calls
 * show. Only show copies those values into the views, so a setter called after show changes
 * nothing on screen until show runs again. The first super.show call runs onCreate, which binds
 * the views that show then fills. A send tap passes the stored type to OnOkClickListener and
 * closes the dialog.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAddFriendDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rlSend;

    private AppCompatTextView tvSend, tvGirlSend, tvMoney;

    private OnOkClickListener okClickListener;

    private OnCancelClickListener cancelClickListener;

    private String okText, cancelText;

    private LinearLayout llSend;

    private RelativeLayout rlTop;

    private AppCompatTextView tvTitle;

    /**
     * Passed back unchanged through onOkClick. In show, the value 2 hides the send row and shows
     * tvGirlSend instead; any other value, including the default 0, keeps the row.
     */
    private int type;

    private CircleImageView mCircleImage;

    /**
     * These four are read only in show. A null or empty headUrl hides the whole header, so
     * titleStr is not displayed in that case.
     */
    private String titleStr, headUrl, moneyStr, addOkText;

    public MessageAddFriendDialog(@NonNull Context context) {
        super(context, R.style.app_common_ok_cancel_dialog);
    }

    /**
     * Short form that sets no head URL, title, type or send text: the header stays hidden, type
     * stays 0, and both send labels get setText(null), which leaves them empty.
     */
    public static void display(Context context, String money, OnOkClickListener listener) {
        MessageAddFriendDialog dialogMain = new MessageAddFriendDialog(context);
        dialogMain.setMoney(money);
        dialogMain.setOkClickListener(listener);
        dialogMain.show();
    }

    /**
     * Setter order does not matter here, because nothing reaches a view until show runs at the
     * end.
     */
    public static void display(Context context, String titleStr, String money, String headUrl, int type, String addOkText, OnOkClickListener listener) {
        MessageAddFriendDialog dialogMain = new MessageAddFriendDialog(context);
        dialogMain.setHeadUrl(headUrl);
        dialogMain.setMoney(money);
        dialogMain.setTitle(titleStr);
        dialogMain.setOkClickListener(listener);
        dialogMain.setType(type);
        dialogMain.setAddOkText(addOkText);
        dialogMain.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_add_friend);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        if (win == null) {
            return;
        }
        WindowManager.LayoutParams params = win.getAttributes();
        if (params == null) {
            return;
        }
        // Full screen width with height fitted to content. The transparent background removes the
        // default window frame, so only the layout's own drawing shows.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvMoney = findViewById(R.id.tv_money);
        tvSend = findViewById(R.id.tv_send);
        llSend = findViewById(R.id.ll_send);
        tvGirlSend = findViewById(R.id.tv_girl_send);
        mCircleImage = findViewById(R.id.iv_head);
        rlSend = findViewById(R.id.rl_send);
        rlTop = findViewById(R.id.rl_top);
        tvTitle = findViewById(R.id.tv_title);
        // Only the send area gets a click handler. The dialog is closed otherwise by back or by
        // touching outside, as set above.
        rlSend.setOnClickListener(this);
    }

    public MessageAddFriendDialog setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
        return this;
    }

    public MessageAddFriendDialog setCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public MessageAddFriendDialog setMoney(String money) {
        this.moneyStr = money;
        return this;
    }

    public MessageAddFriendDialog setAddOkText(String okText) {
        this.addOkText = okText;
        return this;
    }

    public MessageAddFriendDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public MessageAddFriendDialog setType(int i) {
        this.type = i;
        return this;
    }

    public MessageAddFriendDialog setTitle(String title) {
        this.titleStr = title;
        return this;
    }

    public MessageAddFriendDialog setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public MessageAddFriendDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    public void show() {
        // super.show must come first: on the first show it calls onCreate, which assigns tvMoney
        // and the other views used below.
        super.show();
        // The money string is put inside a fixed label; for example, money "50" becomes
        // "(消耗50钻石)".
        tvMoney.setText("(消耗" + moneyStr + "钻石)");
        if (TextUtils.isEmpty(headUrl)) {
            rlTop.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
            // The cast requires tvTitle's parent to be a LinearLayout. The title is pushed down by
            // 58dp, converted to pixels for the screen density, only when the header is shown.
            LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            paramsTitle.topMargin = DisplayUtils.dip2px(getContext(), 58);
            tvTitle.setLayoutParams(paramsTitle);
            tvTitle.setText(titleStr);
            GlideUtil.loadImg(headUrl, mCircleImage);
        }
        if (type == 2) {
            llSend.setVisibility(View.GONE);
            tvGirlSend.setVisibility(View.VISIBLE);
        } else {
            tvGirlSend.setVisibility(View.GONE);
            llSend.setVisibility(View.VISIBLE);
        }
        // Both send labels get the same text whichever one is visible, so changing type and
        // showing again needs no relabeling.
        tvGirlSend.setText(addOkText);
        tvSend.setText(addOkText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_send) {
            // With no listener set, the tap does nothing and the dialog stays open.
            if (okClickListener != null) {
                okClickListener.onOkClick(type);
                dismiss();
            }
        }
    }


    public interface OnOkClickListener {
        void onOkClick(int type);
    }

    public interface OnCancelClickListener {
        void cancel();
    }
}
