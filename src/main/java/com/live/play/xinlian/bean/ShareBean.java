/*
 * Holds one share target. All four values come in through the constructor and only getters follow,
 * so each target is built complete and never changes.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A target of the share sheet: type 0 WeChat friends, 1 WeChat moments, 2 copy the link;
 * shareUrl is the link shared.
 */
public class ShareBean implements Serializable {
    private int type;
    /**
     * iconRes is an Android resource id, stored as given and never checked.
     */
    private int iconRes;
    private String name;
    private String shareUrl;

    /**
     * Nothing here checks type against 0 to 2, and shareUrl may be null for a target that does not
     * need it.
     */
    public ShareBean(int type, int iconRes, String name, String shareUrl) {
        this.type = type;
        this.iconRes = iconRes;
        this.name = name;
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
