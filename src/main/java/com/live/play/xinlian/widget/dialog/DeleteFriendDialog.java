/*
 * Shows a confirmation dialog with a title, a message, two option rows and two buttons, all from
 * one layout inflated in the constructor. showDialogComm binds the texts and click listeners and
 * shows the window. Callers then drive the option icons through setSelect and the confirm button's
 * look through setTimeDown, for example once per countdown tick. Back and outside touches do not
 * close it, so only a listener that calls dismiss can.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.live.play.xinlian.R;

public class DeleteFriendDialog extends Dialog {
    private ViewGroup mViewGroup;
    /**
     * The buttons are looked up as TextView, so any TextView subclass under these ids in the
     * layout fits.
     */
    private TextView dialog_text, btn_dialog1, btn_dialog2;
    private TextView content_text;
    private AppCompatImageView iv_tell, iv_untell;
    private RelativeLayout layout_tell, layout_untell;

    View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public DeleteFriendDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.delete_friend_dialog, null);
        btn_dialog1 = mViewGroup.findViewById(R.id.btn_dialog1);
        btn_dialog2 = mViewGroup.findViewById(R.id.btn_dialog2);
        dialog_text = mViewGroup.findViewById(R.id.dialog_text);
        content_text = mViewGroup.findViewById(R.id.content_text);
        iv_tell = mViewGroup.findViewById(R.id.iv_tell);
        iv_untell = mViewGroup.findViewById(R.id.iv_untell);
        layout_tell = mViewGroup.findViewById(R.id.layout_tell);
        layout_untell = mViewGroup.findViewById(R.id.layout_untell);
        // Neither back nor an outside touch closes this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Listeners map to views as follows: click2 goes to the tell row, click3 to the untell row,
     * click to the confirm button and click1 to the cancel button.
     */
    public void showDialogComm(View.OnClickListener click2, View.OnClickListener click3, View.OnClickListener click,
            String content, View.OnClickListener click1, String btn_text1, String btn_text2, String title) {

        btn_dialog1.setVisibility(View.VISIBLE);
        btn_dialog2.setVisibility(View.VISIBLE);
        content_text.setVisibility(View.VISIBLE);
        // A null content is shown as an empty message rather than passed through.
        if (content == null) {
            content = "";
        }
        content_text.setText(content);
        dialog_text.setText(title);
        btn_dialog2.setOnClickListener(click);
        // The row listeners are attached as given; the row icons change only through setSelect.
        layout_tell.setOnClickListener(click2);
        layout_untell.setOnClickListener(click3);

        // Without click1, the cancel button only closes the dialog.
        if (click1 != null) {
            btn_dialog1.setOnClickListener(click1);
        } else {
            btn_dialog1.setOnClickListener(dismissClickListener);
        }
        if (btn_text1 != null) {
            btn_dialog1.setText(btn_text1);
        }
        // When btn_text2 is null, the confirm label stays as the layout or an earlier setTimeDown
        // left it.
        if (btn_text2 != null) {
            btn_dialog2.setText(btn_text2);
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

    /**
     * Marks one of the two rows: true puts the selected icon on the tell row and the normal icon
     * on the untell row, and false does the reverse.
     */
    public void setSelect(boolean tell) {
        // If either icon view was not found in the layout, nothing changes.
        if (iv_tell != null && iv_untell != null) {
            if (tell) {
                iv_tell.setImageResource(R.drawable.ic_delete_friend_select);
                iv_untell.setImageResource(R.drawable.ic_delete_friend_normal);
            } else {
                iv_tell.setImageResource(R.drawable.ic_delete_friend_normal);
                iv_untell.setImageResource(R.drawable.ic_delete_friend_select);
            }
        }
    }

    /**
     * A time of exactly zero shows the plain label on the pink background. Any other value appends
     * the number and "s", so 5 gives the label followed by "5s", on the cancel-style background.
     * The text stays white in both cases.
     */
    public void setTimeDown(long time) {
        // Only zero counts as finished; a negative value still takes the countdown branch.
        if (time == 0) {
            if (btn_dialog2 != null) {
                btn_dialog2.setText("解除好友关系");
                btn_dialog2
                        .setBackground(getContext().getResources().getDrawable(R.drawable.bg_delete_friend_dialog_pink));
                btn_dialog2.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        } else {
            if (btn_dialog2 != null) {
                btn_dialog2.setText("解除好友关系" + time + "s");
                btn_dialog2.setBackground(
                        getContext().getResources().getDrawable(R.drawable.bg_delete_friend_dialog_cancel));
                btn_dialog2.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }
    }
}
