/*
 * Holds app-wide settings as static fields: storage paths, image size and byte limits, numeric
 * codes, server doc paths and the labels of option dialogs. The final paths and labels are
 * computed once, when the class is first loaded, from ErliaoApplication's context and string
 * resources. So the class must not be touched before ErliaoApplication.onCreate has set its
 * instance. The non-final fields can be reassigned by any caller at run time.
 */
package com.live.play.xinlian.app;

import com.live.play.xinlian.R;

import java.io.File;

public class AppConfig {
    public static String extraKey = "extra";
    public static String channel = "";
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String token = "";
    public static int imageMaxWidth = 640;
    public static int imageMaxHeight = 640;
    /**
     * 200 KB is 200 * 1024 = 204800 bytes; the large limit below is twice that, 409600 bytes.
     */
    public static int smallImageMaxBytes = 200 * 1024;
    public static int largeImageMaxBytes = 400 * 1024;
    public static int codeTwo = 2;
    public static int zeroCode = 0;
    public static int typeOne = 1;
    public static int codeThree = 3;
    public static int maxItems = 10;
    public static int codeSeven = 7;
    public static int codeSix = 6;
    public static int codeEight = 8;
    public static int codeNine = 9;
    public static int codeTwelve = 12;
    public static int codeEleven = 11;
    public static int codeTen = 10;
    public static int stateOne = 1;
    public static String argumentDocUrl = "api/docs/argument";
    public static String noviceDocUrl = "api/docs/novice";
    public static String concatDocUrl = "api/docs/concat";
    /**
     * Resolves to the app's external files dir plus "/qinqin/"; localFileDir and apkDir are
     * folders inside it, and DIR_NAME repeats its last part.
     */
    public static final String rootDir = ErliaoApplication.getAppCtx().getExternalFilesDir(null) + File.separator + "qinqin/";
    /**
     * The labels are read from string resources once, at class load, so a later locale change does
     * not update them; index 0 is the video choice and index 1 the picture choice.
     */
    public static final String[] pickerOptions = { ErliaoApplication.getInstance().getString(R.string.str_choice_video),
            ErliaoApplication.getInstance().getString(R.string.str_choice_pic) };
    public static final String[] reportOptions = { ErliaoApplication.getInstance().getString(R.string.str_report) };
    /**
     * Unlike the other option arrays, this label is fixed in code, not read from resources.
     */
    public static final String[] deleteOptions = {"删除"};
    /**
     * ErliaoApplication.initBeautyFace looks for its bundle file in this folder.
     */
    public static final String localFileDir = ErliaoApplication.getAppCtx().getExternalFilesDir(null) + File.separator + "qinqin/local_file/";
    public static final String apkDir = ErliaoApplication.getAppCtx().getExternalFilesDir(null) + File.separator + "qinqin/apk/";
    /**
     * Built from the internal cache dir, not external storage, and ends with the separator so a
     * file name can be appended directly.
     */
    public static final String cacheDir = ErliaoApplication.getAppCtx().getCacheDir() + File.separator;
    // The folder under the storage root that rootDir names.
    public static final String DIR_NAME = "qinqin";
    // Rows per page of the paged lists (black list, call records, bills); a shorter page is the last.
    public static final int PAGE_SIZE = 20;
    /**
     * Six fixed file paths, 0.png to 5.png, all inside localFileDir.
     */
    public static final String localPng0 = localFileDir + "0.png";
    public static final String localPng1 = localFileDir + "1.png";
    public static final String localPng2 = localFileDir + "2.png";
    public static final String localPng3 = localFileDir + "3.png";
    public static final String localPng4 = localFileDir + "4.png";
    public static final String localPng5 = localFileDir + "5.png";
}
