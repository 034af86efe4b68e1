/*
 * Loads a picture from the path extra as a downsampled RGB_565 bitmap and shows it, letting the
 * user rotate it in 90-degree steps. On submit, a background thread runs a filter on it, writes
 * the result through an image cache helper keyed by getUserId2(), and then either uploads the file
 * or returns its path. The worker thread and the upload callbacks only post Message objects to
 * handler, and onMessageReceived turns them into activity results: 1310 for success, 1311 with a
 * msg extra for errors, and 604 for cancel, each followed by finish.
 */
package com.live.play.xinlian.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.image.filter.ImageFilter;
import com.live.play.xinlian.image.filter.ImageFilterFactory;
import com.live.play.xinlian.utils.ImgCacheUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class CompressImg extends BaseActivity implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Rotation replaces this bitmap, and processing starts from whatever it holds at the moment of
     * submit.
     */
    private Bitmap originalBitmap;
    private Bitmap processedBitmap;
    private ImageFilter imageFilter;
    public static int maxWidth = 640;
    public static int maxHeight = 640;
    /**
     * 200 KB threshold that drives the sample size chosen in loadSourceBitmap. It is public
     * static, so changing it affects decoding for every later instance.
     */
    public static int maxFileSize = 200 * 1024;
    /**
     * Created once in initData and started on submit; a Thread object can only be started once.
     */
    private Thread processThread;
    /**
     * True means the processed file is uploaded; false means its cached path is returned to the
     * caller instead.
     */
    private boolean needUpload;
    private ImageUploader imageManager;
    private UploadType imageType;
    private UpCompletionHandler uploadHandler;

    @Override
    protected int getLayoutId() {
        // The layout is set explicitly with setContentView in onCreate rather than through this
        // id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decoding happens before any layout is set, so a missing or undecodable path finishes
        // with result 1311 and a msg extra without ever showing the screen.
        if (!loadSourceBitmap()) {
            Intent mIntent = new Intent();
            mIntent.putExtra("msg", "处理照片出错");
            setResult(1311, mIntent);
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        // extras is never null at this point, because loadSourceBitmap returns false when there is
        // no path extra. needUpload defaults to true when that extra is absent.
        if (extras != null) {
            needUpload = extras.getBoolean("needUpload", true);
            imageType = (UploadType) extras.get("type");
        }
        setContentView(R.layout.love_activity_compressimg);
        // initHandler runs before initListeners and initData, whose callbacks and worker thread
        // all post to handler. imageType must also be read before this point, because
        // initListeners hands it to the uploader.
        initHandler();
        initListeners();

        setStatusBarCompat(false);

        // initData runs after setContentView because it looks up views with findViewById.
        initData();
    }


    @Override
    protected void initListeners() {

        imageManager = new ImageUploader(this, new ResultListener() {
            @Override
            public void handleResult(Object from, Object to, Object content, Object object, int requestCode, int identity, int isUpdate, int actionType) {
            }

            @Override
            public void handleErrorInfo(String desc, Object object, int errCode, int requestCode, int identity, int actionType) {
                // Only failures of the token request are forwarded as error messages; errors from
                // any other request are ignored here.
                if (imageManager.isTokenRequest(requestCode)) {
                    Message mess = new Message();
                    mess.what = 100000;
                    mess.obj = desc;
                    handler.sendMessage(mess);
                }
            }
        }, imageType);

        uploadHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo status, JSONObject response) {

                LogDataUtils.printlnData(status.toString());

                // A successful upload posts what 1 with the response JSON string under json. A
                // failed one posts 100000 with the SDK's error text, or a fallback message when
                // that text is null.
                if (status.isOK()) {
                    LogDataUtils.printlnData(response.toString());
                    Message message = new Message();
                    message.what = 1;
                    Bundle data = new Bundle();
                    data.putString("json", response.toString());
                    message.setData(data);
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 100000;
                    message.obj = status.error == null ? "上传错误" : status.error;
                    handler.sendMessage(message);
                }

            }
        };
    }


    @Override
    protected void initData() {
        showOriginalImage();
        ((TextView) findViewById(R.id.compress_tv_cancel))
                .setOnClickListener(this);
        ((TextView) findViewById(R.id.compress_tv_submit))
                .setOnClickListener(this);

        ((ImageView) findViewById(R.id.compress_iv_turn)).setOnClickListener(this);

        // The filter is assigned here, before any click can reach rotateBitmap or startProcessing.
        imageFilter = ImageFilterFactory.getFilter();
        processThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The worker starts from a bitmap created from the current originalBitmap, so any
                // rotation applied before submit is included in the output.
                processedBitmap = Bitmap.createBitmap(originalBitmap);
                Bitmap temp = imageFilter.process(processedBitmap);
                processedBitmap = temp;
                ImgCacheUtil cacheUtil = new ImgCacheUtil("" + getUserId2());
                // A null or recycled filter result and an empty returned path both end in
                // initDefault, which posts the generic processing error.
                if (processedBitmap != null && !processedBitmap.isRecycled()) {
                    String filepath = cacheUtil.writeBitmapToFile(3, processedBitmap);
                    if (filepath.equals("")) {
                        initDefault();
                    } else {
                        Message message = new Message();
                        // what 100 carries the written file path to onMessageReceived.
                        message.what = 100;
                        message.obj = filepath;
                        handler.sendMessage(message);
                    }
                } else {
                    initDefault();
                }
            }
        };
    }


    private void initDefault() {
        Message message = new Message();
        message.what = 100000;
        message.obj = "图片处理错误";
        handler.sendMessage(message);
    }

    @Override
    public void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        Intent returnIntent = new Intent();
        switch (message.what) {
            // Error path: the text is shown as a toast, returned as the msg extra with result
            // 1311, and the activity finishes.
            case MSG_ERROR:
                ErliaoApplication.getInstance().showToast((String) message.obj);
                Intent intent = new Intent();
                intent.putExtra("msg", (String) message.obj);
                setResult(1311, intent);
                finish();

                break;
            case 1:
                // Upload finished: the response JSON is returned with 1310. The json extra is
                // added only when the message carries a data bundle.
                Intent mIntent = new Intent();
                Bundle data = message.getData();
                if (data != null) {
                    mIntent.putExtra("json", data.getString("json"));
                }
                setResult(1310, mIntent);
                dismissLoading();
                finish();
                break;
            case 100:
                // Processed file ready: it is uploaded when needUpload is set; otherwise its path
                // is returned under info with result 1310.
                String towFile = (String) message.obj;
                if (needUpload) {
                    uploadFile(new File(towFile));
                } else {
                    dismissLoading();
                    returnIntent.putExtra("info",
                            towFile);
                    setResult(1310, returnIntent);
                    dismissLoading();
                    finish();
                }
            default:
                break;
        }
    }

    private void uploadFile(File mFile) {
        // The upload type is set again right before each upload. The result arrives later through
        // uploadHandler, not from this call.
        imageManager.setUploadType(imageType);
        if (mFile == null || !mFile.exists()) {
            dismissLoading();
            ErliaoApplication.getInstance().showToast("图片处理失败");
        }

        showLoading("图片上传中...",0);
        imageManager.upload(mFile, uploadHandler);
    }


    private void showOriginalImage() {
        imageView = (ImageView) findViewById(R.id.compress_img);
        imageView.setImageBitmap(originalBitmap);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();// 创建Intent对象
        Bitmap tempBitmap;
        switch (v.getId()) {
            case R.id.compress_tv_cancel:// 如果点击了“取消”按钮
                // Cancel returns result 604 with info set to 9 and does no processing.
                intent.putExtra("info", 9);
                setResult(604, intent);
                finish();
                break;
            case R.id.compress_tv_submit:
                startProcessing();
                break;
            case R.id.compress_iv_turn:
                // Each tap rotates the current bitmap by another 90 degrees and replaces
                // originalBitmap, so three taps give 270 degrees. Later rotations and processing
                // build on the rotated image.
                tempBitmap = rotateBitmap(originalBitmap, 90);
                originalBitmap = tempBitmap;
                imageView.setImageBitmap(originalBitmap);
            default:
                break;
        }
    }

    /**
     * 旋转图片
     *
     * @param mBitmap
     * @param rotateDegree
     * @return
     */
    private Bitmap rotateBitmap(Bitmap mBitmap, int rotateDegree) {
        mBitmap = imageFilter.rotate(mBitmap, rotateDegree);
        return mBitmap;
    }

    private void startProcessing() {
        showLoading("正在处理图片",R.string.loading_data);
        try {
            // A second submit would try to start the same thread again. The exception that raises
            // is caught here, leaving only the loading indicator shown.
            processThread.start();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean loadSourceBitmap() {
        Bundle extras = getIntent().getExtras();
        boolean needDelete = false;
        String path = null;
        if (extras != null) {
            path = extras.getString("path");
            needDelete = extras.getBoolean("needDelete", false);
        }
        if (path != null) {
            try {
                FileInputStream in = new FileInputStream(path);
                // available() serves as the file-size estimate for choosing the sample size.
                int len = in.available();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                int de = 1;
                long mm = Runtime.getRuntime().freeMemory();
                // Files up to four times maxFileSize (819,200 bytes) decode at full size. For a
                // 2,048,000-byte file, len / maxFileSize is 10 and the square root truncates to 3.
                // If len / 3 * 5, about 3.4 million, exceeds the free heap, the factor rises to 4.
                if (len > maxFileSize * 4) {
                    de = (int) Math.sqrt(len / maxFileSize);
                    if (len / de * 5 > mm) {
                        de++;
                    }
                }
                options.inSampleSize = de;

                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap == null) {
                    ErliaoApplication.getInstance().showToast("图片处理出错");
                    return false;
                }
                originalBitmap = bitmap;
                // The source file is deleted only after a successful decode, and only when
                // needDelete was passed as true.
                if (needDelete) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        // Without a path extra nothing is decoded, originalBitmap stays null, and this returns
        // false.
        return originalBitmap != null;
    }

}
