/*
 * Holds an IM user's name, avatar and state. Only extra can be changed, so the state JSON can be
 * replaced without touching uid, name or head.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Name, avatar and extra data of an IM user, used to refresh the IM user cache.
 */
public class RongUserInfo implements Serializable {
    private long uid;
    private String name;
    private String head;
    /**
     * This is where the JSON of a UserStatus goes, since that class is stored as the IM user's
     * extra.
     */
    private String extra; // JSON of the user's state

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
