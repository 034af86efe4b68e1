/*
 * Collects a recording name from the user and hands it to an `UploadNameCallback`. The constructor
 * inflates the layout, finds the views, focuses the input, opens the keyboard and wires the
 * handlers through `initWidget`. `showDialog` then attaches the layout to the window, sizes the
 * window, clears the text and shows the dialog. The action button passes any non-empty text to the
 * callback and leaves the dialog open. A text watcher keeps a "length/10" counter up to date.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.CommTool;

public class VoiceEditDialog extends Dialog {

    private Resources resources;
    private int color_red;
    private int color_normal;
    private FragmentActivity context;
    private ViewGroup mViewGroup;
    /**
     * May be null; the action button then does nothing after the empty check.
     */
    UploadNameCallback uploadNameCallback;

    private ImageButton closeImg;
    private EditText et;
    private TextView limitTv;
    private Button operationBtn;

    public VoiceEditDialog(FragmentActivity context, UploadNameCallback uploadNameCallback) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.uploadNameCallback = uploadNameCallback;
        this.resources = context.getResources();
        this.color_red = this.resources.getColor(R.color.btn_red);
        this.color_normal = this.resources.getColor(R.color.text_color_33);
        // Inflated without a parent; it is attached to the window only in `showDialog`.
        this.mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_edit_dialog, null);

        et = mViewGroup.findViewById(R.id.et);
        // Returns true only for Enter key events, which consumes them. Editor actions that arrive
        // without a key event return false and get the default handling.
        et.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent
                .KEYCODE_ENTER);
        et.requestFocus();
        // The keyboard is requested at construction time, not when the dialog is shown.
        CommTool.openKeyBord(context, et);

        limitTv = mViewGroup.findViewById(R.id.limit_tv);
        operationBtn = mViewGroup.findViewById(R.id.operation_btn);
        closeImg = mViewGroup.findViewById(R.id.close_img);
        setCanceledOnTouchOutside(true);
        initWidget();
    }

    View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private void initWidget() {
        closeImg.setOnClickListener(dismissClickListener);
        operationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the untrimmed text, so a name made only of spaces passes this check even
                // though the counter shows 0.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ErliaoApplication.getInstance().showToast("请设置录音名称");
                    return;
                }
                if (uploadNameCallback == null) return;
                // The dialog is not dismissed here; it stays open after the callback returns.
                uploadNameCallback.upload(et.getText().toString());
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "  ab " shows "2/10". The counter only reports the
                // length and does not limit input.
                int length = et.getText().toString().trim().length();
                limitTv.setText(String.format("%s/10", length));
            }
        });
    }

    public interface UploadNameCallback {
        void upload(String name);
    }

    /**
     * Does nothing when there is no window. Otherwise it sets the content view, full-width layout,
     * fade animation and zero decor padding on each call, before `show()`.
     */
    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            // Clearing the text fires `afterTextChanged`, which resets the counter to "0/10" for
            // each new showing.
            et.setText("");
            show();
        }
    }
}
