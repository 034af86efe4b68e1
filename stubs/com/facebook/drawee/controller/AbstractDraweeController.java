// Stand-in for Fresco's AbstractDraweeController: loads the image from a file or an http(s)
// address on a worker thread with BitmapFactory (no native decoder, animations show their first
// frame) and reports submit / final image / failure / release to its listener on the main thread.
package com.facebook.drawee.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class AbstractDraweeController implements DraweeController {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String id = "controller_" + IDS.incrementAndGet();
    private final Uri uri;
    private final boolean autoPlayAnimations;
    private final ControllerListener<? super ImageInfo> listener;
    private volatile boolean released;

    public AbstractDraweeController(Uri uri, boolean autoPlayAnimations, ControllerListener<? super ImageInfo> listener) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public boolean isAutoPlayAnimations() {
        return autoPlayAnimations;
    }

    /** Called by the view the controller is set on. */
    public void attach(final ImageView view) {
        released = false;
        if (listener != null) {
            listener.onSubmit(id, null);
        }
        new Thread(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = decode(uri);
                if (bitmap == null) {
                    error = new IllegalArgumentException("cannot decode " + uri);
                }
            } catch (Throwable t) {
                error = t;
            }
            final Bitmap result = bitmap;
            final Throwable failure = error;
            MAIN.post(() -> {
                if (released) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                    if (listener != null) {
                        // The Animatable passed here is always null, so autoPlayAnimations has no
                        // effect; Fresco passes an Animatable for animated images.
                        listener.onFinalImageSet(id, new Info(result.getWidth(), result.getHeight()), null);
                    }
                } else if (listener != null) {
                    listener.onFailure(id, failure);
                }
            });
        }, "drawee-load").start();
    }

    /** Called when the view drops this controller. */
    public void detach() {
        if (!released) {
            released = true;
            if (listener != null) {
                listener.onRelease(id);
            }
        }
    }

    /**
     * Only file paths and addresses that java.net.URL can open are read here. Fresco also loads
     * content:, asset: and res: URIs, but here URL rejects those schemes, and they end in
     * onFailure.
     */
    private static Bitmap decode(Uri uri) throws Exception {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }

    private static final class Info implements ImageInfo {
        private final int width;
        private final int height;

        Info(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }
}
