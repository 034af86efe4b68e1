// Stand-in for Qiniu's UploadManager: an upload lands in the app's files dir (qiniu/<key>) instead
// of Qiniu's storage. It answers, on the main thread, the key (the file's SHA-1 when none is
// given) and a response with key, hash, size and data.url (the landed file's URI). When the token's
// put policy names a callbackUrl, the file's key, hash, size, URI and the "x:" variables are posted
// there as JSON and the callback's reply is the response, as Qiniu does (status 579 if it fails).
// A missing token or file fails as Qiniu's SDK does.
package com.qiniu.android.storage;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

public final class UploadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The zone in this configuration is never read here, while Qiniu's manager uses it to choose
     * the upload hosts.
     */
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(() -> {
            Result result = upload(file, key, token, options);
            if (completionHandler != null) {
                MAIN.post(() -> completionHandler.complete(result.key, result.info, result.response));
            }
        }, "qiniu-upload").start();
    }

    private Result upload(File file, String key, String token, UploadOptions options) {
        // Any non-empty token passes this check, while Qiniu's SDK first parses the token into its
        // parts and fails a malformed one as invalid.
        if (token == null || token.isEmpty()) {
            return new Result(key, new ResponseInfo(ResponseInfo.INVALID_TOKEN, "invalid token", null), null);
        }
        if (file == null || !file.isFile() || file.length() == 0) {
            return new Result(key, new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "file not exist or empty", null), null);
        }
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            return new Result(key, new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user", null), null);
        }
        try {
            String hash = sha1(file);
            String name = key == null || key.isEmpty() ? hash : key;
            Application app = ActivityThread.currentApplication();
            File dir = new File(app.getFilesDir(), "qiniu");
            File target = new File(dir, name);
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            copy(file, target);
            // Progress comes only once, at 1.0, on the upload thread after the copy, while Qiniu's
            // SDK reports it in steps as the data is sent.
            if (options != null && options.progressHandler != null) {
                options.progressHandler.progress(name, 1.0);
            }
            JSONObject data = new JSONObject();
            data.put("key", name);
            data.put("url", Uri.fromFile(target).toString());
            JSONObject response = new JSONObject();
            response.put("key", name);
            response.put("hash", hash);
            response.put("fsize", target.length());
            response.put("data", data);
            String callbackUrl = callbackUrl(token);
            if (callbackUrl != null) {
                // This body is always the same JSON fields, while Qiniu's server builds the
                // callback body from the put policy's callbackBody and callbackBodyType.
                JSONObject body = new JSONObject();
                body.put("key", name);
                body.put("hash", hash);
                body.put("fsize", target.length());
                body.put("url", data.getString("url"));
                if (options != null) {
                    for (Map.Entry<String, String> e : options.params.entrySet()) body.put(e.getKey(), e.getValue());
                }
                try {
                    response = post(callbackUrl, body);
                } catch (IOException | JSONException e) {
                    return new Result(name, new ResponseInfo(579, "callback failed: " + e, target.getAbsolutePath()), null);
                }
            }
            return new Result(name, new ResponseInfo(200, null, target.getAbsolutePath()), response);
        } catch (IOException | JSONException | NoSuchAlgorithmException e) {
            return new Result(key, new ResponseInfo(ResponseInfo.LOCAL_IO_ERROR, e.toString(), null), null);
        }
    }

    /** The callbackUrl of the put policy, the token's last ":" part (URL-safe Base64 JSON), or null. */
    private static String callbackUrl(String token) {
        try {
            String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)),
                    StandardCharsets.UTF_8);
            String url = new JSONObject(policy).optString("callbackUrl", "");
            return url.isEmpty() ? null : url;
        } catch (IllegalArgumentException | JSONException notAPolicy) {
            return null;
        }
    }

    private static JSONObject post(String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String sha1(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static final class Result {
        final String key;
        final ResponseInfo info;
        final JSONObject response;

        Result(String key, ResponseInfo info, JSONObject response) {
            this.key = key;
            this.info = info;
            this.response = response;
        }
    }
}
