/*
 * Holds one anchor's profile as a Serializable bean: chat, voice and video prices, level and
 * certification codes, head images, name, score, success rate, time strings, uid and labels.
 * Besides plain accessors it builds display text for each price and lazily creates the label list
 * so callers never receive null.
 */
package com.live.play.xinlian.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAnchorInfo implements Serializable {
    /**
     * The three price fields name their JSON keys explicitly, matching the field names; the other
     * fields use Gson's default, which keys each by its field name, such as verify_status.
     */
    @SerializedName(value = "chatPrice")
    private int chatPrice;
    @SerializedName(value = "voicePrice")
    private int voicePrice;
    @SerializedName(value = "videoPrice")
    private int videoPrice;
    /**
     * verify_status has a getter but no setter and certifyState has neither, so their values can
     * only be set at field level, as deserialization does.
     */
    private int verify_status;
    private int anchorLevel;
    private int authenticate;
    private int certifyState;
    private String head;
    private String headHD;
    private String name;
    private double score;
    private double successRate;
    private String totalTime;
    private long uid;
    private String weekTime;
    private List<String> userLabels;


    public int getVerify_status() {
        return verify_status;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(int voicePrice) {
        this.voicePrice = voicePrice;
    }

    public int getChatPrice() {
        return chatPrice;
    }

    /**
     * Builds display text from the chat price: 0 gives 免费 (free), and any other value is the
     * number followed by 钻石 (diamonds), so a price of 30 yields "30钻石".
     */
    public String getChatPriceText() {
        if (chatPrice == 0) {
            return "免费";
        }
        return chatPrice + "钻石";
    }

    /**
     * Same rule as getChatPriceText applied to voicePrice.
     */
    public String getVoicePriceText() {
        if (voicePrice == 0) {
            return "免费";
        }
        return voicePrice + "钻石";
    }

    /**
     * Same rule as getChatPriceText applied to videoPrice.
     */
    public String getVideoPriceText() {
        if (videoPrice == 0) {
            return "免费";
        }
        return videoPrice + "钻石";
    }

    public void setChatPrice(int chatPrice) {
        this.chatPrice = chatPrice;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(int authenticate) {
        this.authenticate = authenticate;
    }


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadHD() {
        return headHD;
    }

    public void setHeadHD(String headHD) {
        this.headHD = headHD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    /**
     * On first call with a null field, creates an empty ArrayList and stores it, so the result is
     * never null and items added to it stay in this object; a list given to setUserLabels is kept
     * as the same reference.
     */
    public List<String> getUserLabels() {
        if (userLabels == null) {
            userLabels = new ArrayList<>();
        }
        return userLabels;
    }

    public void setUserLabels(List<String> userLabels) {
        this.userLabels = userLabels;
    }
}
