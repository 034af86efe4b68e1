/*
 * Turns callback-based image uploads into RxJava Observables through a single shared instance.
 * Both public methods return an immediate error for a null or empty path. Otherwise they defer to
 * Observable.create, so each subscription builds a new image.ImageUploader with the given context
 * and upload type and starts uploading the file. uploadPicInfo emits the raw JSON response, while
 * uploadPic2 extracts the url string from its data object, and failures reach the subscriber
 * through onError.
 */
package com.live.play.xinlian.upload.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.image.UploadType;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ImageUploader {
    public static final ImageUploader INSTANCE = new ImageUploader();

    private ImageUploader() {
    }

    @NotNull
    public final Observable<JSONObject> uploadPicInfo(@NotNull Context context, final String filePath, @NotNull final UploadType imageType) {
        // TextUtils.isEmpty is true for both null and an empty string, so either path yields an
        // error Observable and no upload starts.
        if (TextUtils.isEmpty(filePath)) {
            Observable<JSONObject> error = Observable.error(new Throwable("上传图片错误"));
            return error;
        }
        // Observable.create runs the lambda on every subscription, so nothing uploads until
        // something subscribes, and two subscribers start two separate uploads.
        Observable<JSONObject> observable = Observable.create(emitter -> startUploadInfo(filePath, context, imageType, emitter));
        return observable;
    }

    private static final void startUploadInfo(String filePath, Context context, UploadType imageType, final ObservableEmitter<JSONObject> emitter) {
        File file = new File(filePath);
        // Error reports from the uploader's ResultListener become onError with the message
        // prefixed; handleResult is left empty, so results arrive only through the upload callback
        // below.
        com.live.play.xinlian.image.ImageUploader uploadMultiMedia = new com.live.play.xinlian.image.ImageUploader(context, new ResultListener() {
            @Override
            public void handleErrorInfo(String errorMsg, Object arg2, int errCode, int requestCode, int identity, int actionType) {
                emitter.onError(new Throwable("上传出错--" + errorMsg));
            }

            @Override
            public void handleResult(Object result1, Object result2, Object result3, Object result4, int requestCode, int identity, int isUpdate, int actionType) {
            }
        }, imageType);
        uploadMultiMedia.upload(file, (key, info, response) -> emitUploadInfo(emitter, key, info, response));
    }

    private static final void emitUploadInfo(ObservableEmitter<JSONObject> emitter, String key, ResponseInfo info, JSONObject response) {
        // On success the response JSON is emitted unchanged; otherwise info.error becomes the
        // error message.
        if (info.isOK()) {
            emitter.onNext(response);
        } else {
            emitter.onError(new Throwable(info.error));
        }
    }

    @NotNull
    public final Observable<String> uploadPic2(@NotNull Context context, final String filePath, @NotNull final UploadType imageType) {
        if (TextUtils.isEmpty(filePath)) {
            Observable<String> error = Observable.error(new Throwable("上传图片错误"));
            return error;
        }
        Observable<String> observable = Observable.create(emitter -> startUploadPic(filePath, context, imageType, emitter));
        return observable;
    }

    private static final void startUploadPic(String filePath, Context context, UploadType imageType, final ObservableEmitter<String> emitter) {
        File file = new File(filePath);
        final com.live.play.xinlian.image.ImageUploader uploadMultiMedia = new com.live.play.xinlian.image.ImageUploader(context, new ResultListener() {
            @Override
            public void handleErrorInfo(String errorMsg, Object arg2, int errCode, int requestCode, int identity, int actionType) {
                emitter.onError(new Throwable("上传出错--" + errorMsg));
            }

            @Override
            public void handleResult(Object result1, Object result2, Object result3, Object result4, int requestCode, int identity, int isUpdate, int actionType) {
            }
        }, imageType);
        // The response is checked step by step: it must have a data object, that object must have
        // url, and the url must not be blank. For example, {"data":{"url":" "}} passes the first
        // two checks and fails at the blank check with "url returned is blank."
        uploadMultiMedia.upload(file, (key, info, response) -> {
            try {
                if (info.isOK()) {
                    Log.d("File", "uploadPic() called with: key = " + key + ", info = " + info + ", response = " + response);
                    if (!response.has("data")) {
                        emitter.onError(new Throwable("no data return."));
                        return;
                    }
                    JSONObject data = response.getJSONObject("data");
                    if (!data.has("url")) {
                        emitter.onError(new Throwable("no url return."));
                        return;
                    }
                    String returnUrl = data.getString("url");
                    if (StringsKt.isBlank(returnUrl)) {
                        emitter.onError(new Throwable("url returned is blank."));
                        return;
                    }
                    emitter.onNext(returnUrl);
                    uploadMultiMedia.cancel();
                    return;
                }
                emitter.onError(new Throwable(info.error));
            } catch (Throwable th) {
                // A JSONException, for example when data holds a non-object value, is rethrown as
                // is rather than passed to onError.
                throw sneakyThrow(th);
            }
        });
    }

    // Passes checked exceptions (e.g. JSONException) on unchecked, as the upload callback cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
