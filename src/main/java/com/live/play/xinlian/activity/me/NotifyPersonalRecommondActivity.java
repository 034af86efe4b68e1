/*
 * Settings screen with two switches: voiceSwitch controls showGreetList and vibrateSwitch controls
 * showCity. Both values are loaded from the user-attribute endpoint (20970). A switch change sends
 * the opposite of that switch's current state to the update endpoint (20960), and asks for
 * confirmation first when the change turns a setting off. recommendType records which switch
 * started the latest update, so the 20960 reply knows which switch to move; that reply also posts
 * event code 80 on the EventBus.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.live.play.xinlian.binding.NotifyPerRecommondBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.WatchWeChatHandler;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.widget.SlideSwitch;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotifyPersonalRecommondActivity extends BaseActivity implements View.OnClickListener {
    private NotifyPerRecommondBinding binding ;
    private int recommendType = 0 ; // 1 问候列表推荐，2 所在城市显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotifyPerRecommondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarCompat(true);
        onAfterInit();
        initHandler();
        // The vibrate switch is type 2 (city) and the voice switch is type 1 (greet list),
        // matching the branches in updateRecommendSetting and in the 20960 reply.
        binding.vibrateSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean state) {
                onRecommendSwitchClicked(2) ;
            }
        });
        binding.voiceSwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean state) {
                onRecommendSwitchClicked(1) ;
            }
        });
        binding.vibrateSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }

        });
        binding.voiceSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }

        });
        loadUserAttribute();
    }

    /**
     * Sends an empty parameter map; the reply is handled in the 20970 branch.
     */
    private void loadUserAttribute(){
        WatchWeChatHandler watchWeChatHandler = new WatchWeChatHandler (this , ApiUrls.userAttributeUrl , 20970) ;
        HashMap<String, Object> params = new HashMap<>();
        watchWeChatHandler.send( params) ;
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.titleBar.titleTv.setText("个性化推荐");
        binding.titleBar.leftImg.setOnClickListener(this);
    }

    /**
     * The value sent is the inverse of the switch's current state, so a switch that is on sends 0.
     * Any type other than 1 is treated as showCity.
     */
    private void updateRecommendSetting(SlideSwitch switcher , int type){
        WatchWeChatHandler handler = new WatchWeChatHandler (this , ApiUrls.updateAttributeUrl , 20960) ;
        HashMap<String, Object> params = new HashMap<>();
        if(type == 1){
            params.put("showGreetList",!switcher.getState()?1:0);
        }else{
            params.put("showCity",!switcher.getState()?1:0);
        }
        handler.send( params) ;
    }
    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        int what = msg.what ;
        switch (what){
            case 20970 :
                JSONObject jo = (JSONObject)msg.obj ;
                // optInt returns 0 for a missing key, so an absent field leaves its switch off.
                int recommSrreetList = jo.optInt("showGreetList") ;
                int recommCity = jo.optInt("showCity") ;
                binding.vibrateSwitch.setState(recommCity == 1 ? true : false);
                binding.voiceSwitch.setState(recommSrreetList == 1 ? true : false);
                break ;
            case 20960 :
                // recommendType holds only the last switch touched, so this reply moves that
                // switch to its opposite state.
                if(recommendType == 1){
                    binding.voiceSwitch.moveToDest(!binding.voiceSwitch.getState()) ;
                }else{
                    binding.vibrateSwitch.moveToDest(!binding.vibrateSwitch.getState());
                }
                MessageEvent messageEvent = new MessageEvent() ;
                messageEvent.setMessageEventCode(80);
                EventBus.getDefault().post(messageEvent);
                break ;
        }
    }
    @Override
    public void onClick(View v) {
        finish();
    }
    /**
     * A switch that is currently off is turned on at once. A switch that is on shows a
     * confirmation dialog and sends the update only on confirm; the cancel action is null, so
     * cancelling leaves the switch as it is.
     */
    private void onRecommendSwitchClicked(int recommendType){
        this.recommendType = recommendType ;
        if(recommendType == 1){
            if(!binding.voiceSwitch.getState()){
                updateRecommendSetting(binding.voiceSwitch , 1) ;
                return ;
            }

            AppCommonOkCancelDialog.display(this , "温馨提示" , "关闭后app将不再出现在线女生推荐" , "确认" , "取消" ,
                    () ->{
                        applyGreetListSetting();
                    } ,
                    null) ;
        }else{
            if(!binding.vibrateSwitch.getState()){
                updateRecommendSetting(binding.vibrateSwitch , 2) ;
                return ;
            }

            AppCommonOkCancelDialog.display(this , "温馨提示" , "关闭别人将无法在个人主页等位置看见您所在的城市" , "确认" , "取消" ,
                    () ->{
                        applyCitySetting();
                    } ,
                    null) ;
        }
    }
    private void applyGreetListSetting(){
        updateRecommendSetting(binding.voiceSwitch , 1) ;
    }

    private void applyCitySetting(){
        updateRecommendSetting(binding.vibrateSwitch , 2) ;
    }
}
