/*
 * Downloads voice files over HTTP into a local cache folder, naming each finished file by the hash
 * code of its URL so no index is needed to find it later. addItem skips URLs that are already
 * cached or already downloading. download then writes the body to a "_temp" file on an OkHttp
 * callback thread. The outcome is posted to a main-looper Handler, which renames the temp file on
 * success or deletes it on failure, and in both cases removes the URL from urlList and taskMaps.
 */
package com.live.play.xinlian.utils.voice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.LogDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadVoiceUtils {
    /**
     * URLs whose download has started but not yet been handled; addItem checks it so the same URL
     * is not fetched twice at once.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Maps each in-flight URL to its Call; the network callbacks post a failure only while the URL
     * still has an entry here.
     */
    private Map<String, Call> taskMaps = new HashMap<>();
    /**
     * Folder for both finished and temporary files, read once when the object is built.
     */
    private String destFileDir = VoiceFileUtils.getCacheFileMainPath();
    private OkHttpClient okHttpClient = new OkHttpClient();
    private Handler handler;

    /**
     * The cache folder is created before any download can be queued.
     */
    public DownLoadVoiceUtils() {
        VoiceFileUtils.makeDirs();
        initHandler();
    }

    private void initHandler() {
        // Bound to the main looper, so renaming, deleting and the list and map updates all run on
        // the UI thread; what 1 means success, 2 means failure, and obj carries the URL.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    downLoadSuccess((String) msg.obj);
                } else if (msg.what == 2) {
                    downLoadError((String) msg.obj);
                }
            }
        };
    }

    /**
     * Checks only the finished file name, not the "_temp" one, so a partial download does not
     * count; any exception is treated as "not cached".
     */
    private boolean IsExist(String url) {
        try {
            File file = new File(destFileDir + "/" + url.hashCode());
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    public void addItem(String url) {
        // A cached URL or one already in urlList is ignored, so repeated calls start at most one
        // download.
        if (!IsExist(url)) {
            if (!urlList.contains(url)) {
                download(url);
            }
        }
    }

    /**
     * Removes a leftover partial file for this URL; errors are ignored.
     */
    private void deleteTempFile(String url) {
        try {
            File file = new File(destFileDir + "/" + url.hashCode() + "_temp");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    private void downLoadError(String url) {
        deleteTempFile(url);
        taskMaps.remove(url);
        urlList.remove(url);
    }

    private void downLoadSuccess(String url) {
        // The completed file gets the final name that IsExist and VoiceFileUtils.isCacheFileExist
        // look for.
        FileUtil.renameFile(destFileDir + "/" + url.hashCode() + "_temp", destFileDir + "/" + url.hashCode());
        taskMaps.remove(url);
        urlList.remove(url);
    }

    private void download(final String url) {
        // Stale partial data from an earlier attempt is cleared first, so the new download starts
        // from an empty file.
        deleteTempFile(url);
        // The URL is registered in urlList and taskMaps before the call is enqueued, so a second
        // addItem sees it as in flight right away.
        urlList.add(url);
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        taskMaps.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported only while the URL is still registered.
                Call callBack = taskMaps.get(url);
                if (callBack != null) {
                    //下载失败
                    Message msg = new Message();
                    msg.obj = url;
                    msg.arg1 = 2;
                    msg.what = 2;
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long total;
                // The folder is created again in case it was removed after construction.
                File file = new File(destFileDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Data goes to a "_temp" name so IsExist never reports a half-written file as
                // cached.
                File tempFile = new File(destFileDir + "/" + url.hashCode() + "_temp");

                try {
                    is = response.body().byteStream();
                    // A non-2xx response is thrown into the catch block and takes the same failure
                    // path as a read error; the body stream is already open, so finally still
                    // closes it.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // contentLength is -1 when the server sends no length.
                    total = response.body().contentLength();
                    fos = new FileOutputStream(tempFile);
                    // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //下载成功
                    Message msg = new Message();
                    msg.obj = url;
                    msg.arg1 =(int) total;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Call callBack = taskMaps.get(url);
                    if (callBack != null) {
                        LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
                        //下载失败
                        Message msg = new Message();
                        msg.obj = url;
                        msg.arg1 = 2;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } finally {
                    // Both streams are closed on every path; errors while closing are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

        });

    }
}
