/*
 * Image entry for a circle post that also serves the preview library as IThumbViewInfo, supplying
 * the url, the on-screen bounds and a video url. Gson fills url from "img" and id from "id". The
 * Parcelable CREATOR and writeToParcel carry url, bounds, user and videoUrl through a Parcel. id
 * is not among them, so copies made by createFromParcel have id 0.
 */
package com.live.play.xinlian.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.previewlibrary.enitity.IThumbViewInfo;

public class CircleImage implements IThumbViewInfo {

    @SerializedName("img")
    private String url;
    /**
     * On-screen rectangle of the thumbnail, set by setBounds and handed to the preview through
     * getBounds. It stays null until set.
     */
    private Rect mBounds;
    /**
     * A non-null default that stays in place unless setUser or a Parcel replaces it.
     */
    private String user = "用户字段";
    private String videoUrl;
    @SerializedName("id")
    public int id;


    /**
     * Reads in exactly the order writeToParcel writes: url, bounds, user, videoUrl. Reordering one
     * side without the other shifts every later value.
     */
    protected CircleImage(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        user = in.readString();
        videoUrl = in.readString();
    }

    public static final Parcelable.Creator<CircleImage> CREATOR = new Parcelable.Creator<CircleImage>() {
        @Override
        public CircleImage createFromParcel(Parcel in) {
            return new CircleImage(in);
        }

        @Override
        public CircleImage[] newArray(int size) {
            return new CircleImage[size];
        }
    };

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public CircleImage(String url) {
        this.url = url;
    }

    /**
     * The argument order is videoUrl first, then the image url.
     */
    public CircleImage(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;
    }


    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns 0 because none of the written values carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(user);
        dest.writeString(videoUrl);
    }
}
