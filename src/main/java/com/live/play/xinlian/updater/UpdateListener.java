/*
 * Receives the stages of an update download: a start, byte progress against a total, and an end as
 * a finished file, an exception or a cancel.
 */
package com.live.play.xinlian.updater;

import java.io.File;

/**
 * Progress of an update download; every call arrives on the main thread.
 */
public interface UpdateListener {

    /**
     * Called on start with true when the same APK is already being downloaded, in which case no
     * second download starts.
     */
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    /**
     * isChange is true when the whole percentage moved since the last call.
     */
    void onProgress(long progress, long total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
