/*
 * Read-only pair of a user id and whether blur on that user's video is switched on.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Blur switch of a user's video in the call room.
 */
public class ChannelMsgBlur implements Serializable {
    private long uid;
    private boolean open;

    public long getUid() {
        return uid;
    }

    public boolean isOpen() {
        return open;
    }
}
