/*
 * Holds one call price with its text. There are no setters, and this class gives price no unit.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A call price the anchor can choose.
 */
public class WorkStationPriceInfo implements Serializable {
    private int price;
    private String description;

    public int getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
