/*
 * Describes one protocol entry with a display name, a link, a kind code and the separator text
 * placed after it. Both the name and the link must be non-empty when the entry is built.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.text.TextUtils;

/**
 * 协议单项实体类
 */
public class ProtocolItem {
    //协议展示文字
    private String name;
    //协议链接地址
    private String url;
    //协议分割符
    private String separator = "\u3001";
    //协议种类
    private int kind = 0;
    //展示名称，默认与协议展示文字相同
    private String displayName = "";

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value fails this check.
     */
    public ProtocolItem(String name, String url, int kind, String separator) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            throw new IllegalStateException("name,  url, is null");
        }
        this.name = name;
        this.url = url;
        this.kind = kind;
        // This replaces the default ideographic comma with whatever argument is passed, including
        // null.
        this.separator = separator;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSeparator() {
        return separator;
    }

    public int getKind() {
        return kind;
    }

    public String getDisplayName() {
        return displayName;
    }

}
