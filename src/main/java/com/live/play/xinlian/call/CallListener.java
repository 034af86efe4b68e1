/*
 * Bridges the call SDK's listener callbacks to the rest of the app. On session start and end it
 * updates the app-wide call flags on ErliaoApplication, and for most peer events it wraps the
 * callback arguments in a model object and posts it on the default EventBus. The flags are always
 * changed before the matching post, so subscribers that read them while handling the event see the
 * new state. Stream-publish callbacks only log, and send-loss and audio-level callbacks have empty
 * bodies, so none of these reach any subscriber.
 */
package com.live.play.xinlian.call;

import android.view.SurfaceView;

import com.live.play.xinlian.call.model.CallEndInfo;
import com.live.play.xinlian.call.model.CallErrorInfo;
import com.live.play.xinlian.call.model.CallHangupInfo;
import com.live.play.xinlian.call.model.CallMediaInfo;
import com.live.play.xinlian.call.model.CallRequestInfo;
import com.live.play.xinlian.call.model.CallStartInfo;
import com.live.play.xinlian.call.model.CallSurfaceInfo;
import com.live.play.xinlian.call.model.UserState;
import com.live.play.xinlian.app.ErliaoApplication;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Turns call callbacks into ErliaoApplication call-state flags and model objects passed to
 * EventBus.getDefault().post. Ringing, invite, media type, microphone, loss and first-frame
 * callbacks only log.
 */
public class CallListener implements IRongCallListener {

    /**
     * Log tag used by most callbacks; the two stream-publish callbacks log under their own tag
     * argument instead.
     */
    private final String logTag = "Call";

    /**
     * callSession must be non-null because the log line reads its ids. The call-active flag is
     * raised first, then CallStartInfo carries the session and the local preview view to
     * subscribers.
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        RLog.e(logTag, "onCallOutgoing() called with: callSession = [" + callSession.getCallId() + ", " + callSession.getCallerUserId() + ", " + callSession.getSelfUserId() + ", " + callSession.getTargetId() + "], localVideo = " + localVideo);
        ErliaoApplication.getInstance().setCallActive(true);
        EventBus.getDefault().post(new CallStartInfo(callSession, localVideo));

    }

    /**
     * Only posts CallSurfaceInfo with the local view; the app-wide flags are left unchanged here.
     */
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        RLog.e(logTag, "onCallConnected() called with: callSession = [" + callSession.getCallId() + ", " + callSession.getCallerUserId() + ", " + callSession.getSelfUserId() + ", " + callSession.getTargetId() + "], localVideo = " + localVideo);
        EventBus.getDefault().post(new CallSurfaceInfo(callSession, localVideo));
    }

    /**
     * Ends the whole session: both app-wide flags are cleared, with room state reset to false and
     * 0, before CallEndInfo is posted, so handlers that tear down the UI already see no active
     * call.
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        RLog.e(logTag, "onCallDisconnected() called with: callSession = " + callSession + ", reason = " + reason);
        ErliaoApplication.getInstance().setCallActive(false);
        ErliaoApplication.getInstance().setRoomState(false, 0);
        EventBus.getDefault().post(new CallEndInfo(callSession, reason));

    }

    @Override
    public void onRemoteUserRinging(String userId) {
        RLog.e(logTag, "onRemoteUserRinging() called with: userId = " + userId);
    }

    /**
     * Posts the peer's id and the media type they accepted with as CallRequestInfo; no flags
     * change.
     */
    @Override
    public void onRemoteUserAccept(String userId, RongCallCommon.CallMediaType mediaType) {
        RLog.e(logTag, "onRemoteUserAccept() called with: userId = " + userId + ", mediaType = " + mediaType);
        EventBus.getDefault().post(new CallRequestInfo(userId, mediaType));
    }

    /**
     * The only callback here that forwards a remote SurfaceView to subscribers, wrapped in
     * CallMediaInfo together with the media and user type.
     */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        RLog.e(logTag, "onRemoteUserJoined() called with: userId = " + userId + ", mediaType = " + mediaType + ", userType = " + userType + ", remoteVideo = " + remoteVideo);
        EventBus.getDefault().post(new CallMediaInfo(userId, mediaType, userType, remoteVideo));

    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        RLog.e(logTag, "onRemoteUserInvited() called with: userId = " + userId + ", mediaType = " + mediaType);

    }

    /**
     * One peer leaving posts CallHangupInfo and leaves the app-wide flags alone; they are cleared
     * only in onCallDisconnected.
     */
    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        RLog.e(logTag, "onRemoteUserLeft() called with: userId = " + userId + ", reason = " + reason);
        EventBus.getDefault().post(new CallHangupInfo(userId, reason));

    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        RLog.e(logTag, "onMediaTypeChanged() called with: userId = " + userId + ", mediaType = " + mediaType + ", video = " + video);
    }

    /**
     * Errors are forwarded as CallErrorInfo without touching the call flags, so the flags keep
     * whatever the session last set.
     */
    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        RLog.e(logTag, "onError() called with: errorCode = " + errorCode);

        EventBus.getDefault().post(new CallErrorInfo(errorCode));

    }

    /**
     * A peer's camera toggle is posted as UserState holding the user id and the disabled flag; the
     * microphone counterpart below posts nothing.
     */
    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        RLog.e(logTag, "onRemoteCameraDisabled() called with: userId = " + userId + ", disabled = " + disabled);
        EventBus.getDefault().post(new UserState(userId, disabled));

    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
        RLog.e(logTag, "onRemoteMicrophoneDisabled() called with: userId = " + userId + ", disabled = " + disabled);

    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
        RLog.e(logTag, "onNetworkReceiveLost() called with: userId = " + userId + ", lossRate = " + lossRate);

    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
        RLog.e(logTag, "onFirstRemoteVideoFrame() called with: userId = " + userId + ", height = " + height + ", width = " + width);
    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
        RLog.e(tag, "onRemoteUserPublishVideoStream() called with: userId = " + userId + ", streamId = " + streamId + ", tag = " + tag + ", surfaceView = " + surfaceView);
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
        RLog.e(tag, "onRemoteUserUnpublishVideoStream() called with: userId = " + userId + ", streamId = " + streamId + ", tag = " + tag);
    }

    /**
     * Send-side loss and audio-level reports are accepted and dropped.
     */
    @Override
    public void onNetworkSendLost(int lossRate, int duration) {
    }

    @Override
    public void onAudioLevelSend(String level) {

    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {
    }
}
