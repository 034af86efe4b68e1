/*
 * Holds only the receiver's name, which can be read and set and stays null until it is set.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The receiver of a gift in the call room.
 */
public class ToUserEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
