/*
 * Holds a user's uid and status with getters only. Only status 0 is given a meaning here.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Online state of a user (status 0 online); stored as the IM user's extra.
 */
public class UserStatus implements Serializable {
    private long uid;
    private int status;

    public long getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
