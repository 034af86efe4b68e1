/*
 * Creates the DownloadSource the updater uses, an OkHttp transfer that runs off the caller's
 * thread. download hands run to the DownloadManager2 pool. run creates the target's folder,
 * fetches the URL and streams the body into the temporary file while it reports bytes. It then
 * either deletes the partial file on cancel or swaps it in for target. The cancelled flag and the
 * live Call are shared between the pool thread and cancel(), which sets the flag and aborts the
 * call, so a read that is blocked ends with an IOException.
 */
package com.live.play.xinlian.updater.download;

import com.live.play.xinlian.download.DownloadManager2;
import com.live.play.xinlian.http.client.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds the download source of the updater: the app's plain OkHttp client, run on the download
 * pool of DownloadManager2 like the app's other downloads. The file is written next to the
 * target under a ".tmp" name and renamed once complete.
 */
public final class DownloadSourceFactory {

    private DownloadSourceFactory() {
    }

    public static DownloadSource create() {
        return new OkHttpDownloadSource();
    }

    private static final class OkHttpDownloadSource implements DownloadSource {
        private volatile boolean cancelled;
        private volatile Call call;

        @Override
        public void download(String url, File target, Callback callback) {
            // Clears a cancel left from an earlier download, so the same source can download again
            // after being cancelled.
            cancelled = false;
            DownloadManager2.INSTANCE.executeTask(() -> {
                run(url, target, callback);
                // Unit.INSTANCE is the value the Kotlin function type taken by executeTask must
                // return.
                return Unit.INSTANCE;
            });
        }

        private void run(String url, File target, Callback callback) {
            File temp = new File(target.getPath() + ".tmp");
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                callback.onStart();
                // The Call is stored in the field before execute, so cancel() on another thread
                // can abort the request while it is in flight.
                call = OkHttpManager.getInstance().getPlainClient().newCall(new Request.Builder().url(url).get().build());
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // OkHttp gives -1 when the server sends no length, and that value reaches
                    // onProgress unchanged as total.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            // Checked after each read: a cancel stops writing, and the partial
                            // temp file is left for the deletion below.
                            if (cancelled) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            done += read;
                            // Fires once per read, e.g. reads of 8192, 8192 and 3616 bytes report
                            // 8192, 16384 and 20000 against a total of 20000.
                            callback.onProgress(done, total);
                        }
                    }
                }
                if (cancelled) {
                    temp.delete();
                    callback.onCancel();
                    return;
                }
                // An old file at target is deleted first so the rename can take its place; because
                // the body is written under the temporary name, target never holds a partial
                // download.
                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot rename " + temp);
                }
                callback.onFinish(target);
            } catch (IOException e) {
                // On failure the partial file is removed; an IOException caused by cancel()
                // aborting the call is reported as onCancel rather than onError.
                temp.delete();
                if (cancelled) {
                    callback.onCancel();
                } else {
                    callback.onError(e);
                }
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }
}
