/*
 * Stores app configuration laid out for Gson to fill from JSON: feature switches as ints, prices,
 * ages and intimacy thresholds as numbers, and prompt texts, URLs and keyword text as strings. The
 * class only holds values; it parses nothing, checks no ranges and gives switch values no meaning,
 * so callers interpret what the getters return. Four fields start with defaults (delMessage 30,
 * delMsgIntervalTime 20, sendGiftRemind empty and zoneSwitch 1) and keep them when the JSON omits
 * their keys. Every other field falls back to 0, false or null. Field declarations are mixed in
 * among the methods, which changes nothing at runtime.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

public class SystemConfig {


    //聊天页面提醒
    @SerializedName(value = "chatPageRemind")
    private String chatPageRemind;

    // 敏感关键词
    private String sensitiveThesaurus;

    /**
     * Read as a float, so both integer and decimal JSON numbers bind; the getter returns the value
     * as received.
     */
    @SerializedName(value = "sendImages")
    private float sendImages;

    @SerializedName(value = "foulHintGrayBar")
    private String foulHintGrayBar;

    private int jumpH5Type;

    // 查找男
    @SerializedName(value = "manSearchSwitch")
    private int manSearchSwitch;

    // 查找女
    @SerializedName(value = "womanSearchSwitch")
    private int womanSearchSwitch;

    // 认证奖励开关
    @SerializedName(value = "certifyAwardSwitch")
    private int certifyAwardSwitch;

    //批量打招呼开关
    @SerializedName(value = "batchGreetSwitch")
    private int batchGreetSwitch;



    //主播价格开关
    @SerializedName(value = "anchorPriceSwitch")
    private int anchorPriceSwitch;


    //是否审核中
    @SerializedName(value = "isAudit")
    private boolean isAudit;

    // 打招呼开关
    @SerializedName(value = "greetSwitch")
    private int greetSwitch;

    // 红包开关
    @SerializedName(value = "redpackSwitch")
    private int redpackSwitch;

    // 礼物开关
    @SerializedName(value = "giftSwitch")
    private int giftSwitch;

    /**
     * A text value rather than a switch, even though it sits among the switches; it is returned
     * unchanged.
     */
    @SerializedName(value = "womanCallDisconnect")
    private String womanCallDisconnect;

    // 语音开关
    @SerializedName(value = "voiceChatSwitch")
    private int voiceChatSwitch;

    @SerializedName(value = "chatFreeSwitch")
    private int chatFreeSwitch;

    @SerializedName(value = "videoChatSwitch")
    private int videoChatSwitch;

    /**
     * No range check is made, and the value is 0 when the key is absent.
     */
    @SerializedName(value = "registerMaxAge")
    private int registerMaxAge;

    /**
     * A URL string passed through unchanged, with no format check.
     */
    @SerializedName(value = "waiterUrl")
    private String waiterUrl;

    // 显示城市
    @SerializedName(value = "showCity")
    private int showCity;

    @SerializedName(value = "telephoneCustomerService")
    private String telephoneCustomerService;

    // 心愿开关
    @SerializedName(value = "wishSwitch")
    private int wishSwitch;

    @SerializedName(value = "wishTxt")
    private String wishTxt;

    /**
     * An int, unlike the string telephoneCustomerService above; the two are independent.
     */
    @SerializedName(value = "onlineCustomerService")
    private int onlineCustomerService;

    //送礼物加亲密度
    @SerializedName(value = "sendGiftAddIntimacy")
    private int sendGiftAddIntimacy;


    @SerializedName(value = "videoCallMute")
    private int videoCallMute;


    /**
     * Read through getTVSwitch, whose name drops the gift prefix.
     */
    @SerializedName(value = "giftTVSwitch")
    private int giftTVSwitch;

    @SerializedName(value = "userGuardSwitch")
    private int userGuardSwitch;

    @SerializedName(value = "guardTxt")
    private String guardTxt;

    @SerializedName(value = "wxPayMethod")
    private int wxPayMethod;

    /**
     * The default of 30 survives a missing key because Gson builds this class through its implicit
     * no-argument constructor, which runs the initializer; a JSON null on this int also leaves 30.
     * Example: a payload without delMessage makes getDelMessage() return 30, while one carrying 10
     * returns 10.
     */
    @SerializedName(value = "delMessage")
    private int delMessage = 30;

    /**
     * The default of 20 is kept on a missing key in the same way, and it is independent of
     * delMessage.
     */
    @SerializedName(value = "delMsgIntervalTime")
    private int delMsgIntervalTime = 20;

    //主动加好友
    //是否开启
    @SerializedName(value = "friendApplySwitch")
    private int friendApplySwitch;

    //提醒文案
    @SerializedName(value = "sendGiftRemind")
    private String sendGiftRemind = "";

    /**
     * Price text kept apart from the int addFriendPrice below; nothing keeps the two in step.
     */
    @SerializedName(value = "addFriendPriceTxt")
    private String addFriendPriceTxt;

    @SerializedName(value = "updateSexSwitch")
    private int updateSexSwitch;

    @SerializedName(value = "addFriendPrice")
    private int addFriendPrice;

    /**
     * A float threshold, while the WeChat intimacy bounds further down are ints.
     */
    @SerializedName(value = "addFriendMinIntimacy")
    private float addFriendMinIntimacy;

    private int chargeAlterSwitch;

    private int showManRecommend;

    private String inviteRewardText;

    private String manFirstText;

    /**
     * Nothing checks that giftBroadcastMin stays at or below giftBroadcastTop, and both are 0 when
     * absent.
     */
    private int giftBroadcastMin;
    private int giftBroadcastTop;

    private int invisibleSwitch;

    private int guardPrice;

    /**
     * A double returned as received; no scaling to or from a percentage happens here.
     */
    private double sendGiftPercent;

    private String workHtmlUrl;

    private int womanNewListSwitch;

    /**
     * Unlike the other switches this starts at 1, so a payload without zoneSwitch yields 1 rather
     * than 0.
     */
    private int zoneSwitch =1;//开关控制动态发布

    /**
     * Paired with wechatMinIntimacy, which is declared below; nothing checks that the minimum is
     * at most the maximum.
     */
    private int wechatMaxIntimacy;

    public String getWishTxt() {
        return wishTxt;
    }

    private int wechatMinIntimacy;

    public int getDelMessage() {
        return delMessage;
    }

    public void setDelMessage(int delMessage) {
        this.delMessage = delMessage;
    }

    public int getDelMsgIntervalTime() {
        return delMsgIntervalTime;
    }

    public void setDelMsgIntervalTime(int delMsgIntervalTime) {
        this.delMsgIntervalTime = delMsgIntervalTime;
    }

    public int getWxPayMethod() {
        return wxPayMethod;
    }

    public void setWxPayMethod(int wxPayMethod) {
        this.wxPayMethod = wxPayMethod;
    }

    /**
     * Unannotated and getter-only, like wishMySwitch, callConfig and checkWechat, which are also
     * declared among the methods.
     */
    private String wishImgUrl;

    public double getSendGiftPercent() {
        return sendGiftPercent;
    }

    public int getZoneSwitch() {
        return zoneSwitch;
    }

    /**
     * A separate field from noDisturbSwitch, each bound to its own JSON key, so the two can
     * differ.
     */
    private int doNotDisturbSwitch;

    public int getDoNotDisturbSwitch() {
        return doNotDisturbSwitch;
    }

    public int getShowManRecommend() {
        return showManRecommend;
    }

    public void setShowManRecommend(int showManRecommend) {
        this.showManRecommend = showManRecommend;
    }

    /**
     * Returns the raw string; no splitting into words happens here.
     */
    public String getSensitiveThesaurus() {
        return sensitiveThesaurus;
    }

    public int getJumpH5Type() {
        return jumpH5Type;
    }

    public int getWishMySwitch() {
        return wishMySwitch;
    }

    /**
     * Separate from wishSwitch, and each is read from its own key.
     */
    private int wishMySwitch;//心愿台显示开关

    public String getManFirstText() {
        return manFirstText;
    }

    public int getOnlineCustomerService() {
        return onlineCustomerService;
    }

    public String getWishImgUrl() {
        return wishImgUrl;
    }

    public int getWomanNewListSwitch() {
        return womanNewListSwitch;
    }

    public int getChargeAlterSwitch() {
        return chargeAlterSwitch;
    }

    public int getGiftBroadcastMin() {
        return giftBroadcastMin;
    }

    public int getGiftBroadcastTop() {
        return giftBroadcastTop;
    }

    public int getInvisibleSwitch() {
        return invisibleSwitch;
    }

    public int getGuardPrice() {
        return guardPrice;
    }

    public String getInviteRewardText() {
        return inviteRewardText;
    }

    /**
     * Returns the raw string and leaves any structure inside it to the caller.
     */
    public String getCallConfig() {
        return callConfig;
    }

    private String callConfig;
    private int checkWechat;

    public int getCheckWechat() {
        return checkWechat;
    }

    public int getWechatMaxIntimacy() {
        return wechatMaxIntimacy;
    }

    public int getWechatMinIntimacy() {
        return wechatMinIntimacy;
    }

    public float getSendImages() {
        return sendImages;
    }

    public int getWishSwitch() {
        return wishSwitch;
    }

    /**
     * The only accessor for giftTVSwitch; there is no setter.
     */
    public int getTVSwitch() {
        return giftTVSwitch;
    }

    public String getGuardTxt() {
        return guardTxt;
    }

    public int getVideoChatSwitch() {
        return videoChatSwitch;
    }

    public void setVideoChatSwitch(int videoChatSwitch) {
        this.videoChatSwitch = videoChatSwitch;
    }

    public int getGiftSwitch() {
        return giftSwitch;
    }

    public void setGiftSwitch(int giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public int getManSearchSwitch() {
        return manSearchSwitch;
    }

    public void setManSearchSwitch(int manSearchSwitch) {
        this.manSearchSwitch = manSearchSwitch;
    }

    public int getWomanSearchSwitch() {
        return womanSearchSwitch;
    }

    public void setWomanSearchSwitch(int womanSearchSwitch) {
        this.womanSearchSwitch = womanSearchSwitch;
    }

    public int getVideoCallMute() {
        return videoCallMute;
    }

    public void setVideoCallMute(int videoCallMute) {
        this.videoCallMute = videoCallMute;
    }

    public int getCertifyAwardSwitch() {
        return certifyAwardSwitch;
    }

    public void setCertifyAwardSwitch(int certifyAwardSwitch) {
        this.certifyAwardSwitch = certifyAwardSwitch;
    }

    public int getSendGiftAddIntimacy() {
        return sendGiftAddIntimacy;
    }

    public void setSendGiftAddIntimacy(int sendGiftAddIntimacy) {
        this.sendGiftAddIntimacy = sendGiftAddIntimacy;
    }

    public int getShowCity() {
        return showCity;
    }

    public void setShowCity(int showCity) {
        this.showCity = showCity;
    }

    public String getTelephoneCustomerService() {
        return telephoneCustomerService;
    }

    public void setTelephoneCustomerService(String telephoneCustomerService) {
        this.telephoneCustomerService = telephoneCustomerService;
    }

    public int getBatchGreetSwitch() {
        return batchGreetSwitch;
    }

    public void setBatchGreetSwitch(int batchGreetSwitch) {
        this.batchGreetSwitch = batchGreetSwitch;
    }

    public int getChatFreeSwitch() {
        return chatFreeSwitch;
    }

    public void setChatFreeSwitch(int chatFreeSwitch) {
        this.chatFreeSwitch = chatFreeSwitch;
    }

    public int getVoiceChatSwitch() {
        return voiceChatSwitch;
    }

    public String getWomanCallDisconnect() {
        return womanCallDisconnect;
    }

    public void setWomanCallDisconnect(String womanCallDisconnect) {
        this.womanCallDisconnect = womanCallDisconnect;
    }

    public String getFoulHintGrayBar() {
        return foulHintGrayBar;
    }

    public void setFoulHintGrayBar(String foulHintGrayBar) {
        this.foulHintGrayBar = foulHintGrayBar;
    }

    public int getAnchorPriceSwitch() {
        return anchorPriceSwitch;
    }

    public void setAnchorPriceSwitch(int anchorPriceSwitch) {
        this.anchorPriceSwitch = anchorPriceSwitch;
    }

    public int getUserGuardSwitch() {
        return userGuardSwitch;
    }

    public void setUserGuardSwitch(int userGuardSwitch) {
        this.userGuardSwitch = userGuardSwitch;
    }

    public String getSendGiftRemind() {
        return sendGiftRemind;
    }

    public void setSendGiftRemind(String sendGiftRemind) {
        this.sendGiftRemind = sendGiftRemind;
    }

    public String getAddFriendPriceTxt() {
        return addFriendPriceTxt;
    }

    public void setAddFriendPriceTxt(String addFriendPriceTxt) {
        this.addFriendPriceTxt = addFriendPriceTxt;
    }

    public int getRegisterMaxAge() {
        return registerMaxAge;
    }

    public int getCannotReceiveMsg() {
        return cannotReceiveMsg;
    }

    public void setCannotReceiveMsg(int cannotReceiveMsg) {
        this.cannotReceiveMsg = cannotReceiveMsg;
    }

    @SerializedName(value = "cannotReceiveMsg")
    private int cannotReceiveMsg;

    public void setRegisterMaxAge(int registerMaxAge) {
        this.registerMaxAge = registerMaxAge;
    }

    public String getWaiterUrl() {
        return waiterUrl;
    }

    public void setWaiterUrl(String waiterUrl) {
        this.waiterUrl = waiterUrl;
    }

    public int getNoDisturbSwitch() {
        return noDisturbSwitch;
    }

    public void setNoDisturbSwitch(int noDisturbSwitch) {
        this.noDisturbSwitch = noDisturbSwitch;
    }

    @SerializedName(value = "noDisturbSwitch")
    private int noDisturbSwitch;

    public int getAddFriendPrice() {
        return addFriendPrice;
    }

    public void setAddFriendPrice(int addFriendPrice) {
        this.addFriendPrice = addFriendPrice;
    }

    public float getAddFriendMinIntimacy() {
        return addFriendMinIntimacy;
    }

    public void setAddFriendMinIntimacy(float addFriendMinIntimacy) {
        this.addFriendMinIntimacy = addFriendMinIntimacy;
    }

    public String getChatPageRemind() {
        return chatPageRemind;
    }

    public void setChatPageRemind(String chatPageRemind) {
        this.chatPageRemind = chatPageRemind;
    }

    public int getFriendApplySwitch() {
        return friendApplySwitch;
    }

    public void setFriendApplySwitch(int friendApplySwitch) {
        this.friendApplySwitch = friendApplySwitch;
    }

    public int getUpdateSexSwitch() {
        return updateSexSwitch;
    }

    public void setUpdateSexSwitch(int updateSexSwitch) {
        this.updateSexSwitch = updateSexSwitch;
    }

    public int getRedpackSwitch() {
        return redpackSwitch;
    }

    public void setRedpackSwitch(int redpackSwitch) {
        this.redpackSwitch = redpackSwitch;
    }

    public int getGreetSwitch() {
        return greetSwitch;
    }

    public void setGreetSwitch(int greetSwitch) {
        this.greetSwitch = greetSwitch;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    /**
     * Returns the same int field as getVoiceChatSwitch; the is prefix does not make it a boolean.
     */
    public int isVoiceChatSwitch() {
        return voiceChatSwitch;
    }

    public void setVoiceChatSwitch(int voiceChatSwitch) {
        this.voiceChatSwitch = voiceChatSwitch;
    }

    /**
     * workHtmlUrl is one of the few unannotated fields with a setter, so callers can replace the
     * value Gson read.
     */
    public String getWorkHtmlUrl(){
        return workHtmlUrl;
    }

    public void setWorkHtmlUrl(String workHtmlUrl){
        this.workHtmlUrl = workHtmlUrl;
    }
}
