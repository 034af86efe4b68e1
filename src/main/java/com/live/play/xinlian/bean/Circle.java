/*
 * Gson model for one circle post: author fields, like and image counters, the post text, its topic
 * and its image list. The JSON "msg" key lands in mContent and is read through getContent.
 * mSpanType has no @SerializedName, so Gson matches it by its own field name. The whole post,
 * including ZoneTopicModel and its images, is Serializable.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Circle implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("head")
    public String head;
    @SerializedName("gender")
    public int gender;
    @SerializedName("uid")
    public long uid;
    @SerializedName("id")
    public int id;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("imgNum")
    public int imgNum;
    @SerializedName("likeNum")
    public int likeNum;
    @SerializedName("isLike")
    public int isLike;

    /**
     * Filled from the "msg" key; reach it through getContent/setContent rather than by that key's
     * name.
     */
    @SerializedName("msg")
    private String mContent;
    private int mSpanType;

    @SerializedName("topicId")
    public int topicId;

    @SerializedName("zoneTopic")
    public ZoneTopicModel zoneTopic;

    /**
     * Filled from "zoneImgList"; Gson leaves it null when the key is absent, so callers of
     * getImgUrlList handle null as well as an empty list.
     */
    @SerializedName("zoneImgList")
    private List<CircleImage> mImgUrlList;

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public int getmSpanType() {
        return mSpanType;
    }

    public void setmSpanType(int mSpanType) {
        this.mSpanType = mSpanType;
    }

    public List<CircleImage> getImgUrlList() {
        return mImgUrlList;
    }

    public void setImgUrlList(List<CircleImage> mImgUrlList) {
        this.mImgUrlList = mImgUrlList;
    }

    /**
     * Topic reference carrying only an id and a name, filled from the nested "zoneTopic" object.
     */
    public static class ZoneTopicModel implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
