// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallClient: one-to-one audio and video calls
// between the users of this process, with no media. A started call reaches the callee's received-call
// listener, rings until the callee accepts (both sides then connect), hangs up or 60 s pass, and ends on
// both sides with the reason each side would see. Listeners set while a user is connected belong to that
// user; those set before any connect belong to whoever is connected when the call event comes.
package io.rong.calllib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongCallClient {
    private static final String TAG = "RongCallClient";
    private static final long RING_TIMEOUT_MS = 60_000L;
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static final Map<String, IRongReceivedCallListener> receivedListeners = new LinkedHashMap<>();
    private final Map<String, IRongCallListener> callListeners = new LinkedHashMap<>();
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private static final String ANY_USER = "";

    private boolean localAudio = true;
    private boolean speakerphone;
    private boolean localVideo = true;
    private boolean frontCamera = true;
    private RCRTCVideoStreamConfig.Builder videoConfig;
    private IVideoFrameListener videoFrameListener;
    private Handler handler;

    private static final class Call {
        String callId;
        String sessionId;
        Conversation.ConversationType type;
        String caller;
        String callee;
        RongCallCommon.CallMediaType mediaType;
        boolean connected;
        boolean ended;
        RongCallSession callerSession;
        RongCallSession calleeSession;
        Runnable timeout;

        RongCallSession sessionOf(String user) {
            return user.equals(caller) ? callerSession : calleeSession;
        }

        String otherOf(String user) {
            return user.equals(caller) ? callee : caller;
        }

        boolean has(String user) {
            return user != null && (user.equals(caller) || user.equals(callee));
        }
    }

    private RongCallClient() {
    }

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    private static String self() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    private static String bindingKey() {
        String self = self();
        return self == null ? ANY_USER : self;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        synchronized (receivedListeners) {
            if (listener == null) receivedListeners.remove(bindingKey());
            else receivedListeners.put(bindingKey(), listener);
        }
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        synchronized (callListeners) {
            if (listener == null) callListeners.remove(bindingKey());
            else callListeners.put(bindingKey(), listener);
        }
    }

    private static <L> L listenerOf(Map<String, L> map, String user) {
        synchronized (map) {
            L own = map.get(user);
            if (own != null) return own;
            return user.equals(self()) ? map.get(ANY_USER) : null;
        }
    }

    private IRongCallListener callListenerOf(String user) {
        return listenerOf(callListeners, user);
    }

    /** The live call of the signed-in user, or null. */
    public RongCallSession getCallSession() {
        String self = self();
        Call call = liveCallOf(self);
        return call == null ? null : call.sessionOf(self);
    }

    private Call liveCallOf(String user) {
        if (user == null) return null;
        synchronized (calls) {
            for (Call c : calls.values()) {
                if (!c.ended && c.has(user)) return c;
            }
        }
        return null;
    }

    public void startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                          List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        String caller = self();
        IRongCallListener callerListener = caller == null ? listenerOf(callListeners, ANY_USER) : callListenerOf(caller);
        if (caller == null) {
            if (callerListener != null) callerListener.onError(RongCallCommon.CallErrorCode.NETWORK_UNAVAILABLE);
            return;
        }
        String callee = userIds != null && !userIds.isEmpty() ? userIds.get(0) : targetId;
        if (callee == null || callee.equals(caller) || mediaType == null) {
            if (callerListener != null) callerListener.onError(RongCallCommon.CallErrorCode.INVALID_PARAM);
            return;
        }
        if (liveCallOf(caller) != null) {
            if (callerListener != null) callerListener.onError(RongCallCommon.CallErrorCode.ONE_CALL_EXISTED);
            return;
        }
        Call call = new Call();
        call.callId = UUID.randomUUID().toString();
        call.sessionId = UUID.randomUUID().toString().replace("-", "");
        call.type = conversationType == null ? Conversation.ConversationType.PRIVATE : conversationType;
        call.caller = caller;
        call.callee = callee;
        call.mediaType = mediaType;
        long now = System.currentTimeMillis();
        call.callerSession = new RongCallSession(call.callId, call.sessionId, call.type, callee, mediaType, caller, caller, extra, now);
        call.calleeSession = new RongCallSession(call.callId, call.sessionId, call.type, caller, mediaType, caller, callee, extra, now);
        boolean calleeBusy = liveCallOf(callee) != null;
        synchronized (calls) {
            calls.put(call.callId, call);
        }
        RLog.i(TAG, "startCall " + call.callerSession);
        if (callerListener != null) callerListener.onCallOutgoing(call.callerSession, videoView(mediaType));
        if (calleeBusy) {
            end(call, caller, RongCallCommon.CallDisconnectedReason.BUSY_LINE, RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE);
            return;
        }
        IRongReceivedCallListener calleeListener = listenerOf(receivedListeners, callee);
        if (calleeListener != null) calleeListener.onReceivedCall(call.calleeSession);
        if (!call.ended && callerListener != null) callerListener.onRemoteUserRinging(callee);
        if (!call.ended) scheduleTimeout(call);
    }

    private void scheduleTimeout(Call call) {
        Handler h = handler();
        if (h == null) return;
        call.timeout = () -> {
            if (!call.ended && !call.connected) {
                end(call, call.callee, RongCallCommon.CallDisconnectedReason.NO_RESPONSE, RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE);
            }
        };
        h.postDelayed(call.timeout, RING_TIMEOUT_MS);
    }

    private Handler handler() {
        if (handler == null) {
            try {
                Looper main = Looper.getMainLooper();
                if (main != null) handler = new Handler(main);
            } catch (RuntimeException e) {
                handler = null;
            }
        }
        return handler;
    }

    /**
     * Gives a new SurfaceView that nothing ever draws into, or null for audio calls and when there
     * is no application context. In CallLib, by contrast, the view handed to the call listener
     * shows the camera video.
     */
    private static SurfaceView videoView(RongCallCommon.CallMediaType mediaType) {
        Context context = RongIMClient.getApplicationContext();
        if (mediaType != RongCallCommon.CallMediaType.VIDEO || context == null) return null;
        try {
            return new SurfaceView(context);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The callee answers: both sides connect and see each other join. */
    public void acceptCall(String callId) {
        Call call;
        synchronized (calls) {
            call = calls.get(callId);
        }
        if (call == null || call.ended || call.connected) {
            IRongCallListener l = self() == null ? null : callListenerOf(self());
            if (l != null) l.onError(RongCallCommon.CallErrorCode.OPERATION_UNAVAILABLE);
            return;
        }
        call.connected = true;
        long now = System.currentTimeMillis();
        call.callerSession.setActiveTime(now);
        call.calleeSession.setActiveTime(now);
        if (call.timeout != null && handler != null) handler.removeCallbacks(call.timeout);
        IRongCallListener calleeListener = callListenerOf(call.callee);
        IRongCallListener callerListener = callListenerOf(call.caller);
        if (calleeListener != null) {
            calleeListener.onCallConnected(call.calleeSession, videoView(call.mediaType));
            calleeListener.onRemoteUserJoined(call.caller, call.mediaType, 1, videoView(call.mediaType));
        }
        if (callerListener != null) {
            callerListener.onRemoteUserAccept(call.callee, call.mediaType);
            callerListener.onCallConnected(call.callerSession, videoView(call.mediaType));
            callerListener.onRemoteUserJoined(call.callee, call.mediaType, 1, videoView(call.mediaType));
        }
    }

    /**
     * Ends the call for the signed-in user when they are in it, otherwise for the callee. Before the
     * answer this is a cancel (caller) or a reject (callee); after it, a hang-up.
     */
    public void hangUpCall(String callId) {
        Call call;
        synchronized (calls) {
            call = calls.get(callId);
        }
        if (call == null || call.ended) return;
        String party = call.has(self()) ? self() : call.callee;
        RongCallCommon.CallDisconnectedReason own;
        RongCallCommon.CallDisconnectedReason remote;
        if (call.connected) {
            own = RongCallCommon.CallDisconnectedReason.HANGUP;
            remote = RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP;
        } else if (party.equals(call.caller)) {
            own = RongCallCommon.CallDisconnectedReason.CANCEL;
            remote = RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL;
        } else {
            own = RongCallCommon.CallDisconnectedReason.REJECT;
            remote = RongCallCommon.CallDisconnectedReason.REMOTE_REJECT;
        }
        end(call, party, own, remote);
    }

    public void hangUpCall() {
        RongCallSession session = getCallSession();
        if (session != null) hangUpCall(session.getCallId());
    }

    private void end(Call call, String party, RongCallCommon.CallDisconnectedReason own, RongCallCommon.CallDisconnectedReason remote) {
        if (call.ended) return;
        call.ended = true;
        if (call.timeout != null && handler != null) handler.removeCallbacks(call.timeout);
        synchronized (calls) {
            calls.remove(call.callId);
        }
        RLog.i(TAG, "call " + call.callId + " ended by " + party + ": " + own);
        IRongCallListener partyListener = callListenerOf(party);
        String other = call.otherOf(party);
        IRongCallListener otherListener = callListenerOf(other);
        if (partyListener != null) partyListener.onCallDisconnected(call.sessionOf(party), own);
        if (otherListener != null && otherListener != partyListener) otherListener.onCallDisconnected(call.sessionOf(other), remote);
    }

    /** After the permission check the incoming call keeps ringing. */
    public void onPermissionGranted() {
        RLog.i(TAG, "onPermissionGranted");
    }

    /** Without the permissions the incoming call is rejected. */
    public void onPermissionDenied() {
        String self = self();
        Call call = liveCallOf(self);
        if (call != null && !call.connected && self.equals(call.callee)) {
            end(call, self, RongCallCommon.CallDisconnectedReason.REJECT, RongCallCommon.CallDisconnectedReason.REMOTE_REJECT);
        }
    }

    public void setEnableLocalAudio(boolean enable) {
        // Only the flag is stored and nothing in this stub reads it, unlike CallLib, where turning
        // local audio off mutes the microphone for the other side of the call.
        localAudio = enable;
    }

    public void setEnableSpeakerphone(boolean enable) {
        // Only the flag is stored and no audio is moved, unlike CallLib, which routes the call's
        // sound to the loudspeaker or back to the earpiece.
        speakerphone = enable;
    }

    public void setEnableLocalVideo(boolean enable) {
        localVideo = enable;
        Call call = liveCallOf(self());
        if (call != null && call.connected) {
            IRongCallListener other = callListenerOf(call.otherOf(self()));
            if (other != null) other.onRemoteCameraDisabled(self(), !enable);
        }
    }

    /** Switches between the front and back camera (there is none here; only the side is kept). */
    public void switchCamera(int cameraId, boolean isMirror, CameraSwitchCallBack callBack) {
        frontCamera = !frontCamera;
        if (callBack != null) callBack.onCameraSwitchDone(frontCamera);
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder builder) {
        videoConfig = builder;
    }

    public void registerVideoFrameListener(IVideoFrameListener listener) {
        videoFrameListener = listener;
    }

}
