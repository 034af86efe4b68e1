/*
 * Holds one photo as a fully mutable record with a setter for every field, so a photo can be built
 * on the client and changed in place.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A photo of a user: pic is the thumbnail url, picHD the full size one; status 1 means under review.
 */
public class PhotoInfo implements Serializable {
    /**
     * id is a long.
     */
    private long id;
    private String pic;
    private String picHD;
    /**
     * Only status 1 is given a meaning here; any other int is stored without a check.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicHD() {
        return picHD;
    }

    public void setPicHD(String picHD) {
        this.picHD = picHD;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the value as given; nothing ties a change of status to the urls.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
