/*
 * Holds the recharge page's catalogue, its pay-channel default and its tip, each set through its
 * own setter.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recharge page: the price catalogue, the default pay channel and the free-diamond tip.
 * Built by ApiRequest from the recharge reply; catalogs may be null when the reply has none.
 */
public class BaseRechargeInfo implements Serializable {
    private List<RechargeInfo> catalogs;
    private int defaultAlipay; // 1 when Alipay is preselected
    private String tipText;

    public List<RechargeInfo> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<RechargeInfo> catalogs) {
        this.catalogs = catalogs;
    }

    public void setDefaultAlipay(int defaultAlipay) {
        this.defaultAlipay = defaultAlipay;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
