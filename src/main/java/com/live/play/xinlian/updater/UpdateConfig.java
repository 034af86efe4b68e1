/*
 * A plain holder for one update's download target: the APK's URL and the MD5 it is checked
 * against, both null until set and stored without any checks.
 */
package com.live.play.xinlian.updater;

/**
 * What to download for an update: the APK's URL and the MD5 it must have.
 */
public class UpdateConfig {

    private String downloadUrl;
    private String apkMD5;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public void setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
    }
}
