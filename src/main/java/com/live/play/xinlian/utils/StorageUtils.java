/*
 * Resolves the directories where the app keeps cached and saved images, and writes bitmaps out as
 * JPEGs that are then handed to the gallery. The static methods on the outer class only forward to
 * the single Companion instance, which holds the logic. Directory lookups prefer the external
 * files directory when storage is mounted and the write permission is granted, and otherwise fall
 * back to the internal cache directory. getCacheDirectory and getExternalStorageDirectory each
 * resolve their base once per process into a shared static field, and afterwards only append child
 * folders.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.live.play.xinlian.storage.AppFileDirectory;
import com.live.play.xinlian.image.gallery.GalleryImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.StringsKt;

/**
 * Provides application storage paths
 *
 */
public final class StorageUtils {
    private static final String INDIVIDUAL_DIR_NAME = "images";
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**对图片进行本地缓存跟保存 start*/
    private static File appCacheDir = null;
    /**
     * Base for getExternalStorageDirectory. It is resolved by the same rules as appCacheDir but
     * cached separately.
     */
    private static File appDir = null;

    public static final Companion Companion = new Companion();

    private StorageUtils() {
    }

    public static final File getCacheDirectory(Context context, String path) {
        return Companion.getCacheDirectory(context, path);
    }

    public static final File getExternalStorageDirectory(Context context, String path) {
        return Companion.getExternalStorageDirectory(context, path);
    }

    public static final File getOwnCacheDirectory(Context context, String childDir) {
        return Companion.getOwnCacheDirectory(context, childDir);
    }

    public static final boolean hasExternalStoragePermission(Context context) {
        return Companion.hasExternalStoragePermission(context);
    }

    public static final boolean saveImageToGallery(Context context, Bitmap bmp) {
        return Companion.saveImageToGallery(context, bmp);
    }

    public static final class Companion {
        private Companion() {
        }

        public final File getCacheDirectory(Context context, String childDir) {

            // Once a base has been stored it is never re-resolved, so a permission granted or
            // storage mounted later does not move it until the process restarts.
            if (appCacheDir == null) {// 保证只创建一次
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    if (hasExternalStoragePermission(context)) {
                        appCacheDir = getExternalFilesDir(context);
                    }
                }
                if (appCacheDir == null) {// 如果前面没有获取成功，继续尝试调用该方法
                    appCacheDir = context.getCacheDir();
                }
                // Only a warning is logged; the method goes on and, when no child folder is given,
                // returns null.
                if (appCacheDir == null) {
                    Log.w("Log.TAG_CORE", "Can't define system cache directory! The app should be re-installed.");
                }
            }

            File cacheDir = appCacheDir;

            // A null, empty or whitespace-only childDir returns the base itself. Otherwise the
            // child path, which may contain several levels, is created with mkdirs.
            if (childDir != null && !StringsKt.isBlank(childDir)) {
                cacheDir = new File(appCacheDir, childDir);
                if (!cacheDir.exists()) {
                    // A failed mkdirs is only logged, so the returned File may not exist and
                    // callers writing into it must expect failures.
                    if (!cacheDir.mkdirs()) {
                        Log.e("Log.TAG_CORE", "create getCacheDirectory folder: " + cacheDir.getAbsoluteFile() + " failed.");
                    }
                }
            }
            return cacheDir;
        }

        public final File getExternalStorageDirectory(Context context, String dir) {
            // Same resolve-once rule as getCacheDirectory, but the fallback to the internal cache
            // is logged as an error and there is no further null check.
            if (appDir == null) {// 保证只创建一次
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    if (hasExternalStoragePermission(context)) {
                        appDir = context.getExternalFilesDir(null);
                    }
                }
                if (appDir == null) {
                    Log.e("Log.TAG_CORE", "appDir == null");
                    appDir = context.getCacheDir();
                }
            }

            File cacheDir = appDir;

            if (dir != null && !StringsKt.isBlank(dir)) {
                cacheDir = new File(appDir, dir);
                if (!cacheDir.exists()) {
                    if (!cacheDir.mkdirs()) {
                        Log.e("Log.TAG_CORE", "create folder: " + cacheDir.getAbsoluteFile() + " failed.");
                    }
                }
            }
            return cacheDir;
        }

        /**
         * Returns the "images" subdirectory of the cache directory. If it can't be created, the cache
         * directory itself is returned.
         *
         * @param context      Application context
         * @param cacheDirName Cache directory path (e.g.: "AppCacheDir")
         * @return Cache {@link File directory}
         */
        public final File getIndividualCacheDirectory(Context context, String cacheDirName) {
            // getCacheDirectory has already created cacheDirName, so the single-level mkdir below
            // only needs to add the images folder.
            File cacheDir = getCacheDirectory(context, cacheDirName);
            File individualCacheDir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
            if (!individualCacheDir.exists()) {
                // With a null base, the images File is returned even though it does not exist.
                if (!individualCacheDir.mkdir() && cacheDir != null) {
                    individualCacheDir = cacheDir;
                }
            }
            return individualCacheDir;
        }

        /**
         * Returns specified application cache directory. Cache directory will be created on SD card by defined path if card
         * is mounted and app has appropriate permission. Else - Android defines cache directory on device's file system.
         *
         * @param context      Application context
         * @param cacheDir     Cache directory path (e.g.: "AppCacheDir", "AppDir/cache/images")
         * @return Cache {@link File directory}
         */
        public final File getOwnCacheDirectory(Context context, String cacheDir) {
            // This local variable shadows the static appCacheDir, so the method neither reads nor
            // fills the shared cache and resolves afresh on every call.
            File appCacheDir = null;
            if (appCacheDir == null) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        && hasExternalStoragePermission(context)) {
                    // Example: with cacheDir "AppDir/cache/images", the result is that path under
                    // the external files directory, created level by level by the mkdirs below.
                    appCacheDir = new File(getExternalFilesDir(context), cacheDir);
                }
            }
            // When external storage is unusable or the folders cannot be made, the internal cache
            // root is returned, not a subfolder named by cacheDir.
            if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
                appCacheDir = context.getCacheDir();
            }
            return appCacheDir;
        }

        private final File getExternalFilesDir(Context context) {
            return context.getExternalFilesDir(null);
        }

        public final boolean hasExternalStoragePermission(Context context) {
            // A denied WRITE_EXTERNAL_STORAGE result sends every directory lookup above to
            // internal storage.
            int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
            return perm == PackageManager.PERMISSION_GRANTED;
        }

        /**对图片进行本地缓存跟保存 end*/
        /**图片存储到相册 start*/
        public final boolean saveImageToGallery(Context context, Bitmap bmp) {
            if (bmp == null) {
                LogDataUtils.e("bitmap为null");
                return false;
            }
            // Images go to a qinqin_share_code folder inside the AppFileDirectory directory. mkdir
            // creates only that last level and its result is ignored, so a failure shows up as an
            // IOException when the stream opens.
            String path = AppFileDirectory.INSTANCE.getDirectory().getAbsolutePath() + File.separator + "qinqin_share_code";
            File appDir = new File(path);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp keeps file names apart unless two saves land in the same
            // millisecond, in which case the second overwrites the first file.
            String filename = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, filename);
            boolean isSaveSuccess = false;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality is 60 out of 100. compress's own result becomes the return value, and
                // the gallery copy below is attempted whichever way it went.
                isSaveSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                // The gallery entry is named with a QinQinShareCode- prefix followed by the same
                // timestamped file name.
                GalleryImageSaver.save(file, context, "QinQinShareCode-" + filename, "qinqin");
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                CloseExtKt.closeSafely(fos);
            }

            return isSaveSuccess;
        }

        /**图片存储到相册 end*/
    }
}
