/*
 * Mutable sender name and avatar plus a read-only label, used inside call-room messages and gifts.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The sender of a call-room message; label carries the colour of the name.
 */
public class ChannelUserEntity implements Serializable {
    private String name;
    private String head;
    /**
     * Has no setter, so the label is only set when the object is filled from data.
     */
    private LabelEntity label;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public LabelEntity getLabel() {
        return label;
    }
}
