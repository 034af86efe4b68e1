/*
 * Serializable bundle of display settings: headBox and headBoxUrl, the lv and lvBox values, two
 * colours held as long, and a list of icon URLs. Every field is plain storage, and nothing checks
 * or converts the values.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelEntity implements Serializable {
    /**
     * headBox and headBoxUrl are set independently, and nothing keeps them consistent with each
     * other.
     */
    private int headBox;

    private int lv;
    private int lvBox;
    private long nameColor;
    private long textColor;

    /**
     * Starts as an empty ArrayList, so getIconUrlList returns a non-null list unless
     * setIconUrlList was given null.
     */
    private List<String> iconUrlList = new ArrayList<>();

    private String headBoxUrl;

    public String getHeadBoxUrl() {
        return headBoxUrl;
    }

    public void setHeadBoxUrl(String headBoxUrl) {
        this.headBoxUrl = headBoxUrl;
    }

    public List<String> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<String> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public int getHeadBox() {
        return headBox;
    }

    public void setHeadBox(int headBox) {
        this.headBox = headBox;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getLvBox() {
        return lvBox;
    }

    public void setLvBox(int lvBox) {
        this.lvBox = lvBox;
    }

    public long getNameColor() {
        return nameColor;
    }

    public void setNameColor(long nameColor) {
        this.nameColor = nameColor;
    }

    public long getTextColor() {
        return textColor;
    }

    public void setTextColor(long textColor) {
        this.textColor = textColor;
    }
}
