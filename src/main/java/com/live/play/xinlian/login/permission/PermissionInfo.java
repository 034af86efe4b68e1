/*
 * One permission entry held in `PermissionHelper`'s map and passed to `PermissionDescDialog`: an
 * icon resource id, a title and a description, all fixed at construction with no setters.
 */
package com.live.play.xinlian.login.permission;

public class PermissionInfo {
    private int iconRes;
    private String title;
    private String description;

    public PermissionInfo(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
