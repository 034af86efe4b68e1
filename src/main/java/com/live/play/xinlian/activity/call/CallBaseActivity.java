/*
 * Shared base for call screens: it sets up optional face beautification, audio routing and a
 * 480x640 video stream for the call client, and tears them down when the activity is destroyed.
 * Subclasses call initDefault to create the message handler, initCallEngine to build the
 * beautification kit and set up routing and resolution, then registerFrameListener so each video
 * frame's texture passes through processFrame. Messages posted to the handler reach
 * handleMessage2, which is empty here, and only while the activity is alive and not finishing.
 */
package com.live.play.xinlian.activity.call;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import com.live.play.xinlian.call.CallManager;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.widget.dialog.BeautyDialog;

import io.rong.calllib.CallVideoFrame;
import io.rong.calllib.RongCallClient;

import java.lang.ref.WeakReference;

public class CallBaseActivity extends BaseActivity {

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a closed screen in
     * memory. A message whose activity has been collected or is finishing is dropped.
     */
    public static class ActivityHandler extends Handler {
        private WeakReference<CallBaseActivity> activityRef;
        public ActivityHandler(CallBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CallBaseActivity activity = activityRef.get();
            super.handleMessage(msg);
            if(activity != null && !activity.isFinishing()){
                activity.handleMessage2(msg);
            }
        }
    }
    private int renderMode = 1;
    protected SurfaceView remoteView;

    String cipherAlgorithm = "aes-128-xts";

    public long sessionId;

    protected SurfaceView localView;

    private long lastClickTime;

    /**
     * Must run before anything posts to messageHandler, which stays null until then. onDestroy
     * checks for that null.
     */
    public void initDefault(){
        messageHandler = new ActivityHandler(this);
    }
    /**
     * Lets a camera switch through at most once per 1500 ms. With lastClickTime 10000, a call at
     * 11200 differs by 1200 and is ignored, while one at 11600 differs by 1600, stores the new
     * time and switches. The first call passes because lastClickTime starts at 0, and Math.abs
     * makes a clock set back by up to 1500 ms block too.
     */
    public void reportThrottled(){
        if(lastClickTime != 0 && Math.abs(System.currentTimeMillis() -  lastClickTime) <= 1500){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        CallManager.getInstance().switchCamera2();
    }

    /**
     * beautyKit and beautyDialog are only assigned when isBeautyEnabled holds, so
     * registerFrameListener depends on this having run first.
     */
    public void initCallEngine() {
        //美颜相关的初始化
        if(isBeautyEnabled()){
            beautyKit = new com.faceunity.O000000o_2.O000000o_3(this)
                    .O000000o(4)
                    .O000000o(false)
                    .O00000Oo(1)
                    .O000000o();
            beautyDialog = new BeautyDialog(this, beautyKit, screenWidth);
        }
        //初始化音频路由
        RCRTCAudioRouteManager.getInstance().init(this);
        //设置视频分辨率
        configVideoStream();
    }
    private  int cameraState = 0;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed first so no queued message runs after the engine and audio
        // routing are released below.
        if(messageHandler != null){
            messageHandler.removeCallbacksAndMessages(null);
        }
        if(beautyKit != null){
            beautyKit.O00000o0();
        }
        releaseResources();
        RCRTCEngine.getInstance().unInit();
        // The route listener is cleared before the route manager is uninitialised.
        RCRTCAudioRouteManager.getInstance().setOnAudioRouteChangedListener(null);
        RCRTCAudioRouteManager.getInstance().unInit();
    }

    protected void configVideoStream(){
        RCRTCVideoStreamConfig.Builder builder = RCRTCVideoStreamConfig.Builder.create();
        builder.setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640);
        // If the call client has no instance, the resolution is simply not applied.
        if(RongCallClient.getInstance() != null){
            RongCallClient.getInstance().setVideoConfig(builder);
        }
    }

    /**
     * Uses beautyKit without a null check, so initCallEngine must have run earlier with the same
     * isBeautyEnabled outcome. After that, every frame is routed through processFrame.
     */
    protected void registerFrameListener(){
        if(isBeautyEnabled()){
            beautyKit.O00000Oo();
            RongCallClient.getInstance().registerVideoFrameListener(frame -> processFrame(frame));
        }
    }

    /**
     * Only frames with a texture id above 0 are processed. The kit takes the id with the frame's
     * width and height and returns a new id that replaces the old one. Other frames are returned
     * untouched.
     */
    private CallVideoFrame processFrame(CallVideoFrame frame){
        if(frame.getOesTextureId() > 0){
            //进行美颜处理
            frame.setOesTextureId(beautyKit.O000000o(frame.getOesTextureId(),
                    frame.getWidth(), frame.getHeight()));
        }
        return frame;
    }

    /**
     * 美颜开关
     * */
    private boolean isBeautyEnabled(){

        // Male users get beautification only when both bundle resources are present. Any user not
        // reported as male gets it unconditionally.
        if (UserSession.getInstance().isMale() &&
                CheckUtil.checkHasResource("face_beautification.bundle") &&
                CheckUtil.checkHasResource("ai_face_processor.bundle")) {
            return true;
        }else if(!UserSession.getInstance().isMale()){
            return true;
        }
        return false;
    }
    private void releaseResources() {
        
    }
    public CallBaseActivity.ActivityHandler messageHandler;

    /**
     * Empty here. Subclasses override it to act on messages that ActivityHandler forwards.
     */
    public void handleMessage2(Message msg){

    }

    protected com.faceunity.O000000o_2 beautyKit;
    public BeautyDialog beautyDialog;
    public final int MSG_CODE_100 = 100;
    public final int MSG_CODE_101 = 101;
    public final int MSG_CODE_102 = 102;
    public final int MSG_CODE_103 = 103;
    public final int MSG_CODE_104 = 104;





    @Override
    protected void onResume() {
        super.onResume();

    }

}
