/*
 * Serializable pair of a jewel amount and a type code, with plain accessors and no checks on
 * either value.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class RewardInfo implements Serializable {

    private int jewel;
    private int type;

    public int getJewel() {
        return jewel;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
