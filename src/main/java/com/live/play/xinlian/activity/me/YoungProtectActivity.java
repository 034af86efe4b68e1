/*
 * Shows the teen-protection screen and reflects its state from the server. start passes the mode
 * and whether returning is allowed. onResume requests the mode (12000) each time the screen
 * becomes visible. The reply stores the mode and, through applyTeenMode, updates the texts, the
 * image, the back arrow and the app-wide teen flag. The action button opens the close flow when
 * the mode is 1 and the password-setup flow when it is 0 or -1.
 */
package com.live.play.xinlian.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.live.play.xinlian.binding.ActivityYoungProtectBinding;
import com.live.play.xinlian.http.handler.TeenModeResponseHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.CheckTeenMode;
import com.live.play.xinlian.utils.CheckYoungMode;
import com.live.play.xinlian.utils.CommTool;

import java.util.Objects;

/**
 * Description 青少年保护
 */
public class YoungProtectActivity extends BaseActivity {
    private ActivityYoungProtectBinding binding;

    private int teenMode;

    private boolean canReturn;
    private boolean youngModeOn;
    private boolean teenModeLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoungProtectBinding.inflate(getLayoutInflater());
        String appName = CommTool.getChannelName();
        // Both messages are formatted with the channel name, and the first template takes it
        // twice.
        binding.firstText.setText(String.format(getString(R.string.text_young_msg_01),appName,appName));
        binding.secondText.setText(String.format(getString(R.string.text_young_msg_02),appName));
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            // -1 is the fallback when the extra is missing, and it is handled like 0 (off) both in
            // the button handler and in applyTeenMode.
            teenMode = getIntent().getIntExtra("key_teen_mode", -1);
            canReturn = getIntent().getBooleanExtra("canReturn", false);
        }
        initHandler();
        binding.thirdText.setOnClickListener(this::onModeButtonClick);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    private void applyTeenMode(int type) {
        // 0 and -1 mean off: the app-wide flag is cleared, the button offers to turn the mode on
        // and the back arrow is shown. 1 means on and reverses each of these. Any other value
        // changes only the back arrow, and only when canReturn is set.
        if (0 == type || -1 == type) {
            ErliaoApplication.getInstance().setTeenMode(false);
            binding.fourthText.setText(getString(R.string.text_young_msg_close));
            binding.thirdText.setText(getString(R.string.text_young_mode_open));
            binding.titleBar.getLeftView().setVisibility(View.VISIBLE);
            binding.image.setImageResource(R.mipmap.icon_umbrella_line);
            youngModeOn = false;
            CheckYoungMode.INSTANCE.closeVoiceAndVibrate(false);
        } else if (1 == type) {
            ErliaoApplication.getInstance().setTeenMode(true);
            binding.fourthText.setText(getString(R.string.text_young_msg_open));
            binding.thirdText.setText(getString(R.string.text_young_mode_close));
            binding.titleBar.getLeftView().setVisibility(View.GONE);
            binding.image.setImageResource(R.mipmap.icon_umbrella_open);
            youngModeOn = true;
            CheckYoungMode.INSTANCE.closeVoiceAndVibrate(true);
        } else {
            if (canReturn) {
                binding.titleBar.getLeftView().setVisibility(View.VISIBLE);
            }
        }
    }


    public static void start(Context context, int mode) {
        // The short form always allows returning.
        start(context, mode, true);
    }

    public static void start(Context context, int mode, boolean canReturn) {
        Intent intent = new Intent(context, YoungProtectActivity.class);
        intent.putExtra("key_teen_mode", mode);
        intent.putExtra("canReturn", canReturn);
        context.startActivity(intent);
    }

    private void onModeButtonClick(View v) {
        // teenMode holds the intent value until the first 12000 reply replaces it, so an early tap
        // acts on the value passed to start. Values other than 1, 0 and -1 do nothing.
        switch (teenMode) {
            case 1:
                // 关闭青少年模式
                CloseYoungModeActivity.start(YoungProtectActivity.this, 0);
                break;
            case 0:
            case -1:
                YoungPwdSetActivity.start(YoungProtectActivity.this, 1);
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // Because super is not called, back closes the screen only after the state has loaded and
        // shows the mode off; otherwise the press is ignored.
        if (!youngModeOn && teenModeLoaded) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The arrow is hidden on every resume when returning is not allowed. A later reply with
        // the mode off shows it again through applyTeenMode.
        if (!canReturn) {
            binding.titleBar.getLeftView().setVisibility(View.GONE);
        }

        // Checking again on each resume picks up changes made by the password or close screens
        // opened from here.
        initDefault();
    }

    public void initDefault() {
        TeenModeResponseHandler handler = new TeenModeResponseHandler(this, ApiUrls.checkTeenModeUrl, 12000);
        handler.send();
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        switch (Objects.requireNonNull(msg).what) {
            case 12000:
                //青少年模式状态回调
                teenModeLoaded = true;
                teenMode = ((CheckTeenMode) msg.obj).getIsTeenMode();
                applyTeenMode(teenMode);
                break;
        }
    }

}
