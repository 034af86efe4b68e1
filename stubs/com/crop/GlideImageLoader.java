// Stand-in for the in-house image loader that the app hands to Qiyu (com.crop, no published
// artifact): loads a file or http(s) image, scaled down to about the asked size, with
// BitmapFactory; the asynchronous load answers on the main thread.
package com.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GlideImageLoader implements UnicornImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            return decode(uri, width, height);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        new Thread(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = decode(uri, width, height);
            } catch (IOException e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Throwable failure = error != null ? error : new IOException("cannot decode " + uri);
            MAIN.post(() -> {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onLoadComplete(result);
                } else {
                    listener.onLoadFailed(failure);
                }
            });
        }, "image-load").start();
    }

    private Bitmap decode(String uri, int width, int height) throws IOException {
        byte[] data = read(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private byte[] read(String uri) throws IOException {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        InputStream in;
        if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(parsed.getPath());
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = context.getContentResolver().openInputStream(parsed);
        } else {
            in = new URL(uri).openStream();
        }
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
