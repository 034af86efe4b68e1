/*
 * Read-only profile summary of one user on the beauty list, including the user's online and follow
 * states.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A user on the beauty list (find reply, "data" array).
 */
public class BeautyInfo implements Serializable {
    private long uid;
    private String name;
    private String head;
    private String about;
    private int age;
    private int gender;
    private int status; // 0 online
    private int authenticate;
    /**
     * Read through isFollowFlag, the boolean getter form.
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

    public int getAuthenticate() {
        return authenticate;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }
}
