/*
 * Gift item for a gift panel. It holds identity and display text, an animated image with its time
 * and size, experience, two price values, a type, a count, an expiry time and the selection flag
 * isClick. getGiftDesc is the only derived value; it joins the two description strings. giftDesc1,
 * giftDesc2, giftTagColor, starUserName and failureTime have only getters, so they change only
 * through deserialization.
 */
package com.live.play.xinlian.bean;

import com.live.play.xinlian.utils.StringUtils;

import java.io.Serializable;

public class GiftInfo implements Serializable {

    private boolean isClick;//选中态

    private int giftType;
    private int isMore;//多个数量时是否显示成+号
    /**
     * All four strings start null, unlike GiftEntity, where name and icon start as "".
     */
    private String giftIcon, giftName, giftTag, starUserName;
    /**
     * Four ints declared together; each stays 0 until set.
     */
    private int giftCode,gifTime,gifWidth,gifHeight;
    private String gifUrl;//礼物GIF地址
    private int exp;//经验值
    /**
     * price and moneyValue have separate setters, and neither is computed from the other.
     */
    private int price;//购买价格
    private int moneyValue;//礼物价格
    private int giftTagColor;

    private String giftDesc1, giftDesc2;//礼物描述
    private int type;
    private String unit;//价格单位
    private int num;
    /**
     * Has a getter but no setter, so it keeps whatever deserialization supplied, or 0.
     */
    private long failureTime;//失效时间
    /**
     * Stored as given; it is not built from price or unit.
     */
    private String priceStr;//价格字符串
    private String format;

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public long getFailureTime() {
        return failureTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGiftDesc1() {
        return giftDesc1;
    }

    public String getGiftDesc2() {
        return giftDesc2;
    }

    /**
     * Appends giftDesc1, then giftDesc2, with no separator. A part that StringUtils.isBlank
     * reports as blank contributes nothing, so "Rose" with a blank giftDesc2 gives "Rose". The
     * StringBuffer result is never null.
     */
    public String getGiftDesc() {
        return new StringBuffer().append(StringUtils.isBlank(giftDesc1) ? "" : giftDesc1).append(StringUtils.isBlank(giftDesc2) ? "" : giftDesc2).toString();
    }

    public int getGiftTagColor() {
        return giftTagColor;
    }

    public String getStarUserName() {
        return starUserName;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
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

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public int getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(int giftCode) {
        this.giftCode = giftCode;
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

    public String getGiftTag() {
        return giftTag;
    }

    public void setGiftTag(String giftTag) {
        this.giftTag = giftTag;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getMoneyValue() {
        return moneyValue;
    }

    public void setMoneyValue(int moneyValue) {
        this.moneyValue = moneyValue;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
