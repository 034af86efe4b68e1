/*
 * Serializable holder for a member count and four income amounts: today, total, current month and
 * last month. Each field has a plain getter and setter, and none is computed from another.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class InviteIncomeInfo implements Serializable {

    private int memberNum;
    /**
     * Each amount reads 0.0 until its setter is called, and totalIncome is not derived from the
     * daily or monthly values.
     */
    private double todayIncome;
    private double totalIncome;
    private double currMonthIncome;
    private double lastMonthIncome;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getCurrMonthIncome() {
        return currMonthIncome;
    }

    public void setCurrMonthIncome(double currMonthIncome) {
        this.currMonthIncome = currMonthIncome;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public double getLastMonthIncome() {
        return lastMonthIncome;
    }

    public void setLastMonthIncome(double lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }
}
