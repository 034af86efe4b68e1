/*
 * Read-only pair of point totals for the running call, kept apart by where the points came from.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Income of the anchor in the current call, pushed while the call runs.
 */
public class ChannelMsgIncome implements Serializable {
    private int liveScore; // points from the call time
    private int giftScore; // points from gifts

    public int getLiveScore() {
        return liveScore;
    }

    public int getGiftScore() {
        return giftScore;
    }
}
