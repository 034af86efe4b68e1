/*
 * Read-only snapshot of the user's withdraw setup: the points that remain, where a payout can go,
 * the real-name data and which payout channels are signed.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Withdraw account state of the signed-in user (the "baseWithdrawInfo" object of the 2092 reply):
 * points left, the bound Alipay or bank account, real-name data and the signing states of the
 * payout channels (yunzhanghuSign and llSign: 1 signed, 0 or -1 not yet; defaultSign names the
 * channel in use).
 */
public class BaseWithdrawInfo implements Serializable {
    private int remainScore;
    private String alipay;
    private String bank;
    private String phone;
    private String name;
    private String certificationId;
    private String frontFile; // ID card front image
    private String backFile; // ID card back image
    private int authenticate; // 0 not verified
    private int yunzhanghuSign;
    /**
     * Uses the same encoding as yunzhanghuSign, where only 1 counts as signed.
     */
    private int llSign;
    /**
     * A string, unlike the two int sign states, so it names a channel rather than flagging one.
     */
    private String defaultSign;

    public int getRemainScore() {
        return remainScore;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getBank() {
        return bank;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getCertificationId() {
        return certificationId;
    }

    public String getFrontFile() {
        return frontFile;
    }

    public String getBackFile() {
        return backFile;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public int getYunzhanghuSign() {
        return yunzhanghuSign;
    }

    public int getLlSign() {
        return llSign;
    }

    public String getDefaultSign() {
        return defaultSign;
    }
}
