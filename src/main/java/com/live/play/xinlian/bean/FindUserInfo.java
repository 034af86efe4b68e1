/*
 * Holds one user card as read-only data. Every field is private and has only a getter, so the
 * shown code never changes a card once it is built. Serializable lets the whole card be written
 * into a stream or a Serializable extra.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A user card of the find lists ("userList", "list" or "data" of the find replies).
 */
public class FindUserInfo implements Serializable {
    /**
     * uid is a long, as in the other user beans here, so ids past the int range are kept whole.
     */
    private long uid;
    private String name;
    private String head;
    private String about;
    private int age;
    private int gender;
    private int status; // 0 online
    /**
     * The getter for followFlag is isFollowFlag, the boolean form, not getFollowFlag.
     */
    private boolean followFlag;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getAbout() {
        return about;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }
}
