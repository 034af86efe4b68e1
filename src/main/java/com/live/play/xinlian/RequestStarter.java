/*
 * Both entry points send one request for resource names to the lottie URL through a
 * DownloadResponseHandler, which carries the caller's callback. They differ in one step: start
 * zeroes the pending count that DownloadCache shares, and startDownload leaves it as it is. A
 * caller that begins a fresh round uses start; a caller that goes on with a round already running
 * uses startDownload.
 */
package com.live.play.xinlian;

import com.live.play.xinlian.download.DownloadCache;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.DownloadResponseHandler;
import com.live.play.xinlian.im.listener.CommonCallDataBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the downloadable resources (face bundles, gift images) and hands the reply
 * to DownloadResponseHandler, which downloads what is missing or damaged. The request is allowed
 * before login.
 */
public final class RequestStarter {

    /**
     * Holds static entry points only, so nothing creates an instance.
     */
    private RequestStarter() {
    }

    /**
     * The start-up check of every resource; it starts a fresh budget of retries. An empty name
     * asks for the whole list.
     */
    public static void start(String fileName, CommonCallDataBack callback) {
        // Zeroing the shared count before the request keeps counts left by an earlier round out of
        // this one.
        DownloadCache.instance.setPendingCount(0);
        startDownload(fileName, callback);
    }

    /**
     * Asks for the resource named fileName; the callback gets each file name once it is present
     * and intact. Retries after failures come back here and keep counting.
     */
    public static void startDownload(String fileName, CommonCallDataBack callback) {
        // A new handler for each call, so each request carries its own name and callback.
        DownloadResponseHandler handler = new DownloadResponseHandler(ApiUrls.lottieUrl, fileName, callback);
        Map<String, Object> params = new HashMap<>();
        // The "name" key is always sent. A null name becomes "", the whole-list request.
        params.put("name", fileName == null ? "" : fileName);
        handler.send(params);
    }
}
