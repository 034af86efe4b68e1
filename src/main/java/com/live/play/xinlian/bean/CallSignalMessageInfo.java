/*
 * Carries one call signal between the IM layer and the call screens. Setters exist only for
 * callId, callType and callPageInfo; the other fields are read as received.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The call signal that travels in the IM call session's extra (JSON) and as the
 * "callSignalMessageInfo" intent extra: which call, who sent it, what happened (subType, e.g.
 * 20001 accepted) and the page data of the other side.
 */
public class CallSignalMessageInfo implements Serializable {
    /**
     * Ties the signal to one call, so a receiver can match it to the call it shows.
     */
    private long callId;
    private int callType; // 1 voice, 2 video
    /**
     * Tells the receiver what happened, and the value decides which other fields matter, such as
     * callFinishInfo for an ending.
     */
    private int subType;
    private long fromUid;
    private String content; // toast text, may be blank
    private CallPageInfo callPageInfo;
    private CallFinishInfo callFinishInfo; // set when the signal ends the call

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getSubType() {
        return subType;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getContent() {
        return content;
    }

    public CallPageInfo getCallPageInfo() {
        return callPageInfo;
    }

    public void setCallPageInfo(CallPageInfo callPageInfo) {
        this.callPageInfo = callPageInfo;
    }

    public CallFinishInfo getCallFinishInfo() {
        return callFinishInfo;
    }
}
