/*
 * Holds greeting settings: status ints for text and voice greetings, a default-way selector, the
 * preset message text, and a voice clip url with its length in seconds. Every member is a plain
 * getter or setter with no checks. Values such as a negative second or a null voiceUrl pass
 * through unchanged.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * 招招呼配置信息
 */

public class FindGreetInfo implements Serializable {

    /**
     * 消息状态
     */
    private int msgStatus;
    /**
     * 语音状态
     */
    private int voiceStatus;
    /**
     * 默认招呼方式
     */
    private int defaultWay;
    /**
     * 消息内容
     */
    private String msgContent;
    /**
     * 语音时长
     */
    private int second;
    /**
     * 语音地址
     */
    private String voiceUrl;

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public int getDefaultWay() {
        return defaultWay;
    }

    public void setDefaultWay(int defaultWay) {
        this.defaultWay = defaultWay;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getSecond() {
        return second;
    }

    /**
     * No range check: the value is stored exactly as given, and nothing ties it to voiceUrl.
     */
    public void setSecond(int second) {
        this.second = second;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
