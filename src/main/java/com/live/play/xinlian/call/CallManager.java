/*
 * Wraps the call client for the UI: starting one-to-one audio or video calls, answering or ending
 * the current session, and toggling mic, speaker, camera and preview mirroring. Answer and hang-up
 * read the client's current session each time and do nothing when there is none. Camera switching
 * hands a CameraSwitchListener to the client, which calls back into setPreviewMirror2 once the
 * switch completes.
 */
package com.live.play.xinlian.call;

import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public final class CallManager {

    /**
     * Eagerly created single instance; the private constructor keeps it the only one, and
     * getInstance returns it.
     */
    public static final CallManager instance = new CallManager();
    private static final String logTag = "startMirror";


    private CallManager() {}

    public static CallManager getInstance() {
        return instance;
    }

    /**
     * Dials a private conversation whose target id and sole invitee are both targetId; extra is
     * passed as the call's extra argument.
     */
    public final void startVoiceCall(String targetId, String extra) {
        List<String> userList = new ArrayList<>();
        userList.add(targetId);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, userList, null, RongCallCommon.CallMediaType.AUDIO, extra);
    }

    public final void startVideoCall(String targetId, String extra) {
        List<String> userList = new ArrayList<>();
        userList.add(targetId);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, userList, null, RongCallCommon.CallMediaType.VIDEO, extra);
    }

    /**
     * 打开扬声器并接听当前通话
     */
    public final void acceptCall2() {
        // The speaker is switched on before the session check, so it ends up enabled even when no
        // session exists and nothing is accepted.
        CallManager.getInstance().setSpeakerEnabled(true);
        if (RongCallClient.getInstance().getCallSession() != null && RongCallClient.getInstance().getCallSession().getCallId() != null) {
            RongCallClient.getInstance().acceptCall(RongCallClient.getInstance().getCallSession().getCallId());
        }
    }

    public final void hangUpCall2() {
        // With no current session nothing happens; otherwise the session's own call id is hung up.
        if (RongCallClient.getInstance() != null && RongCallClient.getInstance().getCallSession() != null) {
            RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
        }
    }

    public final void setMicEnabled(boolean enable) {
        RongCallClient.getInstance().setEnableLocalAudio(enable);
    }

    public final void setSpeakerEnabled(boolean enable) {
        RongCallClient.getInstance().setEnableSpeakerphone(enable);
    }


    public final void setCameraEnabled(boolean enable) {
        RongCallClient.getInstance().setEnableLocalVideo(enable);
    }

    /**
     * 切换摄像头
     */
    public final void switchCamera2() {
        // The result arrives asynchronously in CameraSwitchListener, which resets mirroring for
        // whichever camera is now active.
        RongCallClient.getInstance().switchCamera(-1, false, new CameraSwitchListener());
    }

    /**
     * 镜像
     */
    public final void setPreviewMirror2(boolean enable) {
        // The mirror is set only if the engine and its default video stream exist; the log line
        // runs either way.
        if (RCRTCEngine.getInstance() != null && RCRTCEngine.getInstance().getDefaultVideoStream() != null) {
            RCRTCEngine.getInstance().getDefaultVideoStream().setPreviewMirror(enable);
        }
        Log.e(logTag, "set: " + enable);
    }


}
