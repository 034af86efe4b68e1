/*
 * Describes one photo with an id, an owner uid, standard and high-definition picture URLs and a
 * type code, and turns a JSON array into a list of them. Each @SerializedName pins the JSON key to
 * the current field name, so renaming a field does not change the key it binds to.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Photo implements Serializable {

    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "uid")
    private int uid;
    @SerializedName(value = "pic")
    private String pic;
    @SerializedName(value = "picHD")
    private String picHD;
    @SerializedName(value = "type")
    private int type;


    /**
     * The anonymous TypeToken subclass keeps the ArrayList<Photo> element type that erasure would
     * drop, so Gson builds Photo objects rather than maps. Malformed JSON makes Gson throw.
     */
    public static List<Photo> arrayPhotoFromData(String str) {

        Type listType = new TypeToken<ArrayList<Photo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int value) {
        this.uid = value;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String value) {
        this.pic = value;
    }

    public String getPicHD() {
        return picHD;
    }

    public void setPicHD(String value) {
        this.picHD = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }
}
