/*
 * Holds three integer counts, totalJewel, shareGetJewel and inviteGetJewel, plus a list of its own
 * RecordsDTO entries. Nothing here keeps totalJewel equal to the sum of the other two, because
 * each count is set separately.
 */
package com.live.play.xinlian.bean;

import java.util.List;

public class InviteJewelBean {
    private int totalJewel;
    private int shareGetJewel;
    private int inviteGetJewel;
    /**
     * Null until setRecords is called.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public int getTotalJewel() {
        return totalJewel;
    }

    public void setTotalJewel(int totalJewel) {
        this.totalJewel = totalJewel;
    }

    public int getShareGetJewel() {
        return shareGetJewel;
    }

    public void setShareGetJewel(int shareGetJewel) {
        this.shareGetJewel = shareGetJewel;
    }

    public int getInviteGetJewel() {
        return inviteGetJewel;
    }

    public void setInviteGetJewel(int inviteGetJewel) {
        this.inviteGetJewel = inviteGetJewel;
    }

    /**
     * A separate type from InviteEarnMoneyInfo.RecordsDTO with the same two string fields, so a
     * list of one cannot be passed where the other is expected.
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
