/*
 * Manages a per-user image cache folder on external storage and reads, writes and deletes images
 * in it. A constructor that takes a uid builds the path root/DIR_NAME/img_cache/uid, plus dirAdd
 * when given, creates the folder and keeps the path in file_path. With no external storage
 * file_path is empty, and the file helpers then return early with an empty or null result. Write
 * helpers pick a name through getFileName from an image type, compress the Bitmap to JPEG and
 * return the name or path, while deleteAllFiles and deleteFiles clear the cache tree.
 */
package com.live.play.xinlian.utils;

import android.graphics.Bitmap;

import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.storage.AppFileDirectory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgCacheUtil {
    /**
     * Stays "0" when the no-argument constructor is used. setUid changes it without rebuilding
     * file_path.
     */
    private String uid = "0";
    /**
     * Path of this user's cache folder. It is empty when no external storage was found and null
     * when init never ran.
     */
    private String file_path;
    /**
     * Optional subfolder under the uid folder; blank means none.
     */
    private String dirAdd;

    /**
     * Builds no folder: file_path stays null, so the file helpers return early.
     */
    public ImgCacheUtil() {
    }


    public ImgCacheUtil(String uid) {
        this.uid = uid;
        init();
    }

    public ImgCacheUtil(String uid, String dirAdd) {
        this.uid = uid;
        this.dirAdd = dirAdd;

        init();
    }

    /**
     * Clears everything below img_cache, including every user's folder, while keeping img_cache
     * itself. Nothing happens without external storage or when the folder is missing.
     */
    public void deleteFiles() {

        if (FileUtil.sdCardExist()) {

            StringBuffer sb = new StringBuffer();
            sb.append(AppFileDirectory.INSTANCE.getRootDir().
                    getPath())
                    .append(File.separator)
                    .append(AppConfig.DIR_NAME)
                    .append(File.separator)
                    .append("img_cache");
            File file = new File(sb.toString());
            if (file.exists()) {
                deleteAllFiles(file);
            }
        }

    }

    /**
     * 删除指定文件夹下所有文件
     */
    public static void deleteAllFiles(File root) {
        // Failures are swallowed, so the method never reports whether anything remains.
        try {
            File files[] = root.listFiles();

            if (files != null)

                for (File f : files) {

                    if (f.isDirectory()) { // 判断是否为文件夹

                        // Children are removed before their directory because File.delete fails on
                        // a directory that is not empty.
                        deleteAllFiles(f);

                        try {

                            f.delete();

                        } catch (Exception e) {

                        }

                    } else {

                        if (f.exists()) { // 判断是否存在

                            // For a plain file listFiles returns null, so this call does nothing
                            // and the file is then deleted.
                            deleteAllFiles(f);

                            try {

                                f.delete();

                            } catch (Exception e) {

                            }

                        }

                    }

                }
        } catch (Exception e) {


        }
    }

    private void init() {
        if (FileUtil.sdCardExist()) {

            StringBuffer sb = new StringBuffer();
            sb.append(AppFileDirectory.INSTANCE.getRootDir().
                    getPath());
            sb.append(File.separator);
            sb.append(AppConfig.DIR_NAME);
            sb.append(File.separator);
            sb.append("img_cache");
            sb.append(File.separator);
            sb.append(this.uid);

            if (!StringUtils.isBlank(this.dirAdd)) {
                sb.append(File.separator);
                sb.append(this.dirAdd);
            }

            this.file_path = sb.toString();

            File file = new File(this.file_path);

            // mkdirs also creates every missing parent, such as img_cache and the uid folder on
            // first use.
            if (!file.exists()) {
                file.mkdirs();
            }

        } else {
            this.file_path = "";
        }
    }

    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param uid the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return the file_path
     */
    public String getFile_path() {
        return file_path;
    }

    /**
     * With up true, returns the parent of file_path; for example, .../img_cache/42/chat gives
     * .../img_cache/42. Otherwise, or when file_path is empty or has no separator, returns
     * file_path unchanged.
     */
    public String getFile_path(boolean up) {
        if (up) {
            if (file_path != null && file_path.length() != 0) {
                int index = file_path.lastIndexOf(File.separator);
                if (index >= 0) {
                    return file_path.substring(0, file_path.lastIndexOf(File.separator));
                } else {
                    return getFile_path();
                }
            } else {
                return getFile_path();
            }
        } else {
            return getFile_path();
        }
    }

    /**
     * Looks in the folder path_type under the parent of file_path. Returns true only if that
     * folder holds regular files 1.png through 6.png; extra files are ignored.
     */
    public boolean getFileExist(String path_type) {

        if (StringUtils.isBlank(file_path)) return false;
        String file_path_compare = getFile_path(true) + File.separator + path_type;
        File fileCompare = new File(file_path_compare);

        if (!fileCompare.exists()) {
            return false;
        } else {
            // Only regular files count, so a subfolder named 1.png would not satisfy the check.
            File[] fileList = fileCompare.listFiles(new FileFilter() {

                @Override
                public boolean accept(File f) {
                    if (f.isFile()) return true;
                    return false;
                }
            });
            // 1.png 到 6.png 须全部存在
            for (int i = 1; i < 7; i++) {

                String compareFile = i + ".png";

                boolean flag = false;

                for (int j = 0; j < fileList.length; j++) {

                    if (fileList[j].getName().equals(compareFile)) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    return false;
                }
            }
        }

        return true;
    }

    public void writeBitmapToFile(Bitmap bit) {
        // Saves under a timestamp name and discards the returned path.
        writeBitmapToFile(3, bit);
    }

    /**
     * Returns the cached file for an image type, or null when file_path is blank or the file is
     * absent. Type 3 uses path_type as the file name, and types 1, 2 and 4 use their fixed names.
     */
    public File readImgFile(int img_type, String path_type) {
        if (StringUtils.isBlank(file_path)) return null;

        String file_name = "";

        file_name = getFileName(img_type, path_type, false, "");

        if (StringUtils.isBlank(file_path)) return null;

        File file = new File(file_path, file_name);

        if (!file.exists()) return null;

        return file;
    }

    public File readImgFile(int img_type) {
        return readImgFile(img_type, "");

    }

    /**
     * Saves bit as JPEG at quality 75 under exactly file_name (type 3 without the random name
     * ignores the .jpg suffix) and replaces any existing file. Returns the name, or "" on a blank
     * path or name or an I/O error.
     */
    public String writeBitmapToFile(String file_name, Bitmap bit) {
        if (StringUtils.isBlank(file_path)) return "";

        file_name = getFileName(3, file_name, false, ".jpg");

        if (StringUtils.isBlank(file_name)) return "";

        File file = new File(file_path, file_name);

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bit.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return "";
        } catch (IOException e) {

            e.printStackTrace();
            return "";
        }

        return file_name;
    }

    /**
     * Type 3 writes to a new millisecond-timestamp name ending in .jpg, types 1, 2 and 4 replace
     * their fixed names, and any other type yields an empty name and returns "". Unlike the named
     * variant, this one returns the absolute path.
     */
    public String writeBitmapToFile(int img_type, Bitmap bit) {
        if (StringUtils.isBlank(file_path)) return "";

        String file_name = getFileName(img_type, "", true, ".jpg");


        if (StringUtils.isBlank(file_name)) return "";

        File file = new File(file_path, file_name);

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bit.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            System.out.println(CommTool.getErrorStack(e, -1));
            return "";
        } catch (IOException e) {

            e.printStackTrace();
            System.out.println(CommTool.getErrorStack(e, -1));
            return "";
        }

        return file.getAbsolutePath();

    }

    public String writeBitmapTumbnailToFile(int img_type, Bitmap bit, String file_name) {
        if (StringUtils.isBlank(file_path)) return "";

        // Thumbnails get a "small-" prefix and JPEG quality 40, so "a.jpg" becomes "small-a.jpg"
        // and sits beside the full image without replacing it.
        file_name = "small-" + getFileName(img_type, file_name, false, ".jpg");

        if (StringUtils.isBlank(file_name)) return "";

        File file = new File(file_path, file_name);

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bit.compress(Bitmap.CompressFormat.JPEG, 40, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return "";
        } catch (IOException e) {

            e.printStackTrace();
            return "";
        }

        return file_name;
    }

    /**
     * Deletes file_name relative to this user's folder. A blank path or name does nothing.
     */
    public void deleteFile(String file_name) {

        if (StringUtils.isBlank(file_path)) return;

        if (StringUtils.isBlank(file_name)) return;

        File file = new File(file_path + File.separator + file_name);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * Maps an image type to a file name: types 1, 2 and 4 give fixed PNG names, and type 3 gives a
     * timestamp plus hz or path_type as given. Any other value gives an empty string, which the
     * write methods treat as failure.
     */
    private String getFileName(int img_type, String path_type, boolean ran, String hz) {
        String file_name = "";
        switch (img_type) {
            case 1:
                file_name = "cropimg.png";
                break;
            case 2:
                file_name = "compressimg.png";
                break;
            case 3:
                // 随机文件名用时间戳，否则沿用传入的名称
                if (ran) {
                    file_name = System.currentTimeMillis() + hz;
                } else {
                    file_name = path_type;
                }
                break;
            case 4:
                file_name = "cropimgbase.png";
                break;
            default:
                break;
        }

        return file_name;
    }
}
