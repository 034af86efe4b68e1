package com.live.play.xinlian.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.live.play.xinlian.updater.download.DownloadSource;
import com.live.play.xinlian.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads an update APK to the apk folder and checks it against the expected MD5. An APK
 * already there with the right MD5 finishes at once without a download; one URL downloads only
 * once at a time. Listener calls arrive on the main thread.
 */
public class AppUpdater {

    private static final Set<String> DOWNLOADING = new HashSet<>();

    private final UpdateConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadSource downloadSource;
    private UpdateListener updateListener;

    /**
     * The APK location comes from the app's folders, so the context is not kept.
     */
    public AppUpdater(Context context, UpdateConfig config) {
        this.config = config;
    }

    public AppUpdater setDownloadSource(DownloadSource downloadSource) {
        this.downloadSource = downloadSource;
        return this;
    }

    public AppUpdater setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public void start() {
        final String url = config.getDownloadUrl();
        if (url == null || url.trim().isEmpty()) {
            post(() -> listener().onError(new IllegalArgumentException("no download url")));
            return;
        }
        synchronized (DOWNLOADING) {
            if (DOWNLOADING.contains(url)) {
                post(() -> listener().onDownloading(true));
                return;
            }
            DOWNLOADING.add(url);
        }
        post(() -> listener().onDownloading(false));
        final File target = AppUtils.getFileByUrl(url);
        if (AppUtils.checkFileMD5(target, config.getApkMD5())) {
            done(url);
            post(() -> listener().onFinish(target));
            return;
        }
        if (downloadSource == null) {
            done(url);
            post(() -> listener().onError(new IllegalStateException("no download source set")));
            return;
        }
        downloadSource.download(url, target, new DownloadSource.Callback() {
            private int lastPercent = -1;

            @Override
            public void onStart() {
                post(() -> listener().onStart(url));
            }

            @Override
            public void onProgress(long progress, long total) {
                int percent = total > 0 ? (int) (progress * 100 / total) : -1;
                boolean changed = total > 0 && percent != lastPercent;
                if (changed) {
                    lastPercent = percent;
                    post(() -> listener().onProgress(progress, total, true));
                }
            }

            @Override
            public void onFinish(File file) {
                done(url);
                String md5 = config.getApkMD5();
                if (md5 != null && !md5.trim().isEmpty() && !AppUtils.checkFileMD5(file, md5)) {
                    file.delete();
                    post(() -> listener().onError(new IOException("MD5 mismatch for " + url)));
                    return;
                }
                post(() -> listener().onFinish(file));
            }

            @Override
            public void onError(Exception e) {
                done(url);
                post(() -> listener().onError(e));
            }

            @Override
            public void onCancel() {
                done(url);
                post(() -> listener().onCancel());
            }
        });
    }

    /**
     * Stops the download; the listener then gets onCancel.
     */
    public void cancel() {
        if (downloadSource != null) {
            downloadSource.cancel();
        }
    }

    private void done(String url) {
        synchronized (DOWNLOADING) {
            DOWNLOADING.remove(url);
        }
    }

    private UpdateListener listener() {
        return updateListener != null ? updateListener : NO_LISTENER;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static final UpdateListener NO_LISTENER = new UpdateListener() {
        @Override
        public void onDownloading(boolean isDownloading) {
        }

        @Override
        public void onStart(String url) {
        }

        @Override
        public void onProgress(long progress, long total, boolean isChange) {
        }

        @Override
        public void onFinish(File file) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onCancel() {
        }
    };
}
