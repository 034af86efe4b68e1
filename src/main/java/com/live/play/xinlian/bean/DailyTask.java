/*
 * Gson model for one daily task row. getDesc chooses which of its two text fields to show.
 */
package com.live.play.xinlian.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyTask implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("course")
    public String course;
    @SerializedName("image")
    public String image;
    @SerializedName("skipUrl")
    public String skipUrl;
    @SerializedName("balance")
    public int balance;
    @SerializedName("type")
    public int type;
    @SerializedName("number")
    public int number;
    @SerializedName("finishState")
    public int finishState;
    @SerializedName("createTime")
    public String createTime;

    /**
     * Prefers course, falls back to description, and returns "" when both are null or empty, so
     * callers never get null. For example, an empty course with description "Sign in" yields "Sign
     * in".
     */
    public String getDesc() {
        if (TextUtils.isEmpty(course)) {
            if (TextUtils.isEmpty(description)) {
                return "";
            } else return description;
        } else return course;
    }
}
