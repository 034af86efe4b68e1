/*
 * Shows the user's message-notification switches and sends each change to the server. A switch's
 * change listener sends the opposite of that switch's current state plus the other switches'
 * states, tagged with a type from 1 to 4. It also writes the session fields and the IM sound and
 * vibration settings right away. The switch itself is only flipped in onMessageReceived, when a
 * reply with code 2078 comes back carrying that type, and the matching session field is stored
 * again there.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.binding.NotifySettingBinding;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.widget.SlideSwitch;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.util.HashMap;

public class NotifySettingActivity extends BaseActivity implements View.OnClickListener {
    private NotifySettingBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotifySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarCompat(true);
        initHandler();
        onAfterInit();
        if(UserSession.getInstance()!=null) {
            // Session fields map to switches as status to voice, role to vibrate, mode to top
            // message and type to do-not-disturb. Any nonzero value shows the switch as on.
            binding.voiceSwitch.setState(UserSession.getInstance().getStatus() != 0);
            binding.vibrateSwitch.setState(UserSession.getInstance().getRole() != 0);
            binding.vibrateTopMsgSwitch.setState(UserSession.getInstance().getMode() != 0);
            binding.closeMsgSwitch.setState(UserSession.getInstance().getType() != 0);
        }
        // The do-not-disturb row is hidden unless initDefault allows it, so its switch can only be
        // touched when that row is shown.
        binding.closeMsgLayout.setVisibility(initDefault()?View.VISIBLE:View.GONE);
        binding.voiceSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean isOpen) {
                // Only the voice value is inverted from the switch's current state, and the other
                // three are sent as they stand. Type 1 tells onMessageReceived to flip the voice
                // switch once the server replies.
                saveNotifySettings(binding.voiceSwitch.getState()?0:1,binding.vibrateSwitch.getState()?1:0
                        ,binding.vibrateTopMsgSwitch.getState()?1:0,binding.closeMsgSwitch.getState()?1:0,1);
            }
        });

        binding.vibrateTopMsgSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean isOpen) {
                // Only the top-message value is inverted here, and type 3 selects this switch in
                // the reply handler.
                saveNotifySettings(binding.voiceSwitch.getState()?1:0,binding.vibrateSwitch.getState()?1:0
                ,binding.vibrateTopMsgSwitch.getState()?0:1,binding.closeMsgSwitch.getState()?1:0,3);
            }
        });

        binding.vibrateSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean isOpen) {
                // Only the vibrate value is inverted here, and type 2 selects this switch in the
                // reply handler.
                saveNotifySettings(binding.voiceSwitch.getState()?1:0,binding.vibrateSwitch.getState()?0:1
                ,binding.vibrateTopMsgSwitch.getState()?1:0,binding.closeMsgSwitch.getState()?1:0,2);
            }
        });

        binding.closeMsgSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean isOpen) {
                // Turning do-not-disturb off is saved at once. Turning it on first needs
                // confirmation, because it stops new users' chat messages from arriving.
                if(binding.closeMsgSwitch.getState()){
                    saveNotifySettings(binding.voiceSwitch.getState()?1:0
                            ,binding.vibrateSwitch.getState()?1:0
                            ,binding.vibrateTopMsgSwitch.getState()?1:0
                            ,binding.closeMsgSwitch.getState()?0:1,4);
                }else {
                    // applyChange runs only on confirm. Cancel passes null, so nothing is sent and
                    // the switch stays as it was.
                    AppCommonOkCancelDialog.display(NotifySettingActivity.this, "温馨提示", "开启后将无法收到新用户的主动聊天消息", "确认", "取消", this::applyChange,null);
                }
            }

            private void applyChange() {
                // Sends do-not-disturb as 1, the inverse of the current off state, with type 4.
                saveNotifySettings(binding.voiceSwitch.getState() ? 1 : 0
                        , binding.vibrateSwitch.getState() ? 1 : 0
                        , binding.vibrateTopMsgSwitch.getState() ? 1 : 0
                        , binding.closeMsgSwitch.getState() ? 0 : 1, 4);
            }
        });

        // This switch is only shown and toggled on screen. Its state is never sent or stored.
        binding.notifySwitch.setState(true);
        binding.notifySwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                binding.notifySwitch.setState(true);
            }

            @Override
            public void close() {
                binding.notifySwitch.setState(false);
            }
        });
    }

    /**
     * 是否显示消息免打扰的开关
     */
    private boolean initDefault() {
        return SystemConfigManager.getConfig().getNoDisturbSwitch() == 1
                && UserSession.getInstance().isMale();  // 系统开关打开且为男用户时显示
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // 2078 is the request code given to ResultHandler in saveNotifySettings.
        if(msg.what == 2078) {
            // The type read from the reply picks which switch to flip: 1 voice, 2 vibrate, 3 top
            // message, and any other value do-not-disturb.
            int type = (Integer) msg.getData().get(callBackDataIntKey);
            if(type == 1){
                binding.voiceSwitch.setState(!binding.voiceSwitch.getState());
                UserSession.getInstance().setStatus(binding.voiceSwitch.getState() ? 1 : 0);
            }else if(type == 2){
                binding.vibrateSwitch.setState(!binding.vibrateSwitch.getState());
                UserSession.getInstance().setRole(binding.vibrateSwitch.getState() ? 1 : 0);
            }else if(type == 3){
                binding.vibrateTopMsgSwitch.setState(!binding.vibrateTopMsgSwitch.getState());
                UserSession.getInstance().setMode(binding.vibrateTopMsgSwitch.getState() ? 1 : 0);
            }else {
                // Do-not-disturb is the only setting whose session field (type) is written here
                // rather than in saveNotifySettings.
                binding.closeMsgSwitch.setState(!binding.closeMsgSwitch.getState());
                // The toast appears only when the flip leaves do-not-disturb off.
                if(!binding.closeMsgSwitch.getState()){
                    ToastUtil.show("已关闭消息免打扰");
                }
                UserSession.getInstance().setType(binding.closeMsgSwitch.getState()?1:0);
            }
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.titleBar.titleTv.setText("消息通知");
        // The back image is the only view registered with this listener, so onClick always means
        // go back.
        binding.titleBar.leftImg.setOnClickListener(this);
    }

    /**
     * @param informVoice 声音
     * @param informShake 震动
     * @param informMessage 消息
     * @param statusNum 免打扰
     * @param type 回调时要切换的开关
     */
    private void saveNotifySettings(int informVoice,int informShake,int informMessage,int statusNum,int type){
        HashMap<String,Object> params = new HashMap<>();
        // The server keys are informVoice, informShake, informMessage and doNotDisturb, and
        // statusNum travels as doNotDisturb.
        params.put("informVoice",informVoice);
        params.put("informShake",informShake);
        params.put("informMessage",informMessage);
        params.put("doNotDisturb",statusNum);
        ResultHandler send = new ResultHandler(ApiUrls.updateNewMsgInformUrl, 2078);
        send.setResultListener(this);
        // type is passed along with the request so the reply handler knows which switch to flip.
        send.send(params,type,null);
        // The session is updated before any reply arrives. onMessageReceived later writes the same
        // field again from the flipped switch.
        if(UserSession.getInstance()!=null) {
            UserSession.getInstance().setStatus(informVoice);
            UserSession.getInstance().setRole(informShake);
            UserSession.getInstance().setMode(informMessage);
        }
        // Only voice and vibrate reach the IM layer, and both are applied before the server
        // answers.
        IMUtil.setIMVoiceAndVibrate(informVoice,informShake);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
