/*
 * Holds one TV wall gift. Its reply fields are read-only, while tvWallStatue is device-side state
 * that can be set and read as the showing moves on.
 */
package com.live.play.xinlian.bean.tvwall;

import java.io.Serializable;

/**
 * A gift shown on the TV wall. type 1 goes before the others; tvWallStatue is the state of its
 * showing on this device and is not part of the reply.
 */
public class TvWallBean implements Serializable {
    /**
     * This class holds type but does no ordering itself; putting type 1 first is left to whoever
     * queues the items.
     */
    private int type;
    private String name; // sender
    private String head;
    private String toName;
    private String giftName;
    private String giftIcon;
    private int giftNum;
    /**
     * transient keeps tvWallStatue out of Java serialization, so a copy read back has it null and
     * it must be set again with setTvWallStatue.
     */
    private transient TvWallStatue tvWallStatue;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getToName() {
        return toName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public TvWallStatue getTvWallStatue() {
        return tvWallStatue;
    }

    public void setTvWallStatue(TvWallStatue tvWallStatue) {
        this.tvWallStatue = tvWallStatue;
    }
}
