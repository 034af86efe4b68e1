/*
 * Shows the caller's end-of-call summary and, for male users, a highlighted message and a recharge
 * button. CallFinishInfo and UserBaseInfo are read from the launching intent, then initDefault
 * fills the views, and an interrupt description adds a one-button dialog. Tapping the recharge
 * image opens RechargeMainActivity, tapping back finishes, and the hardware back key is swallowed.
 * Messages 1904 and MSG_ERROR show their String payload as a toast and close the screen.
 */
package com.live.play.xinlian.activity.call;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.CallFinishInfo;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserLabelInfo;
import com.live.play.xinlian.binding.CallFinishUserBinding;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.CommDialog;

import java.util.ArrayList;
import java.util.List;

public class CallFinishUserActivity extends BaseActivity {
    private CommDialog commDialog;

    private CallFinishInfo callFinishInfo;
    private UserBaseInfo userInfo;
    private List<List<UserLabelInfo>> labelGroups = new ArrayList<List<UserLabelInfo>>();// 个人标签

    private CallFinishUserBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CallFinishUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivRecharge.setOnClickListener(this::onViewClicked);
        binding.btnBack.setOnClickListener(this::onViewClicked);
        setStatusBarCompat(false);

        // Both extras must be present, because initDefault dereferences them without checks.
        callFinishInfo = (CallFinishInfo) this.getIntent().getExtras().get("callFinishInfo");
        userInfo = (UserBaseInfo) this.getIntent().getExtras().get("userBaseInfo");

        onAfterInit();
        initHandler();
        initDefault();
        if(callFinishInfo != null && !StringUtils.isBlank(callFinishInfo.getInterruptDesc())){
            commDialog = new CommDialog(CallFinishUserActivity.this);
            commDialog.showOneButtonDialog(callFinishInfo.getInterruptDesc(),"我知道了","通话结束",null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key's down event never reaches super, so the system back press does not start
        // from it.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAfterInit(){
        super.onAfterInit();
    }

    @Override
    public void onMessageReceived(Message msg){
        super.onMessageReceived(msg);

        // Only the 1904 branch resets the loading state. Both branches cast msg.obj to String and
        // finish.
        if(msg.what == 1904){
            this.resetLoadingState();
            ErliaoApplication.getInstance().showToast((String) msg.obj);
            finish();
        }else if(msg.what == MSG_ERROR){
            ErliaoApplication.getInstance().showToast((String) msg.obj);
            finish();
        }
    }
    private boolean isMaleUser(){
        // A missing gender value defaults to 1, so an unknown gender counts as male.
        int type = UserInfoSharedPreference.getUserInfoInt(this,
                "gender", 1);
        return type == 1;
    }

    private void initDefault(){
        binding.timeTv.setText(""+ (callFinishInfo.getCallDurationStr() == null ? "" : callFinishInfo.getCallDurationStr()));
        ImageUtil.setCircleImage(userInfo.getHead(),binding.headImg,R.drawable.comm_head_round);
        binding.nameTv.setText(userInfo.getName() != null ? userInfo.getName() : "" );
        // Non-male users lose the recharge button and return early. The tips layout then keeps its
        // layout-defined state, and the top-up type is never read.
        if(!isMaleUser()){
            binding.ivRecharge.setVisibility(View.GONE);
            return;
        }
        if(TextUtils.isEmpty(callFinishInfo.getManMessage())){
            binding.layoutTips.setVisibility(View.GONE );
        }else{
            SpannableStringBuilder style=new SpannableStringBuilder(callFinishInfo.getManMessage());
            // Up to the first five characters are coloured opaque red. A 12-character message gets
            // characters 0 to 4 red, while a 3-character one is red throughout because Math.min(5,
            // 3) is 3.
            style.setSpan(new  ForegroundColorSpan( 0xffff0000  ),0, Math.min(5, style.length()),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tipsTv.setText(style);
        }

        // 充值按钮
        binding.ivRecharge.setVisibility(View.VISIBLE);
        // Types 0 and 1 both load the same drawable into the button. Any other type hides it again
        // after it was made visible above.
        if(callFinishInfo.getTopUpType() == 0){
            Glide.with(CallFinishUserActivity.this)
                    .load(R.drawable.btn_first_recharge)
                    .into(binding.ivRecharge);
        }else if(callFinishInfo.getTopUpType() == 1){
            Glide.with(CallFinishUserActivity.this)
                    .load(R.drawable.btn_first_recharge)
                    .into(binding.ivRecharge);
        }else{
            binding.ivRecharge.setVisibility(View.GONE);
        }
    }
    /**
     * This screen is not finished, so leaving the recharge screen returns here.
     */
    private void openRecharge(){
        Intent intent = new Intent(CallFinishUserActivity.this, RechargeMainActivity.class);
        CallFinishUserActivity.this.startActivity(intent);
    }


    /**
     * Both btn_back and iv_recharge are wired to this in onCreate. Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_recharge:
                openRecharge();
                break;
            default:
                break;

        }
    }
}
