/*
 * Static helpers for files in app storage. They check that external storage is mounted, save a
 * bitmap or a downloaded image under folders built from the storage root dir plus
 * AppConfig.DIR_NAME, delete recursively, copy, rename, resolve a content Uri to a file path and
 * split off an extension. saveBitmapToSdCard empties its crop_img folder through
 * deleteDirToContent and delete before writing. loadSaveImage streams the HTTP body into a file
 * through file_put_contents. Failures are mostly swallowed and reported as null, empty-string or
 * false results rather than exceptions.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.storage.AppFileDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;

public class FileUtil {


    public FileUtil() {
    }

    /**
     * 判断SD卡内存卡
     */
    public static boolean sdCardExist() {
        // Defaults to false, so any exception from the storage-state query reads as no card.
        boolean flag = false;
        try {
            flag = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 保存Bitmap到Sdcard
     */
    public static File saveBitmapToSdCard(Bitmap bitmap) {
        if (!sdCardExist()) {
            return null;
        }
        File dir = null;
        StringBuffer path = new StringBuffer();
        // Builds <root>/<DIR_NAME>/crop_img, and every call writes into this same folder.
        path.append(AppFileDirectory.INSTANCE.getRootDir().getPath()).append(File.separator)
                .append(AppConfig.DIR_NAME).append(File.separator)
                .append("crop_img");
        dir = new File(path.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            // An existing folder is emptied first, so only the newest saved bitmap is kept and any
            // file returned by an earlier call is deleted here.
            deleteDirToContent(dir);
        }
        // Names the file by the current time in milliseconds, e.g. 1700000000000.jpg.
        File f = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out;
        try {
            out = new FileOutputStream(f);
            // Encodes as JPEG at quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            // On an open or encode failure, shows a toast to the user and returns null instead of
            // a file.
            ErliaoApplication.getInstance().showToast("未知错误");
            return null;
        }
        try {
            // Flush and close errors are ignored, and the file is returned regardless.
            out.flush();
            out.close();
        } catch (IOException e) {

        }
        return f;
    }

    /**
     * 删除目录下所有内容
     */
    public static void deleteDirToContent(File dir) {
        // Removes each child but keeps dir itself. A non-directory, an empty listing or a failed
        // listing does nothing.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                delete(files[i]);
            }
        }
    }

    /**
     * 删除文件或目录，包括删除目录下内容
     */
    public static void delete(File file) {
        // Works depth-first: children are removed before their parent, because File.delete fails
        // on a non-empty directory. A path that is neither a file nor a directory, such as a
        // missing one, is left alone.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null when the listing fails. That case and an empty directory both
            // delete the directory directly.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * 下载网络图片并保存到本地，返回本地路径
     *
     * @param strImgURL 图片地址
     */
    public static String loadSaveImage(String strImgURL) {
        // Returns the empty string when there is no card, the download fails or the body is empty,
        // and the local path otherwise.
        if (!sdCardExist()) {
            return "";
        }
        //图片本地地址
        String path = "";
        //图片目录地址
        StringBuffer dirPath = new StringBuffer();
        dirPath.append(AppFileDirectory.INSTANCE.getRootDir().getPath());
        dirPath.append(File.separator);
        dirPath.append(AppConfig.DIR_NAME);
        dirPath.append(File.separator);
        dirPath.append("dynamic_img");
        InputStream input = null;
        try {
            File dir = new File(dirPath.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file name is the URL's String.hashCode(), so the same URL maps to the same file
            // and a repeat call can reuse it.
            path = dirPath.toString() + "/" + strImgURL.hashCode() + ".jpg";
            File file = new File(path);
            // A non-empty existing file counts as already downloaded.
            if (file.exists() && file.length() > 0) {
                return path;
            }
            // Creates the empty file before the request. The checks below delete it again if
            // nothing gets written.
            file.createNewFile();

            //新建一个URL对象 
            URL url = new URL(strImgURL);
            //打开一个HttpURLConnection连接 
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            //设置超时间为5秒
            urlConn.setConnectTimeout(5000);
            //设置请求方式
            urlConn.setRequestMethod("GET");
            //获取输入流
            input = urlConn.getInputStream();
            //请求成功时写入文件
            if (urlConn.getResponseCode() == 200) {
                // Only an HTTP 200 response is written. Any other code leaves the file empty, and
                // the length check below then deletes it.
                file_put_contents(dirPath.toString(), path, input);
            }
            if (file.length() == 0) {
                file.delete();
                path = "";
            }
        } catch (Throwable e) {
            // Any error, including connection and timeout failures, removes the file at path and
            // yields an empty result.
            new File(path).delete();
            path = "";
        } finally {
            CommTool.close(input);
        }
        return path;
    }

    /**
     * 将输入流写入指定文件
     *
     * @param strDir         文件所在目录
     * @param SaveFilePath   文件路径
     * @param getInputStream 输入流
     */
    public static void file_put_contents(String strDir, String SaveFilePath, InputStream getInputStream) {

        // Copies in 4096-byte chunks. The caller keeps ownership of the input stream, which this
        // method does not close.
        byte[] getData = new byte[4096];
        FileOutputStream fos = null;
        try {
            //创建目录
            File dir = new File(strDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //创建文件
            File file = new File(SaveFilePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates any existing content, so the file ends up holding only
            // this stream's bytes.
            fos = new FileOutputStream(file);

            int count = 0;
            //将从输入流取到的数据，保存入SaveFile
            while ((count = getInputStream.read(getData)) != -1) {
                fos.write(getData, 0, count);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes the file, so callers see a missing or zero-length file rather
            // than an exception.
            new File(SaveFilePath).delete();
        } finally {
            CommTool.close(fos);
        }
    }

    /**
     * 获取app 图片缓存目录
     */
    public static String getImageCacheDir() {
        StringBuffer cacheDir = new StringBuffer();
        // With a mounted card, the path is <root>/<DIR_NAME>/img_cache/ and is created if absent.
        // Otherwise the app's internal cache dir is used. Both forms end with a separator, so
        // callers can append a file name directly.
        if (sdCardExist()) {
            cacheDir.append(AppFileDirectory.INSTANCE.getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.DIR_NAME).append(File.separator)
                    .append("img_cache").append(File.separator);
            File dir = new File(cacheDir.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            cacheDir.append(ErliaoApplication.getInstance().getCacheDir().getAbsolutePath()).append(File.separator);
        }

        return cacheDir.toString();
    }

    public static String getRealPathFromURI(Uri contentUri, Context context) {
        Cursor cursor = null;

        // Queries only the DATA column, which holds the file path for MediaStore image rows.
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        try {
            // loadInBackground runs the query synchronously on the calling thread.
            cursor = loader.loadInBackground();
            if(cursor != null) {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if(column_index != -1) {
                        return  cursor.getString(column_index);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommTool.close(cursor);
        }
        // Returns an empty string when the cursor is null, has no rows or lacks the column, or
        // when the query throws.
        return "";
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // The comparison ignores case, so paths that differ only in letter case count as the same
        // file and nothing is copied.
        if (oldPath.equalsIgnoreCase(newPath)) {
            return true;
        }
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            // Copies the whole source, from offset 0 for its full size. FileOutputStream creates
            // the destination or truncates it if it exists.
            srcChannel = new FileInputStream(oldPath).getChannel();
            dstChannel = new FileOutputStream(newPath).getChannel();
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CommTool.close(srcChannel, dstChannel);
        }
        return true;
    }

    /**
     * Ignores both the boolean result of renameTo and any exception, so callers cannot tell
     * whether the rename happened.
     */
    public static void renameFile(String srcPath, String destPath) {
        try {
            File srcFile = new File(srcPath);
            File destFile = new File(destPath);
            srcFile.renameTo(destFile);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text after the last dot, so photo.tar.gz gives gz. A null or empty name, a name
     * without a dot, or a trailing dot as in file. gives an empty string.
     */
    public static String getExtensionName(String filename) {
        String ext = "";
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                ext = filename.substring(dot + 1);
            }
        }
        return ext;
    }

}
