/*
 * Lets the user type one text greeting, shows a live length counter against 40, and submits the
 * greeting to the add-greeting endpoint. The next button rejects empty input, shows a loading
 * dialog and calls initDefault to send the request. The reply comes back through onMessageReceived
 * as code 2069 on success or MSG_ERROR on failure, and both paths close the loading dialog.
 */
package com.live.play.xinlian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.live.play.xinlian.binding.ActivityGreetMessageEditBinding;
import com.live.play.xinlian.http.handler.GreetingResponseHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.activity.base.BaseActivity;

import java.util.Locale;

public class GreetMessageEditActivity extends BaseActivity {


    private ActivityGreetMessageEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGreetMessageEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a hint and sends nothing.
                if (TextUtils.isEmpty(binding.greetEdit.getText().toString())) {
                    setAppTag("请输入招呼语");
                    return;
                }
                showDefaultLoadingWithCancel(false);
                initDefault();
            }
        });

        initHandler();
        binding.titleBar.getTitleView().setText("添加常用语");

        binding.greetEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reports Enter key events as handled, so no further editor action follows; IME
                // actions that arrive without a KeyEvent return false.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        binding.greetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, so typing hello gives 5/40; nothing here caps
                // the text at 40.
                binding.greetMaxNum.setText(String.format(Locale.getDefault(), "%d/40", binding.greetEdit.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 40 characters the button keeps its previous state instead of being updated.
                if (binding.greetEdit.getText().toString().length() > 40) {
                    return;
                }
                binding.nextButton.setEnabled(!TextUtils.isEmpty(binding.greetEdit.getText().toString()));
            }
        });


    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        switch (msg.what) {

            case MSG_ERROR:
                dismissLoading();
                setAppTag((String) msg.obj);
                break;
            // 2069 is the code passed to GreetingResponseHandler in initDefault; on success the
            // screen closes.
            case 2069:
                dismissLoading();
                setAppTag("添加成功");
                finish();
                break;
        }

    }


    private void initDefault() {
        // Sends the current text as the content parameter; the reply arrives later as a handler
        // message, so the loading dialog stays up until then.
        GreetingResponseHandler request = new GreetingResponseHandler(this, ApiUrls.addTextGreetingUrl,
                2069);
        request.putParam("content", binding.greetEdit.getText().toString());
        request.send();
    }
}
