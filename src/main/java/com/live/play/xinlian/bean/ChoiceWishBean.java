/*
 * Carries one wish or gift choice: display data (url, txt, giftIcon), progress counters
 * (currentNum, maxNum, playNum), prices (diamond, paygiftPrice), a selection flag and a finish
 * state. The finish state lives in two fields. isFinish() reads only the int Finish. The boolean
 * isFinish is written only by setIsFinish, and setFinish(int) changes Finish without touching that
 * boolean. As a Serializable bean, all its fields, including the UI flag isClick, travel with Java
 * serialization.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class ChoiceWishBean implements Serializable {
    /**
     * isFinish() is true only when this is exactly 1, so any other value, for example 2 or -1,
     * reads as not finished.
     */
    private int Finish;

    /**
     * Writes the boolean isFinish field and sets the int Finish field to match, since isFinish()
     * reads the int Finish field.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
        Finish = isFinish ? 1 : 0;
    }


    private int playNum;

    public void setFinish(int finish) {
        Finish = finish;
    }

    public int getFinish() {
        return Finish;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getPlayNum() {
        return playNum;
    }

    private int giftType;
    private String giftIcon;
    /**
     * Two accessor pairs share this field, setGifTime/getGifTime and setGiftTime/getGiftTime, so a
     * write through either pair is seen by both getters.
     */
    private int gifTime;
    private String url;
    private long id;
    private int currentNum;
    private int maxNum;
    private String txt;
    private int diamond;
    private boolean isClick;
    private long wishId;
    private long paygiftPrice;
    private boolean isFinish;

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGifTime(int gifTime) {
        this.gifTime = gifTime;
    }

    public int getGifTime() {
        return gifTime;
    }

    public long getWishId() {
        return wishId;
    }

    public void setWishId(long wishId) {
        this.wishId = wishId;
    }

    public long getPaygiftPrice() {
        return paygiftPrice;
    }

    public void setPaygiftPrice(long paygiftPrice) {
        this.paygiftPrice = paygiftPrice;
    }


    public void setGiftTime(int gifTime) {
        this.gifTime = gifTime;
    }

    public int getGiftTime() {
        return gifTime;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Derived from the int Finish alone: setFinish(1) or setIsFinish(true) makes this true, and
     * the boolean isFinish field is never consulted here.
     */
    public boolean isFinish() {
        if (Finish == 1) {
            return true;
        } else {
            return false;
        }
    }

    public ChoiceWishBean() {
    }

    /**
     * Leaves diamond, giftType, wishId, Finish and the other unlisted fields at their defaults (0,
     * false or null), so isFinish() starts false.
     */
    public ChoiceWishBean(String url, int currentNum, int maxNum, String txt, long id) {
        this.url = url;
        this.id = id;
        this.currentNum = currentNum;
        this.maxNum = maxNum;
        this.txt = txt;
    }

    /**
     * Sets the same five fields as the constructor above and adds diamond. Finish still starts at
     * 0.
     */
    public ChoiceWishBean(String url, int currentNum, int maxNum, String txt, long id, int diamond) {
        this.diamond = diamond;
        this.url = url;
        this.id = id;
        this.currentNum = currentNum;
        this.maxNum = maxNum;
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
