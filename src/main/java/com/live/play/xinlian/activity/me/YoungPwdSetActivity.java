/*
 * First step of a two-screen password setup: receives a teen-mode value through start, lets the
 * user type into the split edit field, and once input is finished hands the password and that same
 * value to YoungPwdConfirmActivity, then closes itself.
 */
package com.live.play.xinlian.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.binding.ActivityYoungPwdSetBinding;
import com.live.play.xinlian.widget.young.OnInputListener;

public class YoungPwdSetActivity extends BaseActivity {
    private ActivityYoungPwdSetBinding binding;
    private int teenMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoungPwdSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            // Stays -1 when the extra is missing; otherwise it is the value given to start,
            // forwarded unchanged.
            teenMode = getIntent().getIntExtra("key_teen_mode", -1);
        }
        binding.splitEditSet.requestFocus();
        initDefault();
    }


    @Override
    protected void initTitleBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }


    /**
     * Writes the value under the same "key_teen_mode" key that onCreate reads back.
     */
    public static void start(Activity activity, int teenMode) {
        Intent intent = new Intent(activity, YoungPwdSetActivity.class);
        intent.putExtra("key_teen_mode", teenMode);
        activity.startActivity(intent);
    }

    private void initDefault() {

        binding.splitEditSet.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String pwd) {
                YoungPwdConfirmActivity.start(YoungPwdSetActivity.this, teenMode, pwd);
                // Finishing here removes this screen from the back stack, so backing out of the
                // confirm screen does not land on it again.
                finish();
            }

        });
    }

}
