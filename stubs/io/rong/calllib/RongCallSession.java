// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallSession: one side's view of a call (its
// ids, the caller, the other user, the media type and the caller's extra).
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

public class RongCallSession {
    private String callId;
    private String sessionId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongCallCommon.CallMediaType mediaType;
    private String callerUserId;
    private String inviterUserId;
    private String selfUserId;
    private String extra;
    private long startTime;
    private long activeTime;

    RongCallSession(String callId, String sessionId, Conversation.ConversationType conversationType, String targetId,
                    RongCallCommon.CallMediaType mediaType, String callerUserId, String selfUserId, String extra, long startTime) {
        this.callId = callId;
        this.sessionId = sessionId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.callerUserId = callerUserId;
        // The inviter is always set to the caller here. In CallLib, a user added later to a
        // multi-user call can have been invited by someone other than the caller.
        this.inviterUserId = callerUserId;
        this.selfUserId = selfUserId;
        this.extra = extra;
        this.startTime = startTime;
    }

    public String getCallId() {
        return callId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public String getExtra() {
        return extra;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    @Override
    public String toString() {
        return "RongCallSession{callId=" + callId + ", caller=" + callerUserId + ", self=" + selfUserId
                + ", target=" + targetId + ", mediaType=" + mediaType + "}";
    }
}
