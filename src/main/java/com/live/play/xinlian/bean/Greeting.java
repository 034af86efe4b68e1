/*
 * Holds one greeting. Every field is read-only except isDefault, so the default mark is the only
 * thing the shown code can change on a greeting.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A text, voice or image greeting of the signed-in user.
 * auditStatus: 0 under review, 1 passed; isDefault is 1 for the greeting sent by default.
 */
public class Greeting implements Serializable {
    private int id;
    private String name;
    private String content; // the text, or the url of the voice or image
    /**
     * isDefault is an int flag rather than a boolean, so moving the default means setting 1 on one
     * greeting and 0 on the others.
     */
    private int isDefault;
    /**
     * auditStatus has only a getter, so a greeting's review state stays as it was received.
     */
    private int auditStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
