/*
 * Turns PictureSelector camera and gallery sessions into file paths, uploaded image strings or
 * upload JSON for the rest of the app. Public entry points wrap RxJava Consumers in Function1
 * callbacks, open a selector through openCamera2, openGallery2 or openGallery3, and attach one of
 * the result listeners. The listener calls processMedia for each selected item, which copies or
 * locates the file on the io scheduler and delivers it on the main thread. The upload variants
 * then pass the file's absolute path to ImageUploader and forward what it emits. The singleton
 * instance and the lazily built selector style are shared by every call, and the static block adds
 * window animations to that style once, when the class loads.
 */
package com.live.play.xinlian.picker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.upload.image.ImageUploader;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.storage.StorageType;
import com.live.play.xinlian.utils.storage.StorageUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.utils.DateUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public final class ImagePicker {
    public static final ImagePicker instance = new ImagePicker();
    /**
     * The style is built on first access by PictureStyleSupplier and then reused, so any change
     * made to it, such as the animation set below, affects every later selector that uses
     * getSelectorStyle.
     */
    private static final Lazy styleLazy = LazyKt.lazy((Function0) PictureStyleSupplier.INSTANCE);

    private ImagePicker() {}

    public final PictureSelectorStyle getSelectorStyle() {
        return (PictureSelectorStyle) styleLazy.getValue();
    }

    static {
        //设置弹出动画
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        // This works because static initializers run in textual order, so instance and styleLazy
        // are already set when the block runs. Moving the block above either field would
        // dereference null.
        instance.getSelectorStyle().setWindowAnimationStyle(windowAnimationStyle);
    }

    /**
     * Static bridge that lets the result listeners reach the private handleMedia; the work runs on
     * the picker that is passed in.
     */
    public static final void processMedia(ImagePicker picker, Context context, LocalMedia localMedia, Function1 onSuccess, Function1 onError, boolean compress) {
        picker.handleMedia(context, localMedia, onSuccess, onError, compress);
    }

    public final void openCamera2(Activity activity, boolean crop, final Function1<? super File, Unit> accept, final Function1<? super Throwable, Unit> onError) {
        // Opens the camera for images only. A SquareCropEngine is attached when crop is true, and
        // the crop engine is null otherwise. Results go to CameraResultListener, which casts the
        // activity to BaseActivity.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).setCropEngine(createCropEngine(crop)).forResult((OnResultCallbackListener) new CameraResultListener(onError, activity, accept));
    }

    /**
     * The 2 bit of mask replaces the count with 1. For example, pickSingleImage passes 0 with mask
     * 2 and gets a single-selection gallery. When that bit is clear, the given count is kept. The
     * last argument is ignored.
     */
    public static void pickImagesDefault(Activity activity, int i, Consumer accept, Consumer exception, int mask, Object unused) {
        if ((mask & 2) != 0) {
            i = 1;
        }
        pickImages(activity, i, accept, exception);
    }

    public static final void pickImages(Activity activity, int i, Consumer<String> accept, Consumer<Throwable> exception) {
        pickImagesWithCrop(activity, false, i, accept, exception);
    }

    /**
     * Opens an image gallery allowing up to i picks, cropped when z is true. Each chosen file's
     * absolute path is delivered to accept separately, so picking several images calls accept
     * several times.
     */
    public static final void pickImagesWithCrop(Activity activity, boolean z, int i, final Consumer<String> accept, final Consumer<Throwable> exception) {
        class PathsSuccessCallback
        extends Lambda implements Function1 {
            PathsSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onFile((File)obj);
                return Unit.INSTANCE;
            }

            public final void onFile(File file) {
                try {
                    accept.accept(file.getAbsolutePath());
                } catch (Throwable th) {
                    // The unchecked generic cast lets a checked exception from Consumer.accept
                    // escape Function1.invoke, which cannot declare it, without being wrapped.
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        class PathsErrorCallback
        extends Lambda implements Function1 {
            PathsErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable)obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable throwable) {
                try {
                    // A closed picker arrives as CancellationException and is dropped here, so
                    // exception only sees other failures.
                    if (!(throwable instanceof CancellationException)) {
                        exception.accept(throwable);
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        instance.openGallery3(activity, z, i, new PathsSuccessCallback(), new PathsErrorCallback());
    }

    public static ImageCompressEngine createCompressEngine(boolean crop) {
        return null;
    }

    /**
     * Creates a new SquareCropEngine for every cropping session, or returns null when crop is
     * false so the selector gets no crop engine.
     */
    public com.luck.O000000o.SquareCropEngine createCropEngine(boolean crop) {
        if (crop) {
            return new com.luck.O000000o.SquareCropEngine();
        }
        return null;
    }

    public final void openGallery2(Activity activity, boolean crop, int maxSelectNum, int mediaType, final Function1<? super File, Unit> accept, final Function1<? super Throwable, Unit> onError) {
        // Lets the caller choose the media type, asks createCompressEngine for the compress
        // engine, and applies the shared style. Results go to GalleryResultListener.
        PictureSelector.create(activity).openGallery(mediaType).setImageEngine(com.luck.O000000o.GlideImageEngine.getInstance()).setCropEngine(createCropEngine(crop)).setMaxSelectNum(maxSelectNum).setCompressEngine((CompressFileEngine) createCompressEngine(true)).setSelectorUIStyle(getSelectorStyle()).forResult((OnResultCallbackListener) new GalleryResultListener(onError, activity, accept));
    }

    public final void openGallery3(Activity activity, boolean crop, int maxSelectNum, final Function1<? super File, Unit> accept, final Function1<? super Throwable, Unit> onError) {
        // Restricted to images, with no compress engine or custom style, and reports through
        // AlbumResultListener. Each gallery-based public helper in this class goes through this
        // method.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(com.luck.O000000o.GlideImageEngine.getInstance()).setCropEngine(createCropEngine(crop)).setMaxSelectNum(maxSelectNum).forResult((OnResultCallbackListener) new AlbumResultListener(onError, activity, accept));
    }

    public final void openCamera3(Activity activity, Function1<? super File, Unit> accept, Function1<? super Throwable, Unit> onError) {
        // Camera shortcut without cropping, used by pickImage.
        openCamera2(activity, false, accept, onError);
    }

    public static final void pickSingleImage(Activity activity, Consumer<String> accept, Consumer<Throwable> exception) {
        pickImagesDefault(activity, 0, accept, exception, 2, null);
    }

    /**
     * Compresses the URIs that PictureSelector hands over using Luban, with 100 passed as the
     * ignoreBy size. Output files are named by buildCompressFileName, and each result is reported
     * back to the selector through CompressCallback.
     */
    public static final class ImageCompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(filePath -> buildCompressFileName(filePath)).setCompressListener(new CompressCallback(call)).launch();
        }

        /**
         * Keeps the source extension, dot included, after a generated name with the prefix CMP_.
         * For example, "/a/b/photo.png" keeps ".png", and a path with no dot gets ".jpg".
         */
        private static final String buildCompressFileName(String filePath) {
            int lastPointIndex;
            String ext;
            lastPointIndex = filePath.lastIndexOf(".");
            if (lastPointIndex != -1) {
                // 获取文件扩展名
                ext = filePath.substring(lastPointIndex);
            } else {
                // 未识别到文件扩展名，则默认为 .JPG 格式
                ext = ".jpg";
            }
            return Intrinsics.stringPlus(DateUtils.getCreateFileName("CMP_"), (Object) ext);
        }
    }

    /**
     * Shows the loading indicator when the context is a BaseActivity, runs compressMedia on the io
     * scheduler, then switches to the main thread so onSuccess and reportError can touch the UI.
     * Each call builds its own Observable, so items from one selection are processed
     * independently.
     */
    private final void handleMedia(Context context, final LocalMedia localMedia, final Function1<? super File, Unit> onSuccess, final Function1<? super Throwable, Unit> onError, final boolean compress) {
        if (context instanceof Activity && (context instanceof BaseActivity)) {
            ((BaseActivity) context).showDefaultLoading();
        }
        io.reactivex.Observable.create(emitter -> compressMedia(compress, localMedia, context, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(file -> invokeCallback(onSuccess, (File) file), e -> reportError(context, onError, (Throwable) e));
    }

    private static final void compressMedia(boolean compress, LocalMedia localMedia, Context context, io.reactivex.ObservableEmitter emitter) {
        String selectedCompressPath;
        // A compress request starts from getCompressPath and a plain one from getPath; a cropped
        // item overrides both with getCutPath. getRealPath is kept separately as name and is used
        // only for the .mp4 checks below.
        if (compress) {
            selectedCompressPath = localMedia.getCompressPath();
        } else {
            selectedCompressPath = localMedia.getPath();
        }
        String name = localMedia.getRealPath();
        if (localMedia.isCut()) {
            selectedCompressPath = localMedia.getCutPath();
        }
        if (TextUtils.isEmpty(selectedCompressPath)) {
            emitter.onError((Throwable) new Exception("file path is empty"));
        }
        ImageUtil.isGif(FileUtil.getExtensionName(selectedCompressPath));
        localMedia.isOriginal();
        // Content URIs that are not videos are copied into a temporary file, so the callback
        // receives a real file path rather than a content URI.
        if (selectedCompressPath.startsWith("content") && !name.endsWith(".mp4")) {
            // copy the content uri into a temporary file
            try {
                Uri uri = Uri.parse(selectedCompressPath);
                InputStream inputStream = context.getContentResolver().openInputStream(uri);

                // The buffer is 8192 bytes, or larger if available() reports more; for example, an
                // available() of 2000 still gives 8192. Since available() is only an estimate, the
                // loop reads until -1 instead of trusting it.
                byte[] buffer = new byte[Math.max(inputStream.available(), 8192)];

                // A fresh UUID in each temporary name keeps repeated picks from overwriting one
                // another's copy.
                String absolutePath = StorageUtil.getWritePath(context, "temp_image_" + StringUtils.get36UUID() + ".jpg", StorageType.TYPE_TEMP);

                File file = new File(absolutePath);
                FileOutputStream fos = new FileOutputStream(file);
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
                fos.close();
                inputStream.close();
                emitter.onNext(file);
                emitter.onComplete();
                if (context instanceof Activity && (context instanceof BaseActivity)) {
                    ((BaseActivity)context).dismissLoading();
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if (context instanceof Activity && (context instanceof BaseActivity)) {
                    ((BaseActivity)context).dismissLoading();
                }
                emitter.onError((Throwable) e);
                return;
            }
        }
        // Videos are returned from their real path, not the selected or cropped one, and the
        // content-URI branch above never copies them.
        if (name.endsWith(".mp4")) {
            if (context instanceof Activity  && (context instanceof BaseActivity)) {
                ((BaseActivity)context).dismissLoading();
            }
            emitter.onNext(new File(name));
            emitter.onComplete();
        } else {
            // Any other item, such as a plain file path or a cropped image, is wrapped as a File
            // as it stands, without checking that it exists.
            emitter.onNext(new File(selectedCompressPath));
            emitter.onComplete();
            if (context instanceof Activity && (context instanceof BaseActivity)) {
                ((BaseActivity)context).dismissLoading();
            }
        }
    }

    private static final void invokeCallback(Function1 accept, File it) {
        accept.invoke(it);
    }

    /**
     * Prints the error and dismisses the indicator, and forwards the error only when onError is
     * non-null; with a null onError the failure is only printed.
     */
    private static final void reportError(Context context, Function1 onError, Throwable it) {
        it.printStackTrace();
        if (context instanceof Activity && (context instanceof BaseActivity)) {
            ((BaseActivity)context).dismissLoading();
        }
        if (onError != null) {
            onError.invoke(it);
        }
    }

    /**
     * Takes one photo without cropping and passes its absolute path to accept. Cancellation is
     * ignored, and any other error is printed and sent to exception.
     */
    public static final void pickImage(Activity activity, final Consumer<String> accept, final Consumer<Throwable> exception) {
        class PathSuccessCallback
        extends Lambda implements Function1 {
            PathSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onFile((File)obj);
                return Unit.INSTANCE;
            }

            public final void onFile(File file) {
                try {
                    accept.accept(file.getAbsolutePath());
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        class PickErrorCallback
        extends Lambda implements Function1 {
            PickErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable)obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                try {
                    if (!(it instanceof CancellationException)) {
                        it.printStackTrace();
                        exception.accept(it);
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        instance.openCamera3(activity, new PathSuccessCallback(), new PickErrorCallback());
    }

    /**
     * Crops only for UploadType.userHead, uploads the captured file with ImageUploader.uploadPic2,
     * and passes the string it emits to accept. Unlike pickImage, cancellation is not filtered, so
     * exception also receives a CancellationException.
     */
    public static final void takeImageOfType(final Activity activity, final UploadType imageType, final Consumer<String> accept, final Consumer<Throwable> exception) {
        boolean crop = imageType == UploadType.userHead;
        class TakenImageSuccessCallback
        extends Lambda implements Function1 {
            TakenImageSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onFile((File)obj);
                return Unit.INSTANCE;
            }

            public final void onFile(File file) {
                ImageUploader.INSTANCE.uploadPic2(activity, file.getAbsolutePath(), imageType).subscribe(s -> deliverPath(accept, (String) s), e -> deliverError(exception, (Throwable) e));
            }

            private static final void deliverPath(Consumer consumer, String path) throws Exception {
                consumer.accept(path);
            }

            private static final void deliverError(Consumer consumer, Throwable e) throws Exception {
                e.printStackTrace();
                consumer.accept(e);
            }
        }

        class TakenImageErrorCallback
        extends Lambda implements Function1 {
            TakenImageErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable)obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                try {
                    it.printStackTrace();
                    exception.accept(it);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        instance.openCamera2(activity, crop, new TakenImageSuccessCallback(), new TakenImageErrorCallback());
    }

    /**
     * Same as pickImageOfType with cropping turned off.
     */
    public static final void pickImageOfTypeDefault(final Activity activity, final UploadType imageType, final Consumer<String> accept, final Consumer<Throwable> exception) {
        pickImageOfType(activity, false, imageType, accept, exception);
    }

    /**
     * Picks one gallery image, cropped when z is true, and uploads it with uploadPic2. Closing the
     * picker reaches exception as a CancellationException.
     */
    public static final void pickImageOfType(final Activity activity, boolean z, final UploadType imageType, final Consumer<String> accept, final Consumer<Throwable> exception) {
        class ImageTypeSuccessCallback
        extends Lambda implements Function1 {
            ImageTypeSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onFile((File)obj);
                return Unit.INSTANCE;
            }

            public final void onFile(File file) {
                ImageUploader.INSTANCE.uploadPic2(activity, file.getAbsolutePath(), imageType).subscribe(s -> deliverPath(accept, (String) s), e -> deliverError(exception, (Throwable) e));
            }

            private static final void deliverPath(Consumer consumer, String path) throws Exception {
                consumer.accept(path);
            }

            private static final void deliverError(Consumer consumer, Throwable e) throws Exception {
                e.printStackTrace();
                consumer.accept(e);
            }
        }

        class ImageTypeErrorCallback
        extends Lambda implements Function1 {
            ImageTypeErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable)obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                try {
                    it.printStackTrace();
                    exception.accept(it);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The maximum selection is fixed at 1, so at most one upload starts per call.
        instance.openGallery3(activity, z, 1, new ImageTypeSuccessCallback(), new ImageTypeErrorCallback());
    }

    /**
     * Same capture and crop rule as takeImageOfType, but uploads with uploadPicInfo and delivers
     * the JSONObject it emits.
     */
    public static final void takeImageJson(final Activity activity, final UploadType imageType, final Consumer<JSONObject> accept, final Consumer<Throwable> exception) {
        boolean crop = imageType == UploadType.userHead;
        class TakenJsonSuccessCallback
        extends Lambda implements Function1 {
            TakenJsonSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onFile((File)obj);
                return Unit.INSTANCE;
            }

            public final void onFile(File file) {
                ImageUploader.INSTANCE.uploadPicInfo(activity, file.getAbsolutePath(), imageType).subscribe(object -> deliverJson(accept, (JSONObject) object), e -> deliverError(exception, (Throwable) e));
            }

            private static final void deliverJson(Consumer consumer, JSONObject path) throws Exception {
                consumer.accept(path);
            }

            private static final void deliverError(Consumer consumer, Throwable e) throws Exception {
                e.printStackTrace();
                consumer.accept(e);
            }
        }

        class TakenJsonErrorCallback
        extends Lambda implements Function1 {
            TakenJsonErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable)obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                try {
                    it.printStackTrace();
                    exception.accept(it);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        instance.openCamera2(activity, crop, new TakenJsonSuccessCallback(), new TakenJsonErrorCallback());
    }

    /**
     * Picks up to i gallery images, cropped when z is true, and uploads each one separately with
     * uploadPicInfo. accept is therefore called once for each successful upload, and exception
     * also receives cancellation.
     */
    public static final void pickImageJson(final Activity activity, boolean z, int i, final UploadType imageType, final Consumer<JSONObject> accept, final Consumer<Throwable> exception) {
        class JsonSuccessCallback
        extends Lambda implements Function1 {
            JsonSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onFile((File)obj);
                return Unit.INSTANCE;
            }

            public final void onFile(File file) {
                ImageUploader.INSTANCE.uploadPicInfo(activity, file.getAbsolutePath(), imageType).subscribe(object -> deliverJson(accept, (JSONObject) object), e -> deliverError(exception, (Throwable) e));
            }

            private static final void deliverJson(Consumer consumer, JSONObject path) throws Exception {
                consumer.accept(path);
            }

            private static final void deliverError(Consumer consumer, Throwable e) throws Exception {
                e.printStackTrace();
                consumer.accept(e);
            }
        }

        class JsonErrorCallback
        extends Lambda implements Function1 {
            JsonErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable)obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                try {
                    it.printStackTrace();
                    exception.accept(it);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        instance.openGallery3(activity, z, i, new JsonSuccessCallback(), new JsonErrorCallback());
    }
}
