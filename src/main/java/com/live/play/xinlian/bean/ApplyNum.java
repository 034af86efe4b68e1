/*
 * Carries a single read-only count that the message list header shows.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Pending counts for the message list header, read by Gson from the visitor reply.
 */
public class ApplyNum implements Serializable {
    private int newOnlineNum; // new visitors since the last look

    public int getNewOnlineNum() {
        return newOnlineNum;
    }
}
