/*
 * Holds one friend or one friend request. Every field except type is read-only through a getter.
 * type is the only writable field and has no getter, so the shown code sets it only to carry the
 * chosen answer along with the object.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A friend, or a friend request (flag: 0 waiting for an answer, 1 agreed, 2 refused).
 * type is the answer given to a request (1 agree, 2 refuse) before it is sent.
 */
public class Friend implements Serializable {
    private long uid;
    private String name;
    private String head;
    private String about;
    private int gender;
    private int age;
    private int status; // 0 online
    /**
     * flag has a getter but no setter, so this object cannot move a request between its three
     * states; only type can be written here.
     */
    private int flag;
    private int type;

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

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getStatus() {
        return status;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The value is stored as given and never checked; a value other than 1 or 2 is kept as is.
     */
    public void setType(int type) {
        this.type = type;
    }
}
