/*
 * Read-only summary of a finished call, serializable so that it can travel between screens as an
 * extra.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * End-of-call summary sent with the hang-up reply (1903) and with the end-of-call signal; it is
 * passed to the finish screens as an intent extra.
 * topUpType tells the caller's finish screen which recharge offer to show (0 or 1).
 */
public class CallFinishInfo implements Serializable {
    /**
     * The duration arrives already formatted as text, so no screen has to compute it from times.
     */
    private String callDurationStr;
    private int score; // points earned by the anchor
    private String interruptDesc; // why the call was cut, blank when it ended normally
    private String manMessage;
    private String womanMessage;
    private int topUpType;

    public String getCallDurationStr() {
        return callDurationStr;
    }

    public int getScore() {
        return score;
    }

    public String getInterruptDesc() {
        return interruptDesc;
    }

    public String getManMessage() {
        return manMessage;
    }

    public String getWomanMessage() {
        return womanMessage;
    }

    public int getTopUpType() {
        return topUpType;
    }
}
