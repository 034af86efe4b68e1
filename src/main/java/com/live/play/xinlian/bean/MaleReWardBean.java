/*
 * Holds one profile-task reward as read-only data. It is Serializable so it can ride in an event
 * as one object, and nothing in the shown code changes it.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A reward a man gets for a profile task (type: "head", "update", "about", "cansex", "photo"),
 * carried by the event that opens the reward dialog.
 */
public class MaleReWardBean implements Serializable {
    private int id;
    /**
     * type is a free string; this class does not check it against the five names listed above.
     */
    private String type;
    private String name;
    private String description;
    /**
     * free is an int with no setter, so the diamond count stays as received.
     */
    private int free; // diamonds given
    private boolean flag; // true while the reward waits to be taken

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getFree() {
        return free;
    }

    public boolean isFlag() {
        return flag;
    }
}
