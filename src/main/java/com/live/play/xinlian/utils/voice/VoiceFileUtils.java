/*
 * Builds paths for voice files under a "media_voice" folder in the app cache. Downloaded files are
 * named by the hash code of their URL, and recordings share one fixed temp file. Path lookups
 * catch exceptions and return an empty string on failure.
 */
package com.live.play.xinlian.utils.voice;

import com.live.play.xinlian.storage.AppFileDirectory;
import com.live.play.xinlian.utils.CommTool;

import java.io.File;

public class VoiceFileUtils {

    /**
     * One shared name, so each new recording uses the same temp file path as the last.
     */
    public static String recordTempFileName = "record_temp.mp3";

    public static String getCacheFileMainPath() {
        String cacheFileMainPath = "";
        try {
            // The path is rebuilt on each call from AppFileDirectory's cache folder.
            cacheFileMainPath = new StringBuffer().append(AppFileDirectory.INSTANCE.getCacheDir().getAbsolutePath()).append(File.separator).append("media_voice").toString();
        } catch (Exception ex) {

        }
        return cacheFileMainPath;
    }

    public static void makeDirs() {
        try {
            File file = new File(getCacheFileMainPath());
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ex) {
            System.out.println(CommTool.getErrorStack(ex, -1));
        }
    }

    /**
     * Uses the same URL hash-code naming as DownLoadVoiceUtils. Returns the absolute path of the
     * cached file, or an empty string if the file is absent or the lookup fails.
     */
    public static String isCacheFileExist(String url) {
        String fullFilePath = "";
        try {
            File file = new File(getCacheFileMainPath() + "/" + url.hashCode());
            if (file.exists()) {
                fullFilePath = file.getAbsolutePath();
            }
        } catch (Exception ex) {
        }
        return fullFilePath;
    }

    public static void deleteRecordTempFile() {
        try {
            File file = new File(getCacheFileMainPath() + "/" + recordTempFileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {

        }
    }

    public static String getRecordTempFilePath() {
        return getCacheFileMainPath() + "/" + recordTempFileName;
    }

    public static File getRecordTempFile() {
        return new File(getCacheFileMainPath() + "/" + recordTempFileName);
    }
}
