/*
 * Fetches a list of URLs from ApiUrls.cacheUrl and downloads them one at a time on a background
 * executor, but only while downloads aren't paused and the network is Wi-Fi. request sends the
 * call under code 1207; handleResult passes the result to the handler, which swaps in the new list
 * and starts the first download. Each finished download posts message 1, which takes the next URL,
 * so the queue empties in order. isRunning blocks overlapping work: it is set before work starts
 * and cleared on every handler message.
 */
package com.live.play.xinlian.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.live.play.xinlian.common.async.AsyncExecutor;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.HomeDataResponseHandler;
import com.live.play.xinlian.app.ErliaoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestGiftWebpUtil implements ResultListener {
    private Handler handler;
    private WallpaperUtil wallpaperUtil;
    private List<String> urlList;
    /**
     * Also set by startDownLoad and request, and cleared at the top of handleMessage for every
     * message, errors included.
     */
    private boolean isRunning;

    public RequestGiftWebpUtil() {
        urlList = new ArrayList<>();
        wallpaperUtil = new WallpaperUtil(3);
        initHandler();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public void fromResumeCheck() {
        if (!isRunning)
            judgeSize();
    }

    /**
     * Removes the head before downloading, so each URL is tried once. Example: with [a, b] on
     * Wi-Fi, a downloads, message 1 starts b, then the empty list stops the chain. If a condition
     * fails, the list is kept for a later fromResumeCheck.
     */
    private void judgeSize() {
        //网络判断
        if (!ErliaoApplication.getInstance().isDownloadPaused() && urlList.size() > 0 && CommTool.isWifiNetWork(ErliaoApplication.getInstance())) {
            startDownLoad(urlList.remove(0));
        }
    }

    //=====================Handler==========
    private void initHandler() {
        // Messages are handled on the looper of the thread that built this object, so judgeSize
        // and the list changes run there, not on the executor.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isRunning = false;
                switch (msg.what) {
                    case 1:
                        judgeSize();
                        break;
                    case 1207:
                        // Replaces the whole list, dropping any URLs still queued from an earlier
                        // response.
                        urlList = (List<String>) msg.obj;
                        judgeSize();
                        break;
                }
            }

        };
    }

    public void startDownLoad(final String url) {
        isRunning = true;
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // An already saved URL is skipped, but message 1 is still posted so the chain goes
                // on.
                if (!wallpaperUtil.IsExist(url)) {
                    wallpaperUtil.loadAndSaveTempImage(url);
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void request() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        Map<String, Object> map = new HashMap<>();
        HomeDataResponseHandler responseHandler = new HomeDataResponseHandler(this, ApiUrls.cacheUrl, 1207);
        responseHandler.send(map, 0, null);
    }

    @Override
    public void handleResult(Object t, Object obj2, Object obj3, Object additional, int requestCode, int identity, int isUpdate, int actionType) {
        Message message = new Message();
        message.obj = t;
        message.what = requestCode;
        handler.sendMessage(message);
    }

    @Override
    public void handleErrorInfo(String message, Object obj, int errCode, int requestCode, int identity, int actionType) {
        Message msg = new Message();
        msg.what = 100000;
        // Error messages carry the error code as obj; the handler has no case for 100000, so only
        // the running flag is cleared.
        msg.obj = errCode;
        handler.sendMessage(msg);
    }

    public void logOutError(Object obj, Object additional, Object obj2) {

    }
}
