/*
 * Screen that shows the telephone customer-service number from the system config and lets the user
 * copy it to the clipboard. onCreate wires the back and copy buttons, sets the title through
 * onAfterInit and fills the number through showPhoneNumber. The copy handler reads the number back
 * from the text view, not from the config.
 */
package com.live.play.xinlian.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.live.play.xinlian.binding.KefuPhoneBinding;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.SystemConfig;

public class KefuWithPhoneActivity extends BaseActivity implements ResultListener {
    private KefuPhoneBinding binding ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KefuPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.leftImg.setOnClickListener(this::onViewClicked);
        binding.tvCopy.setOnClickListener(this::onViewClicked);
        setStatusBarCompat(true);
        initHandler();
        onAfterInit();
        showPhoneNumber();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.titleBar.titleTv.setText("专属电话客服");
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if(id == R.id.left_img){
            finish();
        }else if(id == R.id.tv_copy){
            // An empty number shows a notice through setAppTag and returns before the clipboard is
            // touched.
            if(TextUtils.isEmpty(binding.tvPhone.getText().toString())){
                setAppTag("当前电话有误，请联系客服");
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the displayed text as plain text under the label "contact", then confirms
            // with a second notice.
            ClipData clipData = ClipData.newPlainText("contact", binding.tvPhone.getText().toString());
            clipboard.setPrimaryClip(clipData);
            setAppTag("复制成功");
        }
    }

    @Override
    public void handleErrorInfo(String s, Object obj, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(s, obj, errCode, requestCode, identity, actionType);
    }

    /**
     * When the configured number is empty, the text view keeps its inflated text, so the copy
     * check above works on whatever text the layout holds.
     */
    private void showPhoneNumber(){
        SystemConfig config = SystemConfigManager.getConfig();
        if(!TextUtils.isEmpty(config.getTelephoneCustomerService())){
            binding.tvPhone.setText(config.getTelephoneCustomerService());
        }
    }
}
