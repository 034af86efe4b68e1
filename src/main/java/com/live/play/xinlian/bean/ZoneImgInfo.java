/*
 * Holds one image of a user's moments as read-only data, including its like count and whether it
 * is a video.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * An image of a user's moments shown on the profile.
 */
public class ZoneImgInfo implements Serializable {
    private String img;
    private int likeNum;
    /**
     * The getter is isVideo; the field says whether the item is a video rather than a plain image.
     */
    private boolean video;

    public String getImg() {
        return img;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isVideo() {
        return video;
    }
}
