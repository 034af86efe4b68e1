/*
 * Holds update data in seven private fields with no setters. Values can arrive only through
 * reflective filling such as deserialization. updateName and updateTime have no getter either,
 * while the other five are read through getters.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private int versionCode;
    private String apkMD5;
    private String downloadUrl;

    private String updateName;
    private String updateTime;
    private String updateInfo;
    private int required;

    public int getVersionCode() {
        return versionCode;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getRequired() {
        return required;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
