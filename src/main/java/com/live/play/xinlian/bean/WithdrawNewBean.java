/*
 * Holds remainAmt and alipay with getters only. They stay 0 and null unless filled reflectively.
 */
package com.live.play.xinlian.bean;

public class WithdrawNewBean {
    private int remainAmt;

    public int getRemainAmt() {
        return remainAmt;
    }

    public String getAlipay() {
        return alipay;
    }

    private String alipay;
}
