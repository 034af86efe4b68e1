/*
 * Second password step for changing teen mode. The previous screen passes the target mode and the
 * first password through start, and the user types the password again. Only a matching entry sends
 * the update request (12001). The screen closes when that reply reports success; a failed reply
 * leaves it open.
 */
package com.live.play.xinlian.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.live.play.xinlian.binding.ActivityYoungPwdConfirmBinding;
import com.live.play.xinlian.http.handler.StateResultCallback;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.widget.young.OnInputListener;

import java.util.HashMap;

public class YoungPwdConfirmActivity extends BaseActivity {

    public static void start(Activity from, int open, String pwd) {
        Intent intent = new Intent(from, YoungPwdConfirmActivity.class);
        intent.putExtra("key_teen_mode", open);
        intent.putExtra("key_teen_password", pwd);
        from.startActivity(intent);
    }

    private ActivityYoungPwdConfirmBinding binding;

    private int teenMode;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoungPwdConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Focus goes to the code input so typing can start right away.
        binding.splitEditSet.requestFocus();
        if (getIntent() != null) {
            // With no extras, teenMode stays -1 and password stays null, so onInputFinished
            // returns without sending anything.
            teenMode = getIntent().getIntExtra("key_teen_mode", -1);
            password = getIntent().getStringExtra("key_teen_password");
        }
        initHandler();
        setupInput();
    }


    @Override
    protected void initTitleBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    private void initDefault() {
        StateResultCallback handler = new StateResultCallback(this, ApiUrls.updateTeenModeUrl, 12001);
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("isTeenMode", teenMode);
        // The password sent is the one passed in, which equals the typed text at this point.
        handler.send(map, 0, null);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if (msg.what == 12001) {
            // The reply object is unboxed to a boolean, so a null obj would throw here.
            boolean succeed = (boolean) msg.obj;
            if (succeed) {
                finish();
            }
        }
    }

    private void setupInput() {
        binding.splitEditSet.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String text) {
                if (TextUtils.isEmpty(text)) return;
                if (TextUtils.isEmpty(password)) return;

                // A mismatch only shows a toast, and the input is not cleared here.
                if (!password.equals(text)) {
                    ErliaoApplication.getInstance().showToast(getString(R.string.text_password_not_equals));
                } else {
                    //修改模式接口
                    initDefault();
                }
            }
        });
    }


}
