/*
 * Holds the latest visit as a mutable record. Unlike most beans here, every field has a setter, so
 * one object can be filled from the local table and then updated in place.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The latest visitor as the message list shows it; kept in the local visit table.
 * text is the visitor's name, count the number of unseen visits.
 */
public class LocalVisitBean implements Serializable {
    private long uid;
    private String head;
    private String text;
    /**
     * time is a long because an int of milliseconds runs out at 2,147,483,647 ms, about 24.8 days.
     */
    private long time; // ms
    /**
     * count is a plain value that the setter overwrites. The bean keeps no running total, so
     * adding a visit means reading count, adding one and setting the result.
     */
    private int count;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
