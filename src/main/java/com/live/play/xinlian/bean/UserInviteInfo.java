/*
 * Carries two invite counters, a running total and today's count, as plain int properties. Both
 * start at 0, and nothing checks today's count against the total.
 */
package com.live.play.xinlian.bean;

public class UserInviteInfo {
    private int totalInviteNum;
    private int todayInviteNum;

    public int getTodayInviteNum() {
        return todayInviteNum;
    }

    public void setTodayInviteNum(int todayInviteNum) {
        this.todayInviteNum = todayInviteNum;
    }

    public int getTotalInviteNum() {
        return totalInviteNum;
    }

    public void setTotalInviteNum(int totalInviteNum) {
        this.totalInviteNum = totalInviteNum;
    }
}
