/*
 * Mutable holder of one call-room chat line, which CallMessageAdapter binds by type and content.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * One line of the call-room chat. type picks the row: 1 chat text, 2 gift, 3 system notice;
 * content is the HTML the row shows, built from body and the sender by TextExchangeJsUtils.
 * Colours are ARGB values, 0 meaning the default.
 */
public class ChannelMsgEntity implements Serializable {
    /**
     * CallMessageAdapter shows any value other than 1 and 2 as a notice, not only 3.
     */
    private int type;
    private int subType;
    private ChannelUserEntity user;
    private String title;
    private String body;
    /**
     * Parsed as HTML when shown; a null content is shown as empty.
     */
    private String content;
    private String buttonText;
    private String jumpUrl;
    /**
     * As a long, an opaque ARGB value stays positive. For example, 0xFFFF0000 is 4294901760, which
     * is above Integer.MAX_VALUE (2147483647).
     */
    private long titleColor;
    /**
     * Works like titleColor; CallMessageAdapter applies it to the body text of a notice.
     */
    private long bodyColor;
    private String toUserName;
    private String giftUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public ChannelUserEntity getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getTitleColor() {
        return titleColor;
    }

    public long getBodyColor() {
        return bodyColor;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
