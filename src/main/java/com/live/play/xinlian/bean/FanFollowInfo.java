/*
 * Profile row for a fan or follow list. isFollow and point are the only fields that can change
 * after parsing; every other field has just a getter. The follow state is kept as an int and
 * exposed as a boolean.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class FanFollowInfo implements Serializable {

    private String about;
    private int age;
    private String city;

    private int gender;
    private String head;
    private int isFollow;

    private int level;

    private String name;
    private long number;

    private int point;

    private long shortId;
    private int status;

    /**
     * uid is an int here, while shortId and number are longs.
     */
    private int uid;
    private int valid;

    /**
     * True only when the stored int is exactly 1. setFollow writes 1 or 0, so a parsed value such
     * as 2 reads as false until it is overwritten.
     */
    public boolean isFollow() {
        return isFollow == 1;
    }

    public void setFollow(boolean follow) {
        isFollow = follow ? 1 : 0;
    }

    public String getAbout() {
        return about;
    }

    public int getAge() {
        return age;
    }

    public int getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public int getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public long getShortId() {
        return shortId;
    }

    public int getUid() {
        return uid;
    }

    public int getValid() {
        return valid;
    }
}
