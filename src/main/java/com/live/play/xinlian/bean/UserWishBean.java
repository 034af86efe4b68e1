/*
 * Holds wish data: an id, a flag and a switch as ints, display texts, and two lists, one of
 * ChoiceWishBean and one of ServiceWishBean. The lists are stored by reference with no copying or
 * null handling, so the getters return exactly what was last set, or null.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

public class UserWishBean implements Serializable {
    private int wishRewardId;
    private int wishFlag;
    /**
     * dayTxt and txt have getters but no setters, so they stay null unless set reflectively.
     */
    private String dayTxt;
    private String txt;
    public String getFinishText() {
        return finishText;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    private String finishText;

    public String getDayTxt() {
        return dayTxt;
    }

    public String getTxt() {
        return txt;
    }

    public void setWishBeans(List<ChoiceWishBean> mWishBeans){
        this.mWishBeans=mWishBeans;
    }
    public List<ChoiceWishBean> getWishBeans(){
        return mWishBeans;
    }
    /**
     * setUserWish and getUserWish write and read the field named list; no field named userWish
     * exists.
     */
    public void setUserWish(List<ServiceWishBean> list) {
        this.list=list;
    }

    private List<ChoiceWishBean> mWishBeans;
    private List<ServiceWishBean> list;
    public int getWishRewardId() {
        return wishRewardId;
    }

    public void setWishRewardId(int wishRewardId) {
        this.wishRewardId = wishRewardId;
    }

    public int getWishFlag() {
        return wishFlag;
    }

    public void setWishFlag(int wishFlag) {
        this.wishFlag = wishFlag;
    }

    public int getWishSwitch() {
        return wishSwitch;
    }

    public void setWishSwitch(int wishSwitch) {
        this.wishSwitch = wishSwitch;
    }

    private int wishSwitch;

    public List<ServiceWishBean> getUserWish() {
        return list;
    }
}
