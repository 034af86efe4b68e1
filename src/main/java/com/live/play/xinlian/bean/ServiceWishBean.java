/*
 * Serializable holder for one wish entry: its name and icon, price and counts, wish and user ids,
 * a finish flag, and the gift it asks for with code, type, name, price, URLs and time. Several
 * accessor names differ from the fields they touch, and some fields are declared below the methods
 * that use them. The code does nothing beyond storing values.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class ServiceWishBean implements Serializable {

	private String name;
	private String iconUrl;
	private int status;
    private int state;
	private int expensePrice;
	private int giveNum;
	private int giftNum;
	private long wishId;
	private long uid;
	private int finish;
	private String giftName;

	/**
	 * Writes finish, which getFinish reads back.
	 */
	public void setIsFinish(int isFinish) {
		finish = isFinish;
	}

	public int getFinish() {
		return finish;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getPrice() {
		return price;
	}

	public int getGiftType() {
		return giftType;
	}

	/**
	 * Uses the gifUrl field, while the icon pair below uses giftIcon.
	 */
	public void setGifUrl(String url) {
		gifUrl = url;
	}

	public String getGifUrl() {
		return gifUrl;
	}

	public void setGifIcon(String url) {
		giftIcon = url;
	}

	public String getGifIcon() {
		return giftIcon;
	}

	/**
	 * Both gift-time accessors use the gifTime field.
	 */
	public int getGiftTime() {
		return gifTime;
	}

	public void setGiftTime(int value) {
		gifTime = value;
	}

	public int getGiftCode() {
		return giftCode;
	}

    /**
     * state and status are separate fields with their own accessors, and nothing links them.
     */
    public int getState(){
        return state;
    }
    public void setState(int state){
        this.state = state;
    }


	public void setGiftCode(int value) {
		giftCode = value;
	}

	private int giftCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getExpensePrice() {
		return expensePrice;
	}

	public void setExpensePrice(int expensePrice) {
		this.expensePrice = expensePrice;
	}

	public int getGiveNum() {
		return giveNum;
	}

	public void setGiveNum(int giveNum) {
		this.giveNum = giveNum;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public long getWishId() {
		return wishId;
	}

	public void setWishId(long wishId) {
		this.wishId = wishId;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	/**
	 * Java allows fields after the methods that use them, so this order has no effect.
	 */
	private long price;

	private String gifUrl, giftIcon;

	private int giftType, gifTime;

}
