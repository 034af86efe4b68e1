/*
 * Holds one user entry with profile fields, follow and greet flags, a call-length value and a
 * label, and is Serializable so it can be passed as a whole. It implements IMultiType, but
 * getItemViewType ignores the settable viewType field and always returns 1. Only label, greet,
 * second, isFollow and viewType have setters, so nothing in this class assigns the other fields.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeHotInfo implements IMultiType, Serializable {

    private String about;
    private int age;
    private String city;
    private int gender;
    private String head;

    private int level;
    private String name;
    private long number;
    private long shortId;
    private long uid;
    private int valid;
    /**
     * Defaults to 0 and is read back by getViewType, but getItemViewType does not use it.
     */
    private int viewType = 0;
    /**
     * Defaults to false, and its accessors are named isFollow and setFollow rather than getter and
     * setter forms of the field name.
     */
    private boolean isFollow = false;
    private int status;
    private int second;
    /**
     * Gson maps the JSON key isGreet onto this int field.
     */
    @SerializedName(value = "isGreet")
    private int greet;
    /**
     * Names the key explicitly, so a Gson field naming policy cannot rename it.
     */
    @SerializedName(value = "label")
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getGreet() {
        return greet;
    }

    public void setGreet(int greet) {
        this.greet = greet;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAbout() {
        return about;
    }

    public int getAge() {
        return age;
    }

    public int getViewType() {
        return viewType;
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

    public long getUid() {
        return uid;
    }

    public int getValid() {
        return valid;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }
}
