/*
 * Read-only record of one bill row, whose type and value BillAdapter turns into a signed amount.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * One row of the diamond or points bill lists ("records" of the 1133 and 1135 replies).
 * type is 1 for income and 2 for spending; value is the amount as the server formats it, and
 * createTime the time as the row shows it.
 */
public class BillInfo implements Serializable {
    private long id;
    /**
     * BillAdapter also accepts 0 here, and then takes the sign from the list's kind.
     */
    private int type;
    private String icon; // may be blank
    private String content; // what the record is for
    private String remark;
    /**
     * Kept as text so the row shows it unchanged; BillAdapter adds the sign in front and shows "0"
     * for null.
     */
    private String value;
    private String createTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getValue() {
        return value;
    }

    public String getCreateTime() {
        return createTime;
    }
}
