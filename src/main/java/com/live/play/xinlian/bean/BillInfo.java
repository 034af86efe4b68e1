package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * One row of the diamond or points bill lists ("records" of the 1133 and 1135 replies).
 * value is the amount as the server formats it; the list adds the sign of its income or expense tab.
 */
public class BillInfo implements Serializable {
    private long id;
    private String icon;
    private String title;
    private String content;
    private String value;
    private long createTime; // ms

    public long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    public long getCreateTime() {
        return createTime;
    }
}
