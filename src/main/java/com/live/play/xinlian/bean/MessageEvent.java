/*
 * Is one mutable event object. A sender sets the code, then any of the object, data and index
 * fields it needs, and posts it. Receivers branch on the code and cast the two Object fields to
 * whatever that code carries. Both constructors leave the payloads null and index 0.
 */
package com.live.play.xinlian.bean;

/**
 * The app's EventBus event: messageEventCode says what happened, messageEventObject and
 * messageEventData carry what goes with it, index a position when one is needed.
 */
public class MessageEvent {
    /**
     * With the no-argument constructor the code stays 0 until setMessageEventCode is called.
     */
    private int messageEventCode;
    /**
     * The Object payloads carry no type. A receiver has to cast them, and a cast to the wrong
     * class throws ClassCastException at run time.
     */
    private Object messageEventObject;
    private Object messageEventData;
    /**
     * index defaults to 0, which is also the first position, so a 0 alone does not show whether an
     * index was set.
     */
    private int index;

    public MessageEvent() {
    }

    /**
     * Sets only the code; use the setters afterwards for the object, data and index.
     */
    public MessageEvent(int code) {
        this.messageEventCode = code;
    }

    public int getMessageEventCode() {
        return messageEventCode;
    }

    public void setMessageEventCode(int messageEventCode) {
        this.messageEventCode = messageEventCode;
    }

    /**
     * The same as getMessageEventCode.
     */
    public int getCode() {
        return messageEventCode;
    }

    public Object getMessageEventObject() {
        return messageEventObject;
    }

    public void setMessageEventObject(Object messageEventObject) {
        this.messageEventObject = messageEventObject;
    }

    public Object getMessageEventData() {
        return messageEventData;
    }

    public void setMessageEventData(Object messageEventData) {
        this.messageEventData = messageEventData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
