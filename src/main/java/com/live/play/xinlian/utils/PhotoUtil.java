/*
 * Lets an activity get a picture from the gallery or the camera, sends it on to a crop screen or a
 * compress screen, and reports the outcome through OnPhotoResult. The constructor registers this
 * object as a result listener on the BaseActivity, so that activity's result and permission
 * callbacks arrive here, and destory must be called to unregister it. The camera entry points ask
 * for CAMERA and then WRITE_EXTERNAL_STORAGE one request at a time, and onRequestPermissionsResult
 * picks the flow up again after each grant. imagePath and imageUri hold the capture target between
 * launching the camera and reading its result. Gallery and camera results both open CropAndSendImg
 * or CompressImg under request code 1309, whose result code 1310 hands text to onCroped.
 */
package com.live.play.xinlian.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.live.play.xinlian.callback.ActivityResultCallback;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.image.CompressImg;
import com.live.play.xinlian.image.CropAndSendImg;
import com.live.play.xinlian.image.ImageUploader;
import com.live.play.xinlian.image.UploadType;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

import org.json.JSONObject;

/**
 * 从相册选择照片或者拍照 又裁剪
 *
 */
public class PhotoUtil implements ActivityResultCallback {

    /**
     * Request code for the gallery chooser; onActivityResult reads the chosen item from the result
     * Intent's data under this code.
     */
    public static final int PICK = 1001;
    /**
     * Request code for both camera variants; under this code the result is read from imageUri, not
     * from the returned Intent.
     */
    public static final int CAMERA = 1003;

    /**
     * Set each time a gallery or camera launch starts, so only the latest target is kept; the
     * CAMERA result branch depends on it still being set.
     */
    private Uri imageUri;
    /**
     * Becomes null after destory, after which onActivityResult returns false for every request.
     */
    private BaseActivity context;
    private Handler handler;
    private OnPhotoResult callback;

    private String imagePath; // 保存图片的缓存路径
    private boolean needCrop = false; // 默认不需要裁剪
    /**
     * Passed as the "type" extra to both image screens and to ImageUploader; it stays null unless
     * setImageType is called first.
     */
    private UploadType imageType;
    private boolean needUpload = true; // 是否需要上传
    /**
     * Permission request codes matched in onRequestPermissionsResult; they are kept apart from
     * PICK, CAMERA and 1309, which arrive through onActivityResult instead.
     */
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 7001;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 8001;
    public static final int REQUEST_CAMERA = 9001;

    /**
     * Registers with no activity and leaves callback unset, so the launch, upload and result
     * methods need the two-argument constructor.
     */
    public PhotoUtil() {
    }

    /**
     * Registering here is what routes the activity's onActivityResult and
     * onRequestPermissionsResult to this object.
     */
    public PhotoUtil(BaseActivity context, OnPhotoResult callback) {
        this.context = context;
        this.callback = callback;
        context.addResultListener(this);
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (context == null || context.isFinishing())
                    return;

                if (msg.what == 100000) {
                    if (callback != null) {
                        callback.onImageError((String) msg.obj, 0);
                    }
                } else if (msg.what == 1) {
                    if (callback != null) {
                        callback.onPhotoResult(null, (String) msg.obj);
                    }
                }
            }
        };
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public void setImageType(UploadType imageType) {
        this.imageType = imageType;
    }

    public UploadType getImageType() {
        return imageType;
    }

    /**
     * Safe to call more than once: the null check skips the second unregister.
     */
    public void destory() {
        if (context != null) {
            context.removeResultListener(this);
            context = null;
        }
    }

    /**
     * The chosen image comes back under PICK as the result Intent's data; the new timestamp-named
     * cache path in imagePath is also what a later READ_EXTERNAL_STORAGE grant will look up.
     */
    public void getLibraryPhoto(Activity activity) {
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picture.setType("image/*");
        imagePath = FileUtil.getImageCacheDir() + System.currentTimeMillis();
        imageUri = Uri.fromFile(new File(imagePath));
        picture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            // If no app can handle the pick, nothing is started and the callback is never told.
            if (picture.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivityForResult(Intent.createChooser(picture, activity.getString(R.string.select_pic)), PICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a grant lets the flow go on. READ grant: imagePath is turned into a
     * media URI and compressed. CAMERA grant: starts the camera if storage is already granted,
     * otherwise asks for storage and returns false. WRITE grant: always starts startCameraPhoto. A
     * denial shows an alert and returns false.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
            case REQUEST_READ_EXTERNAL_STORAGE:
            case REQUEST_CAMERA: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (requestCode == REQUEST_READ_EXTERNAL_STORAGE) {
                        imageUri = getImageContentUri(imagePath);
                        if (imageUri == null)
                            return false;
                        compressPhotoAndUpload(imageUri);
                        return true;
                    } else if (requestCode == REQUEST_CAMERA) {
                        // Example: with neither permission held, getCameraPhoto asks for 9001; its
                        // grant leads here and asks for 8001; that grant then starts the camera.
                        if (PermissionUtils.hasSelfPermissions(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            startCameraPhoto();
                            return true;
                        } else
                            ActivityCompat.requestPermissions(context,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_WRITE_EXTERNAL_STORAGE);
                    } else if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
                        startCameraPhoto();
                        return true;
                    }
                } else {
                    // Both storage codes share the storage alert text.
                    if (requestCode == REQUEST_READ_EXTERNAL_STORAGE || requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
                        PermissionUtils.showPermissionDialog(ResourceUtils.getString(R.string.alert_READ_EXTERNAL_STORAGE), context);
                    } else if (requestCode == REQUEST_CAMERA) {
                        PermissionUtils.showPermissionDialog(ResourceUtils.getString(R.string.alert_CAMERA), context);
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Needs a non-null callback. A blank path fails at once with a fixed message, and every
     * failure reports status 0.
     */
    public void uploadPic(String path) {
        if (StringUtils.isBlank(path)) {
            callback.onImageError("上传图片错误", 0);
            return;
        }
        File f = new File(path);
        // handleResult is empty, so success reaches the callback only through the completion
        // handler below; this listener reports only errors.
        ImageUploader uploader = new ImageUploader(context, new ResultListener() {
            @Override
            public void handleResult(Object arg0, Object arg1,
                                     Object arg2, Object arg3, int requestCode, int identity,
                                     int isUpdate, int actionType) {
            }

            @Override
            public void handleErrorInfo(String msg, Object arg2, int errCode,
                                        int requestCode, int identity, int actionType) {
                callback.onImageError("上传出错--" + msg, 0);
            }
        }, imageType);
        uploader.upload(f, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the raw response JSON is passed on as a string with a null URI; on
                // failure info.error is used, or an empty string when it is null.
                if (info.isOK()) {
                    callback.onPhotoResult(null, response.toString());
                } else {
                    callback.onImageError(info.error != null ? info.error
                            : "", 0);
                }
            }
        });
    }

    /**
     * Checks CAMERA first and then storage, asking for only the first permission missing; after a
     * grant, onRequestPermissionsResult continues the chain.
     */
    public void getCameraPhoto() {
        if (PermissionUtils.hasSelfPermissions(context, android.Manifest.permission.CAMERA)) {
            if (PermissionUtils.hasSelfPermissions(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                startCameraPhoto();
            else
                ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE);
        } else
            ActivityCompat.requestPermissions(context,
                    new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CAMERA);

    }
    /**
     * Same permission chain, but when a permission had to be requested, the continuation in
     * onRequestPermissionsResult calls startCameraPhoto and not startCameraPhotoFront.
     */
    public void getCameraPhotoFront() {
        if (PermissionUtils.hasSelfPermissions(context, android.Manifest.permission.CAMERA)) {
            if (PermissionUtils.hasSelfPermissions(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                startCameraPhotoFront();
            else
                ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE);
        } else
            ActivityCompat.requestPermissions(context,
                    new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CAMERA);

    }

    /**
     * Each call writes a fresh timestamp-named file path in the image cache dir and keeps it in
     * imagePath and imageUri, which the CAMERA result branch later reads.
     */
    public void startCameraPhoto() {
        Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePath = FileUtil.getImageCacheDir() + System.currentTimeMillis();
        imageUri = Uri.fromFile(new File(imagePath));
        cam.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            if (cam.resolveActivity(context.getPackageManager()) != null)
                context.startActivityForResult(cam, CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCameraPhotoFront() {
        Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePath = FileUtil.getImageCacheDir() + System.currentTimeMillis();
        imageUri = Uri.fromFile(new File(imagePath));
        cam.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // This extra is the only difference from startCameraPhoto.
        cam.putExtra("android.intent.extras.CAMERA_FACING",1);
        try {
            if (cam.resolveActivity(context.getPackageManager()) != null)
                context.startActivityForResult(cam, CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析图片路径后打开裁剪界面
     */
    public void cropPhotoOrUpload(Uri uri, Activity activity) {
        String path;
        if (uri.toString().startsWith("content://")) {
            path = FileUtil.getRealPathFromURI(uri, activity);
        } else {
            path = uri.getPath();
        }
        if (StringUtils.isBlank(path)) {
            return;
        }
        Intent croper = new Intent(activity, CropAndSendImg.class);
        croper.putExtra("path", path);
        croper.putExtra("type", imageType);
        croper.putExtra("needUpload", needUpload);
        activity.startActivityForResult(croper, 1309);
    }

    /**
     * This class ignores the boolean from onPhotoResult, always passes 0 as the error status, and
     * gives onCroped either the "json" or the "info" extra.
     */
    public interface OnPhotoResult {
        boolean onPhotoResult(Uri uri, String response);

        void onImageError(String response, int status);

        void onCroped(String json);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (context == null)
            return false;
        switch (requestCode) {
            case PICK:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null)
                        return false;
                    if (needCrop)
                        cropPhotoOrUpload(uri, this.context);
                    else
                        compressPhotoAndUpload(uri);
                }
                return true;
            case CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageUri == null)
                        return false;
                    if (needCrop)
                        cropPhotoOrUpload(imageUri, context);
                    else
                        compressPhotoAndUpload(imageUri);
                }
                return true;
            case 1309:
                // Any result code other than 1310 is dropped silently. needUpload is read now, not
                // at launch, so changing it in between changes which extra is read.
                if (resultCode == 1310) {
                    if (needUpload)
                        callback
                                .onCroped(data.getStringExtra("json"));
                    else
                        callback
                                .onCroped(data.getStringExtra("info"));
                }
                return true;

        }
        return false;
    }

    /**
     * Mirrors cropPhotoOrUpload but opens CompressImg from the registered activity; its result
     * also comes back under 1309.
     */
    private void compressPhotoAndUpload(Uri uri) {
        String path;
        if (uri.toString().startsWith("content://")) {
            path = FileUtil.getRealPathFromURI(uri, context);
        } else {
            path = uri.getPath();
        }
        if (StringUtils.isBlank(path)) {
            return;
        }
        Intent croper = new Intent(context, CompressImg.class);
        croper.putExtra("path", path);
        croper.putExtra("type", imageType);
        croper.putExtra("needUpload", needUpload);
        context.startActivityForResult(croper,
                1309);
    }

    private Uri getImageContentUri(String path) {
        String filePath = path;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(
                        Uri.parse("content://media/external/images/media"), "" + id);
            } else {
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            // A SecurityException also shows the storage alert; every failure returns null, and
            // the caller then reports false.
            if (e instanceof SecurityException)
                PermissionUtils.showPermissionDialog(ResourceUtils.getString(R.string.alert_READ_EXTERNAL_STORAGE), context);
            return null;
        } finally {
            // Runs on every path, including the early returns above, so the cursor is always
            // handed to close.
            CommTool.close(cursor);
        }
    }
}
