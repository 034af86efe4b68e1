/*
 * Holds the two teen-mode flags that Gson maps from the "isTeenMode" and "showTeenMode" JSON keys.
 * Both are plain ints with a constructor, getters and setters, and nothing here reads meaning into
 * their values.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

public class CheckTeenMode {
    @SerializedName("isTeenMode")
    private int isTeenMode;
    @SerializedName("showTeenMode")
    private int showTeenMode;

    public CheckTeenMode(int isTeenMode, int showTeenMode) {
        this.isTeenMode = isTeenMode;
        this.showTeenMode = showTeenMode;
    }

    public int getIsTeenMode() {
        return isTeenMode;
    }

    public void setIsTeenMode(int isTeenMode) {
        this.isTeenMode = isTeenMode;
    }

    public int getShowTeenMode() {
        return showTeenMode;
    }

    public void setShowTeenMode(int showTeenMode) {
        this.showTeenMode = showTeenMode;
    }

}
