package com.live.play.xinlian.utils.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths for files the app writes, one folder per StorageType under the root set by init. Without
 * a usable root (no external storage) the app's own files folder is used.
 */
public final class StorageUtil {

    private static String rootPath = "";

    private StorageUtil() {
    }

    public static void init(Context context, String root) {
        rootPath = TextUtils.isEmpty(root) ? context.getFilesDir().getAbsolutePath() : root;
    }

    /**
     * The full path for fileName in the folder of the given type; the folder is created when
     * missing.
     */
    public static String getWritePath(Context context, String fileName, StorageType type) {
        String root = TextUtils.isEmpty(rootPath) ? context.getFilesDir().getAbsolutePath() : rootPath;
        File dir = new File(root, type.getFolder());
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(context.getFilesDir(), type.getFolder());
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
