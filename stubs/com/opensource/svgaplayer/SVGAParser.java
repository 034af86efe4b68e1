// Stand-in for SVGAPlayer's SVGAParser: reads an animation file from the assets or a stream on a
// worker thread and answers onComplete with its bytes (onError when it cannot be read or is
// empty) on the main thread. Nothing is decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCallback callback) {
        final Context ctx = context;
        new Thread(() -> {
            if (ctx == null) {
                answer(null, callback);
                return;
            }
            try (InputStream in = ctx.getAssets().open(name)) {
                answer(read(in), callback);
            } catch (IOException e) {
                answer(null, callback);
            }
        }, "svga-parse").start();
    }

    /**
     * cacheKey is ignored here, so every call reads the stream again; in SVGAPlayer the key names
     * the cache entry of the decoded file.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCallback callback, boolean closeInputStream) {
        new Thread(() -> {
            byte[] data = null;
            try {
                data = read(inputStream);
            } catch (IOException ignored) {
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            answer(data, callback);
        }, "svga-parse").start();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(byte[] data, ParseCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (data != null && data.length > 0) {
                callback.onComplete(new SVGAVideoEntity(data));
            } else {
                callback.onError();
            }
        });
    }

    public interface ParseCallback {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface ParseCompletion extends ParseCallback {
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return SHARED;
        }
    }
}
