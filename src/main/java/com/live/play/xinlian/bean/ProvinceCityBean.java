/*
 * Uses the same class for both levels: a province has areaName and a cities list, and each city is
 * another ProvinceCityBean.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the city picker with its cities (the cities carry only their names).
 */
public class ProvinceCityBean implements Serializable {
    private String areaName;
    /**
     * The one-level depth is a convention only. The list is returned as it is, not copied, and
     * stays null when no cities were set.
     */
    private List<ProvinceCityBean> cities;

    public String getAreaName() {
        return areaName;
    }

    public List<ProvinceCityBean> getCities() {
        return cities;
    }
}
