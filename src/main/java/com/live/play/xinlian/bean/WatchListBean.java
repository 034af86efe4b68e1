/*
 * Holds one watch-list entry: a user id as a long, gender and jewel as ints, and a guard text.
 * Each is a plain getter and setter with no validation, so the defaults are 0 and null.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class WatchListBean implements Serializable {
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    private int gender;
    private int jewel;

    public int getJewel() {
        return jewel;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }

    public String getGuardTxt() {
        return guardTxt;
    }

    public void setGuardTxt(String guardTxt) {
        this.guardTxt = guardTxt;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    private String guardTxt;
    private long uid;

}
