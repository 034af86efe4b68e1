/*
 * Shows the anchor side's end-of-call summary: duration, score, the other party's avatar and name,
 * and an optional tip. All of it comes from the CallFinishInfo and UserBaseInfo passed in the
 * launching intent. When an interrupt description is present, it appears in a one-button dialog on
 * top. The hardware back key is swallowed, so the screen closes only through the back button or
 * after a 1904 or error message has shown its text as a toast.
 */
package com.live.play.xinlian.activity.call;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.CallFinishInfo;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.binding.CallFinishAnchorBinding;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.CommDialog;

public class CallFinishAnchorActivity extends BaseActivity {
    private CommDialog commDialog;

    private CallFinishInfo callFinishInfo;
    private UserBaseInfo userInfo;

    private CallFinishAnchorBinding binding;
    boolean firstLoad = true;
    @Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
binding = CallFinishAnchorBinding.inflate(getLayoutInflater());
binding.btnBack.setOnClickListener(this::onViewClicked);
setContentView(binding.getRoot());
setStatusBarCompat(false);

// The intent must carry extras holding both objects, because initDefault dereferences them.
callFinishInfo = (CallFinishInfo) this.getIntent().getExtras().get("callFinishInfo");
userInfo = (UserBaseInfo) this.getIntent().getExtras().get("userBaseInfo");

        onAfterInit();
initHandler();
initDefault();

        if(callFinishInfo != null && !StringUtils.isBlank(callFinishInfo.getInterruptDesc())){
            commDialog = new  CommDialog(CallFinishAnchorActivity.this);
            commDialog.showOneButtonDialog(callFinishInfo.getInterruptDesc(),"我知道了","通话结束",null);
        }
        }


@Override
        public void onAfterInit(){
        super.onAfterInit();
        }

@Override
        public void onMessageReceived(Message msg){
        super.onMessageReceived(msg);
        // Messages that arrive once the screen is finishing are ignored. Otherwise the loading
        // state is reset before either branch, and msg.obj must be a String for the toast.
        if(this.isFinishing()){
        return;
        }
        resetLoadingState();

        if(msg.what == 1904){
        ErliaoApplication.getInstance().showToast((String) msg.obj);
        finish();
        }else if(msg.what == MSG_ERROR){
        ErliaoApplication.getInstance().showToast((String) msg.obj);
        finish();
        }
        }
@Override
public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is kept from super, so default back handling does not
        // start from it.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
        return false;
        }
        }
        return super.dispatchKeyEvent(event);
        }


private void initDefault(){
        // A null duration string shows as empty. The score becomes text by concatenation with an
        // empty string.
        binding.timeTv.setText(""+ (callFinishInfo.getCallDurationStr() == null ? "" : callFinishInfo.getCallDurationStr()));
        binding.incomeTv.setText(""+callFinishInfo.getScore());

        ImageUtil.setCircleImage(userInfo.getHead(),binding.headImg,R.drawable.comm_head_round);
        binding.nameTv.setText(userInfo.getName() != null ? userInfo.getName() : "" );

        // The tip view is only made visible here. With an empty message, it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(callFinishInfo.getWomanMessage())){
                binding.tvTips.setVisibility(View.VISIBLE);
                binding.tvTips.setText(callFinishInfo.getWomanMessage());
        }

        }

public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
        finish();
        break;
        default:
        break;

        }
        }

}
