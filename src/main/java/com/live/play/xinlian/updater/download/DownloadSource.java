/*
 * A pluggable file fetcher: download starts one transfer of url into target and reports it through
 * Callback, while cancel stops whichever transfer is running.
 */
package com.live.play.xinlian.updater.download;

import java.io.File;

/**
 * Fetches one file in the background, reporting through the callback from its own thread.
 */
public interface DownloadSource {

    void download(String url, File target, Callback callback);

    /**
     * Stops a running download; its callback then gets onCancel.
     */
    void cancel();

    interface Callback {
        void onStart();

        void onProgress(long progress, long total);

        void onFinish(File file);

        void onError(Exception e);

        void onCancel();
    }
}
