/*
 * Loads remote images for HTML text. The two-thread download pool, the main-thread handler and the
 * bitmap cache are static and shared by all instances. The target view, context and listener
 * belong to each instance. Downloads run on the pool, and every cache write and drawable update
 * happens on the main thread.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.LruCache;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image getter for Html.fromHtml: each &lt;img&gt; first gets an empty drawable, the picture is
 * fetched in the background and, once decoded, fills that drawable at the text's line height
 * (keeping its aspect ratio); then the text view is redrawn and the listener told. Fetched
 * pictures are kept in memory, so text bound again (the listener usually rebinds the list) gets
 * them at once and is not reported again.
 */
public class URLImageParser implements Html.ImageGetter {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The limit counts bitmap bytes, because sizeOf reports each bitmap's byte count. A 1000×1000
     * ARGB_8888 bitmap weighs 4,000,000 bytes, so two fit and a third evicts the least recently
     * used.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final TextView target;
    private final Context context;
    private final LoadSuccessListener listener;

    public URLImageParser(TextView target, Context context, LoadSuccessListener listener) {
        this.target = target;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // A blank source, including "null", keeps the empty placeholder, which has zero bounds and
        // draws nothing.
        if (StringUtils.isBlank(source)) {
            return urlDrawable;
        }
        Bitmap cached = CACHE.get(source);
        if (cached != null) {
            fill(urlDrawable, cached);
            return urlDrawable;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = download(source);
            if (bitmap == null) {
                // A failed download leaves the placeholder empty, and the listener is not called.
                return;
            }
            MAIN.post(() -> {
                CACHE.put(source, bitmap);
                fill(urlDrawable, bitmap);
                target.invalidate();
                // invalidate only redraws. Setting the same text again makes the view measure its
                // spans anew, so the new bounds are used.
                target.setText(target.getText());
                if (listener != null) {
                    listener.loadSuccess();
                }
            });
        });
        return urlDrawable;
    }

    /**
     * Sizes the picture to the text's line height, keeping its aspect ratio.
     */
    private void fill(UrlDrawable urlDrawable, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The height is at least 1 pixel. With a 48px line height and a 300×200 picture, the width
        // is 48 * 300 / 200 = 72.
        int height = Math.max(target.getLineHeight(), 1);
        int width = bitmap.getHeight() == 0 ? height : height * bitmap.getWidth() / bitmap.getHeight();
        drawable.setBounds(0, 0, width, height);
        urlDrawable.drawable = drawable;
        // The span measures the placeholder's own bounds; the inner drawable's bounds are where it
        // paints.
        urlDrawable.setBounds(0, 0, width, height);
    }

    private static Bitmap download(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            // Connecting and reading each time out after ten seconds; a timeout lands in the catch
            // and gives null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data that is not an image, which the caller treats
                // like a failed download.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogDataUtils.e("URLImageParser " + source + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface LoadSuccessListener {
        void loadSuccess();
    }

    private static final class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Until the picture arrives, drawing does nothing.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
