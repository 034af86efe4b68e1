/*
 * Loads JSON text either from an app asset or from a downloaded city.json in
 * AppConfig.localFileDir. getLocalJson reads the local file only when it exists and its length
 * equals the size DownloadCache recorded for "city.json". Otherwise it asks CheckUtil to check or
 * download the file and reads it in the success callback. Both readers join lines with no
 * separators and read with the platform default charset.
 */
package com.live.play.xinlian.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.download.DownloadCache;
import com.live.play.xinlian.im.listener.CommonCallDataBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class JsonUtilKt {
    /**
     * str must be non-null: checkNotNull throws a NullPointerException that the IOException
     * handler does not catch. A missing asset or a read error is printed, and whatever was read so
     * far, possibly nothing, is returned.
     */
    public static final String getJson(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        try {
            Intrinsics.checkNotNull(str);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(str)));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String sb2 = sb.toString();
        return sb2;
    }

    public static final String getLocalJson() {
        StringBuilder sb = new StringBuilder();
        try {
            final String path = Intrinsics.stringPlus(AppConfig.localFileDir, "city.json");
            File file = new File(path);
            // Both checks guard against a partial download. With a recorded size of 2048 and a
            // 2048-byte file, the file is read here; a 1024-byte file or an absent size entry
            // falls through to the download check.
            if (file.exists() && DownloadCache.instance.getSizes().containsKey("city.json")) {
                Long l = (Long) DownloadCache.instance.getSizes().get("city.json");
                long length = file.length();
                if (l != null && l.longValue() == length) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    String sb2 = sb.toString();
                    return sb2;
                }
            }
            // Local file missing or incomplete: check/download it and read it once it is available
            CheckUtil.checkShouldDownLoad("\u7c4d\u8d2f\u6587\u4ef6\u6821\u9a8c", "city.json", new CommonCallDataBack() {

                @Override
                public void onSuccess(Object obj) {
                    try {
                        // Only a success carrying the exact string "city.json" triggers the read;
                        // any other payload leaves sb unchanged.
                        if ((obj instanceof String) && Intrinsics.areEqual(obj, "city.json")) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine != null) {
                                    sb.append(readLine);
                                } else {
                                    return;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Read failures propagate unwrapped from onSuccess to whatever code
                        // invoked the callback.
                        throw rethrow(e);
                    }
                }

                @Override
                public void onFail(Object obj) {
                    CommonCallDataBack.DefaultImpls.onFail(this, obj);
                }

                // Rethrows the exception unchanged without declaring it
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } catch (Exception unused) {
            // Any Exception from the size check, the local read or checkShouldDownLoad itself
            // yields an empty string.
            return "";
        }
        // Returns whatever sb holds when checkShouldDownLoad returns: the callback's text if it
        // has already run, otherwise an empty string.
        String sb22 = sb.toString();
        return sb22;
    }
}
