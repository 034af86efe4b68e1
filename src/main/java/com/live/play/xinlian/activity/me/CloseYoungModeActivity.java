/*
 * Turns teen mode off after the user enters a password. Once the split input is complete, the
 * password and the mode value from the "key_teen_mode" extra are sent to the teen-mode endpoint
 * under code 12001. When the reply's Boolean is true, the app's teen flag is cleared, every open
 * teen-password or teen-protect screen in the activity stack is finished, and then this screen
 * finishes too. The header shows the user's id, and the secondary text opens a web page.
 */
package com.live.play.xinlian.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.live.play.xinlian.binding.CloseYoungModeBinding;
import com.live.play.xinlian.http.handler.StateResultCallback;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.utils.CheckYoungMode;
import com.live.play.xinlian.utils.OpenH5Util;
import com.live.play.xinlian.widget.young.OnInputListener;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.HashMap;

/**
 * 关闭青少年模式
 */

public class CloseYoungModeActivity extends BaseActivity {
    private CloseYoungModeBinding binding;

    /**
     * Read from "key_teen_mode" and sent unchanged as "isTeenMode". It is -1 if the extra is
     * missing.
     */
    private int teenMode;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloseYoungModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.splitEditText.requestFocus();
        if (null != getIntent()){
            teenMode = getIntent().getIntExtra("key_teen_mode", -1);
        }
        initHandler();//初始化 handler

        String str = String.format(getString(R.string.text_teen_mode_id), String.valueOf(getUserId2()));
        binding.primaryText.setText(str);

        setupListeners();
    }
    @Override
    protected void initTitleBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Callers pass the teen-mode value, which the request later sends back to the server.
     */
    public static void start(Activity act, int param) {
        Intent intent = new Intent(act, CloseYoungModeActivity.class);
        intent.putExtra("key_teen_mode", param);
        act.startActivity(intent);
    }

    /**
     * Relies on onInputFinished having set password first. Each completed input sends a new
     * request.
     */
    private void initDefault() {
        StateResultCallback request = new StateResultCallback(this, ApiUrls.updateTeenModeUrl, 12001);
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("isTeenMode", teenMode);
        request.send(map, 0, null);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        switch (msg.what) {
            case 12001:
                // Only a true result acts; a false result leaves the flag and all screens as they
                // are.
                if ((Boolean) msg.obj){
                    ErliaoApplication.getInstance().setTeenMode(false);
                    closeYoungPages();
                }
        }
    }

    /**
     * Walks the weak references and skips any whose activity is already gone. The protect screen
     * also gets closeVoiceAndVibrate(false) before it finishes. An empty stack returns before
     * finish(), which leaves this screen open.
     */
    private void closeYoungPages() {
        Deque<WeakReference<Activity>> stack = ActivityStack.INSTANCE.getActivityRefs();
        int size = stack.size();
        if (size <= 0) return;
        for (WeakReference<Activity> weakReference : stack) {
            Activity activity = weakReference.get();
            if (activity == null) continue;

            if (activity instanceof YoungPwdConfirmActivity){
                activity.finish();
            }else if (activity instanceof YoungPwdSetActivity){
                activity.finish();
            }else if (activity instanceof YoungProtectActivity){
                CheckYoungMode.INSTANCE.closeVoiceAndVibrate(false);
                activity.finish();
            }
        }
        finish();
    }

    private void setupListeners(){
        binding.splitEditText.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                password = content;
                initDefault();
            }
        });
        // Opens the web page through OpenH5Util.
        binding.secondaryText.setOnClickListener(this::openH5);
    }

    private void openH5(View view){
        OpenH5Util.INSTANCE.startH5(this);
    }
}
