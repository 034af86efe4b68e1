/*
 * Read-only row of the call history, describing the other user and when and how long the call ran.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * One row of the call history ("records" of the call record reply).
 * status is the online state of the other user (0 online).
 */
public class CallRecordInfo implements Serializable {
    /**
     * Identifies the call itself, separately from uid, which identifies the other user.
     */
    private long callId;
    private long uid;
    private String name;
    private String head;
    private String about;
    private int gender;
    private int age;
    private int status;
    /**
     * In milliseconds, so a Date or a formatter can take it directly.
     */
    private long callTime; // ms
    /**
     * Already formatted text; a blank value lets a row mark the call as missed without computing
     * anything.
     */
    private String callDurationStr; // blank for a missed call

    public long getCallId() {
        return callId;
    }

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

    public long getCallTime() {
        return callTime;
    }

    public String getCallDurationStr() {
        return callDurationStr;
    }
}
