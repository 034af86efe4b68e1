/*
 * Carries a summary with a double totalAmount, the integer chatrEwaed and serveEwaed values, an
 * invite code, the isCer flag and a list of RecordsDTO entries. It is Serializable and only stores
 * values: nothing here derives totalAmount from the other fields or from the records.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

public class InviteEarnMoneyInfo implements Serializable {

    private boolean isCer;
    private double totalAmount;
    private int chatrEwaed;
    private int serveEwaed;
    private String inviteCode;
    /**
     * Null until setRecords is called, and the list reference passed in is stored as is.
     */
    private List<RecordsDTO> records;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getChatrEwaed() {
        return chatrEwaed;
    }

    public void setChatrEwaed(int chatrEwaed) {
        this.chatrEwaed = chatrEwaed;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * The accessor pair for isCer keeps the isIsCer and setIsCer names.
     */
    public boolean isIsCer() {
        return isCer;
    }

    public void setIsCer(boolean isCer) {
        this.isCer = isCer;
    }

    public int getServeEwaed() {
        return serveEwaed;
    }

    public void setServeEwaed(int serveEwaed) {
        this.serveEwaed = serveEwaed;
    }

    /**
     * Holds a remark and rewardStr, both strings, so each reward is kept as text rather than as a
     * number.
     */
    public static class RecordsDTO {

        private String remark;
        private String rewardStr;

        public String getRewardStr() {
            return rewardStr;
        }

        public void setRewardStr(String rewardStr) {
            this.rewardStr = rewardStr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
