/*
 * Plain gift description: code, name and icon, a large animated image url with its display time
 * and size, and a format string. It has only getters and setters. giftName, giftIcon and format
 * start as "" while gifUrl starts null, so gifUrl is the field that needs a null check unless a
 * setter stored null elsewhere.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class GiftEntity implements Serializable {
    private int giftCode;//礼物id
    private String giftName = "", giftIcon = "";//礼物名字，礼物缩略图
    private String gifUrl;//礼物大图
    private int gifTime;//动态展示礼物时间
    /**
     * Both default to 0 when never set, and a 0 size gives no usable aspect ratio for layout.
     */
    private int gifWidth,gifHeight;//动态GIF大小
    private String format = "";

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public int getGifHeight() {
        return gifHeight;
    }

    public void setGifHeight(int gifHeight) {
        this.gifHeight = gifHeight;
    }

    public int getGifTime() {
        return gifTime;
    }

    public void setGifTime(int gifTime) {
        this.gifTime = gifTime;
    }

    public int getGifWidth() {
        return gifWidth;
    }

    public void setGifWidth(int gifWidth) {
        this.gifWidth = gifWidth;
    }

    public int getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(int giftCode) {
        this.giftCode = giftCode;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
