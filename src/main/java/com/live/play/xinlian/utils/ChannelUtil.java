/*
 * Works out the app's distribution channel in order: a cached channel.txt under AppConfig.rootDir,
 * then HumeSDK, then WalleChannelReader, then the fixed value "XL_OPPO". checkChannel drives the
 * lookup and reads and writes the cache file through the other methods. Only a HumeSDK result
 * found while no usable cache file exists is saved, so the Walle and default values are looked up
 * again on every call.
 */
package com.live.play.xinlian.utils;

import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ChannelUtil {

    /**
     * Single shared instance; the private constructor blocks any other.
     */
    public static final ChannelUtil INSTANCE = new ChannelUtil();

    private ChannelUtil() {
    }

    private static final String tag = "CHANNEL_TAG-";


    /**
     * 获取本地渠道文件
     *
     * @return 渠道
     */
    public final String getLocalFileChannel() {
        // Lines are joined with no separator, so "AB\nC" reads back as "ABC". A missing or empty
        // file gives length 0 and returns "", and so does any I/O error.
        StringBuffer sb = new StringBuffer();
        try {
            File f = new File(AppConfig.rootDir + "channel.txt");
            if (f.length() > 0) {
                FileInputStream fis = new FileInputStream(f);
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String s;
                while ((s = br.readLine()) != null) {
                    sb.append(s);
                }
                br.close();
                isr.close();
                fis.close();
            }
        } catch (Exception e) {
            return "";
        }
        String s = sb.toString();
        return s;
    }


    /**
     * 判断是否有渠道缓存
     */
    public final boolean checkLocalFileChannel() {
        // True only for a file that exists and is non-empty; an empty leftover file counts as no
        // cache.
        File f = new File(AppConfig.rootDir + "channel.txt");
        if (f.exists() && f.length() > 0) {
            return true;
        } else {
            return false;
        }
    }


    public final String getTag() {
        return tag;
    }


    /**
     * 保存渠道，本地文件形式
     *
     * @param channel 渠道
     */
    public final void saveLocalFileChannel(String channel) {
        try {
            File f = new File(AppConfig.rootDir);
            if (!f.exists()) {
                // mkdir creates only the last directory level, so a missing parent leaves the
                // folder absent and the file creation below fails into the catch.
                f.mkdir();
            }
            File file = new File(AppConfig.rootDir + "channel.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // The write appends at the current end. Two saves of "A" and "B" leave "AB", which
            // getLocalFileChannel returns whole. In "rwd" mode, content updates go to storage
            // synchronously.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            byte[] bytes = channel.getBytes(StandardCharsets.UTF_8);
            raf.write(bytes);
            raf.close();
            LogDataUtils.ybLog(tag + "写入渠道成功");
        } catch (Exception e) {
            LogDataUtils.ybLog(tag + "写入渠道中途异常");
        }

    }

    /**
     * Never returns an empty value, since each fallback chain ends with "XL_OPPO".
     */
    public final String checkChannel() {
        String channel;
        if (checkLocalFileChannel()) { //判断本地缓存
            String cacheChannel;
            LogDataUtils.ybLog(tag + "本地channel文件存在");
            cacheChannel = getLocalFileChannel();
            // A cache file that exists but reads empty falls back here, and the fallback result is
            // not written back.
            if (TextUtils.isEmpty(cacheChannel)) {
                LogDataUtils.ybLog(tag + "读取本地channel渠道为空");
                channel = com.bytedance.hume.readapk.HumeSDK.getChannel(ErliaoApplication.getInstance());
                LogDataUtils.ybLog(tag + "头条分包渠道也为空");
                if (TextUtils.isEmpty(channel)) {
                    channel = WalleChannelReader.getChannel(ErliaoApplication.getInstance().getApplicationContext());
                    if (TextUtils.isEmpty(channel)) {
                        channel = "XL_OPPO";
                        LogDataUtils.ybLog(tag + "wallet渠道也为空,则设置默认app渠道-" + "XL_OPPO");
                    }
                }
            } else {
                channel = cacheChannel;
            }
        } else {
            channel = com.bytedance.hume.readapk.HumeSDK.getChannel(ErliaoApplication.getInstance());
            LogDataUtils.ybLog(tag + "重新获取头条分包渠道--" + channel);
            if (TextUtils.isEmpty(channel)) {
                LogDataUtils.ybLog(tag + "头条分包渠道也为空");
                channel = WalleChannelReader.getChannel(ErliaoApplication.getInstance().getApplicationContext());
                if (TextUtils.isEmpty(channel)) {
                    channel = "XL_OPPO";
                    LogDataUtils.ybLog(tag + "wallet渠道也为空,则设置默认app渠道");
                }
            } else {
                LogDataUtils.ybLog(tag + "开始写入渠道到本地文件");
                // Saved only when HumeSDK supplied a value; the file did not pass
                // checkLocalFileChannel, so at most an empty file was there to append to.
                saveLocalFileChannel(channel);
            }
        }
        return String.valueOf(channel);
    }
}
