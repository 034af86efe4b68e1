/*
 * Two requests are driven from form input. requestCode and bind each check the phone field, show
 * loading, build a HashMap of parameters and send it through ApiRequest with a request code;
 * onMessageReceived later switches on that code. A code reply disables the get-code button and
 * starts a 60-second countdown that enables it again. A bind reply closes the screen. The timer is
 * cancelled in onDestroy because its callbacks write to the binding.
 */
package com.live.play.xinlian.activity.me;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.binding.ActivityAccountBindingBinding;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;

import java.util.HashMap;

/**
 * Binds a phone number to the account, the way the login's bind-phone step does: a code is sent
 * to the number (checkCodeUrl, 1006), then the number and the code go to bindPhoneUrl (1008).
 */
public class AccountBindXLActivity extends BaseActivity {

    private static final int REQ_CODE = 1006;
    private static final int REQ_BIND = 1008;

    private ActivityAccountBindingBinding binding;

    /**
     * Counts down 60 s in 1 s ticks and shows whole seconds left: 60000 ms left shows 60s, and
     * 59400 ms shows 59s. onFinish enables the button again and restores its label.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.btnGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            binding.btnGetCode.setEnabled(true);
            binding.btnGetCode.setText("获取验证码");
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for an Application context, because starting an
     * activity from a non-activity context needs a new task. An Activity context starts it in the
     * current task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountBindXLActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountBindingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTitle.titleTv.setText("绑定手机号");
        binding.layoutTitle.leftImg.setOnClickListener(v -> finish());
        // The area code shown is fixed to +86, which matches the code value 86 sent with both
        // requests.
        binding.tvAreaCode.setText("+86");
        binding.btnGetCode.setOnClickListener(v -> requestCode());
        binding.tvSubmit.setOnClickListener(v -> bind());
    }

    /**
     * Read again and trimmed on every call, so leading or trailing spaces do not fail the 11-digit
     * check.
     */
    private String phone() {
        return binding.etPhoneNum.getText().toString().trim();
    }

    private void requestCode() {
        // Accepts exactly 11 digits and nothing else, so "138 0000 0000" with inner spaces, or a
        // number with a +86 prefix, is rejected.
        if (!phone().matches("\\d{11}")) {
            toast("请输入正确的手机号码");
            return;
        }
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("checkCodeType", 6);
        map.put("number", phone());
        // The device id comes from app preferences under "device_id", and is an empty string when
        // none is stored.
        map.put("imei", AppConfigSharedPreferences.getAppInfoString(ErliaoApplication.getInstance(), "device_id", ""));
        map.put("code", 86);
        new ApiRequest(this, ApiUrls.checkCodeUrl, REQ_CODE).send(map, 0, null);
    }

    private void bind() {
        String code = binding.etCode.getText().toString().trim();
        // Both checks run before any request, so an empty or malformed form never shows the
        // loading view.
        if (!phone().matches("\\d{11}")) {
            toast("请输入正确的手机号码");
            return;
        }
        if (code.isEmpty()) {
            toast("请输入验证码");
            return;
        }
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", phone());
        map.put("code", 86);
        map.put("bindType", 0);
        map.put("checkCode", code);
        map.put("osType", 2);
        new ApiRequest(this, ApiUrls.bindPhoneUrl, REQ_BIND).send(map, 0, null);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Loading is dismissed for every reply, success or error, before the branch.
        dismissLoading();
        switch (msg.what) {
            case REQ_CODE:
                toast("验证码已发送");
                // The button stays disabled until the countdown's onFinish, so a second code
                // request cannot be made in the meantime.
                binding.btnGetCode.setEnabled(false);
                countDownTimer.start();
                break;
            case REQ_BIND:
                toast("绑定成功");
                finish();
                break;
            case MSG_ERROR:
                toast(String.valueOf(msg.obj));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
