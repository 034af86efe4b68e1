/*
 * Serializable holder for a list of InviteRewardDetailBean entries plus chargeReward and
 * incomeReward amounts as double. The no-argument constructor leaves the list null and both
 * amounts at 0.0.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

public class InviteRewardBean implements Serializable {
    private List<InviteRewardDetailBean> list;
    private double chargeReward;
    private double incomeReward;

    public InviteRewardBean() {
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getList.
     */
    public InviteRewardBean(List<InviteRewardDetailBean> list, double chargeReward, double incomeReward) {
        this.list = list;
        this.chargeReward = chargeReward;
        this.incomeReward = incomeReward;
    }

    public List<InviteRewardDetailBean> getList() {
        return list;
    }

    public void setList(List<InviteRewardDetailBean> list) {
        this.list = list;
    }

    public double getChargeReward() {
        return chargeReward;
    }

    public void setChargeReward(double chargeReward) {
        this.chargeReward = chargeReward;
    }

    public double getIncomeReward() {
        return incomeReward;
    }

    public void setIncomeReward(double incomeReward) {
        this.incomeReward = incomeReward;
    }
}
