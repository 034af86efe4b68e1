/*
 * Holds display and state values for one item: id, state and guardType codes, price and remind
 * texts, a link, time values, button and tip settings, and the needTakeDiamond flag. Every field
 * is a plain property with a getter and setter and no checks. Primitive fields default to 0 or
 * false and strings to null.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class WatchWeChatBean implements Serializable {
    private int guardType;
    private String videoPriceText;
    private String remind;
    private boolean needTakeDiamond;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private int state;
    private long id;
    /**
     * maxTime and currentTime are boxed Double, so unlike the primitive fields they start as null
     * and may still be null when read. Unboxing a null one into a double throws
     * NullPointerException, so check for null before doing arithmetic.
     */
    private Double maxTime;
    private Double currentTime;
    private String url;
    /**
     * strTime is a separate string. Nothing here derives it from currentTime or maxTime, so the
     * three can disagree.
     */
    private String strTime;
    private boolean hideTips;
    private String strButton;
    private String weChatName;


    public void setGuardType(int guardType){
        this.guardType=guardType;
    }
    public int getGuardType(){
        return guardType;
    }

    public void setVideoPriceText(String videoPriceText) {
        this.videoPriceText=videoPriceText;
    }
    public String getVideoPriceText(){
        return videoPriceText;
    }

    public void setRemind(String remind) {
        this.remind=remind;
    }

    public String getRemind(){
        return remind;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Double getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(Double maxTime) {
        this.maxTime = maxTime;
    }

    public Double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Double currentTime) {
        this.currentTime = currentTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public boolean isHideTips() {
        return hideTips;
    }

    public void setHideTips(boolean hideTips) {
        this.hideTips = hideTips;
    }

    public String getStrButton() {
        return strButton;
    }

    public void setStrButton(String strButton) {
        this.strButton = strButton;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public boolean isNeedTakeDiamond() {
        return needTakeDiamond;
    }

    public void setNeedTakeDiamond(boolean needTakeDiamond) {
        this.needTakeDiamond = needTakeDiamond;
    }
}
