/*
 * Holds withdrawal settings: an invite switch, week, gift and live scores, a skip type code, two
 * link strings, and redpacketAmt as a double. The fields are plain properties with no validation.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class WithdrawBaseInfo implements Serializable {
    private int inviteSwitch;

    public int getInviteSwitch() {
        return inviteSwitch;
    }

    public void setInviteSwitch(int inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public int getWeekScore() {
        return weekScore;
    }

    public void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    private int weekScore;


    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    /**
     * A plain int code with no range check here. Callers decide what each value means.
     */
    private int skipType;
    private String withdrawUrl;
    private String ruleUrl;
    /**
     * giftScore and liveScore have getters but no setters, unlike weekScore, so they keep 0 unless
     * filled reflectively.
     */
    private int giftScore;
    private int liveScore;

    public String getWithdrawUrl() {
        return withdrawUrl;
    }

    public void setWithdrawUrl(String withdrawUrl) {
        this.withdrawUrl = withdrawUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public int getGiftScore() {
        return giftScore;
    }

    public int getLiveScore() {
        return liveScore;
    }

    public double getRedpacketAmt() {
        return redpacketAmt;
    }

    /**
     * Has a getter only, and is stored as a binary double, so decimal amounts such as 0.1 may not
     * be held exactly.
     */
    private double redpacketAmt;
}
