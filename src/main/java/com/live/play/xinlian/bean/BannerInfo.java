/*
 * Holds an image url and a tap target for banner-like images, filled either by Gson or by hand
 * through parseInfo.
 */
package com.live.play.xinlian.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A banner, boot screen or advert image and the link a tap opens (jumpUrl, blank for none).
 * Gson fills it from the "banners" arrays; parseInfo reads the same keys from a JSONObject.
 */
public class BannerInfo implements Serializable {
    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * A missing key becomes "".
     */
    public void parseInfo(JSONObject jsonObject) {
        // optString with a default of "" keeps both fields non-null even when a key is absent,
        // unlike a Gson fill, which leaves missing fields null.
        this.imgUrl = jsonObject.optString("imgUrl", "");
        this.jumpUrl = jsonObject.optString("jumpUrl", "");
    }
}
