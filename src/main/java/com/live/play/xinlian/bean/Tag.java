/*
 * Carries one tag record whose four public fields Gson fills from JSON keys spelled the same as
 * the field names.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable {


    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "orderNum")
    public int orderNum;

    @SerializedName(value = "state")
    public int state;
}
