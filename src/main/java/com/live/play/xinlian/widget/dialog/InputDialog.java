/*
 * Full-screen translucent dialog fragment with a message field and a send button that sits above
 * the soft keyboard. The send button is enabled only while the trimmed text is non-empty. Tapping
 * it calls only the send listener; the caller reads the text with getContent and clears it with
 * clearEdit. Tapping the outer layout hides the keyboard, and the layout's resize callback
 * dismisses the fragment when its height stops shrinking, so the dialog closes when the keyboard
 * closes.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.widget.ResizeLayout;

/**
 * @ Desc 输入法开关控制
 */
public class InputDialog extends DialogFragment {
    private Button btn_send_msg;
    private EditText message_et;
    private SendMessageListener sendMessageListener;

    public void setSendMessageListener(SendMessageListener listener){
        sendMessageListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.include_view_input_dialog, container, false);
        message_et = rootView.findViewById(R.id.message_et);
        message_et.requestFocus();
        btn_send_msg = rootView.findViewById(R.id.btn_send_msg);
        // Starts disabled because the field is empty; the text watcher below keeps the button in
        // step with the content.
        btn_send_msg.setEnabled(false);
        ResizeLayout parent_fl = rootView.findViewById(R.id.parent_fl);
        rootView.findViewById(R.id.parent_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommTool.closeKeyBord(getActivity(), message_et);
            }
        });
        btn_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither reads nor clears the text; the listener fetches it through getContent.
                if (sendMessageListener !=null)sendMessageListener.send();
            }
        });
        parent_fl.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh, int type) {
                // Resize events of type 0 are ignored. For other types, a height that grew or
                // stayed the same is treated as the keyboard closing. Example: 1200 to 1800
                // dismisses, and 1800 to 1200 does not.
                if (type == 0)return;
                if (h >= oldh){//软键盘关闭
                    // Allows state loss so the dismissal still runs if the host has already saved
                    // its state.
                    dismissAllowingStateLoss();
                }
            }
        });
        message_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (message_et.getText().toString().trim().equals("")){
                    btn_send_msg.setEnabled(false);
                }else {
                    btn_send_msg.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the frameless
        // translucent theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * message_et is assigned in onCreateView, so clearEdit, close and getContent need the view to
     * be created first.
     */
    public void clearEdit(){
        message_et.setText("");
    }

    public void showInputDialog(FragmentManager manager) {
        // Skips showing when the fragment is already attached, so repeated calls do not add it
        // twice. On the first show message_et is still null, so focus is requested in onCreateView
        // instead.
        if (!isAdded())  {
            show(manager, "");
            if (message_et != null)message_et.requestFocus();
        }
    }

    public void close(){
        CommTool.closeKeyBord(getActivity(), message_et);
    }

    public String getContent(){
        return message_et.getText().toString().trim();
    }



    public interface SendMessageListener{
        void send();
    }
}
