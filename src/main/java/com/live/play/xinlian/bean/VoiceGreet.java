/*
 * Holds a voice greeting, either from the server or just recorded here. createEditableItem builds
 * the local kind, and after that setIsDefault is the only change the class allows.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A voice greeting: content is the url (or, before upload, the local path) of the recording and
 * second its length. auditStatus: 0 under review, 1 passed; isDefault is 1 for the greeting
 * sent by default.
 */
public class VoiceGreet implements Serializable {
    private int id;
    private String name;
    private String content;
    /**
     * second is whole seconds as an int, stored exactly as createEditableItem receives it.
     */
    private int second;
    private int isDefault;
    private int auditStatus;

    /**
     * An item for a recording just made on this device, not yet on the server (id 0). It can be
     * chosen in the edit list at once.
     */
    public static VoiceGreet createEditableItem(String path, int seconds) {
        // Only content, second and auditStatus are set, so id stays 0, name stays null and
        // isDefault stays 0.
        VoiceGreet greet = new VoiceGreet();
        greet.content = path;
        greet.second = seconds;
        // Marking the item as passed lets the list treat it like an approved greeting rather than
        // one under review.
        greet.auditStatus = 1;
        return greet;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getSecond() {
        return second;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * The only setter, so moving the default mark is the one change possible after creation.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
