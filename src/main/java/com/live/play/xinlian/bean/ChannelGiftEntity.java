/*
 * Mutable holder for one gift event in the call room, joining the sender, gift and receiver
 * objects.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A gift shown in the call room: who sent it, the gift and who received it.
 */
public class ChannelGiftEntity implements Serializable {
    private ChannelUserEntity user;
    private GiftEntity gift;
    /**
     * The receiver is described by a separate ToUserEntity type, not by ChannelUserEntity.
     */
    private ToUserEntity toUser;

    public ChannelUserEntity getUser() {
        return user;
    }

    public void setUser(ChannelUserEntity user) {
        this.user = user;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public ToUserEntity getToUser() {
        return toUser;
    }

    public void setToUser(ToUserEntity toUser) {
        this.toUser = toUser;
    }
}
