/*
 * Envelope of one message pushed to the call room, read-only once filled.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A call-room message pushed to the room: its kind (subType), the call it belongs to and its
 * body (a ChannelMsgEntity, ChannelGiftEntity or ChannelMsgIncome by kind).
 */
public class ChannelMqttMsgEntity implements Serializable {
    private int subType;
    private long callId;
    /**
     * Declared as Object, so a reader picks the real type from subType and converts the body to
     * it.
     */
    private Object body;

    public int getSubType() {
        return subType;
    }

    public long getCallId() {
        return callId;
    }

    public Object getBody() {
        return body;
    }
}
