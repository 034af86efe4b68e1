/*
 * Locates, verifies and installs downloaded APKs. getFileByUrl turns a download URL into a file
 * under the app's apk folder. checkFileMD5 compares the digest from getFileMD5s with an expected
 * value, and installApk opens the file with the system package installer. None of the methods
 * throws for a missing file: they return false, an empty string or nothing instead.
 */
package com.live.play.xinlian.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File checks for downloads (MD5) and installing a downloaded update.
 */
public final class AppUtils {

    /**
     * The FileProvider that shares downloaded APKs with the installer: the manifest declares it
     * under the package name plus this suffix.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".utilcode.fileprovider";
    /**
     * Relative to the base folder chosen in getFileByUrl; the trailing slash lets the file name be
     * appended directly.
     */
    private static final String APK_FOLDER = "qinqin/apk/";

    private AppUtils() {
    }

    /**
     * True when the file exists and its MD5 equals md5, ignoring case; a missing md5 fails.
     */
    public static boolean checkFileMD5(File file, String md5) {
        if (file == null || !file.isFile() || StringUtils.isBlank(md5)) {
            return false;
        }
        // Trimming and ignoring case let an expected value with spaces around it or upper-case hex
        // match the lower-case digest; an unreadable file gives "" and so never matches a
        // non-blank md5.
        return md5.trim().equalsIgnoreCase(getFileMD5s(file));
    }

    /**
     * The file's MD5 as 32 lower-case hex digits, or "" when it cannot be read.
     */
    public static String getFileMD5s(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xFF turns the signed byte into 0 to 255 so %02x prints exactly two digits,
                // e.g. byte -1 becomes "ff" instead of a sign-extended value.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogDataUtils.e("getFileMD5s " + file + ": " + e.getMessage());
            return "";
        }
    }

    /**
     * Where the APK at url is (or will be) saved: the apk folder (the one AppConfig.apkDir names,
     * qinqin/apk in the app's external files), under the URL's file name.
     */
    public static File getFileByUrl(String url) {
        // Example: a URL like host/a/app.apk?v=2 loses the query at '?' and keeps what follows the
        // last '/', giving app.apk; a null URL or one ending in '/' leaves a blank name and gets
        // update.apk.
        String name = url == null ? "" : url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (StringUtils.isBlank(name)) {
            name = "update.apk";
        }
        File base = Utils.getApp().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available; the APK then
        // goes under the app's internal files folder.
        if (base == null) {
            base = Utils.getApp().getFilesDir();
        }
        return new File(base, APK_FOLDER + name);
    }

    /**
     * Hands the APK to the system installer.
     */
    public static void installApk(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because context need not be an Activity, and starting an activity from a
        // non-Activity context without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogDataUtils.e("no installer: " + e.getMessage());
        }
    }
}
