/*
 * Lets the user crop a picture from a file path into a square and rotate it in 90-degree steps. It
 * then either uploads the crop or saves it locally, and hands the outcome back to the calling
 * screen as an activity result. onCreate reads the path and flags from the intent before building
 * views, because initView loads the image from that path. Send passes the cropped bitmap to an
 * ImageUploader with a shared completion callback. That callback and the uploader's error listener
 * both post messages to handleMessage, which sets result 1310 on success or 1311 on failure and
 * finishes.
 */
package com.live.play.xinlian.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.ImgCacheUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import id.zelory.compressor.Compressor;

import java.io.File;

import org.json.JSONObject;

@Deprecated
public class CropAndSendImg extends BaseActivity implements View.OnClickListener {
	/**
	 * When false, Send saves the crop locally and returns its path instead of uploading.
	 */
	private boolean needUpload = true;
	private String path = null;
	/**
	 * When true, the source image at path is deleted after a successful upload; a local save
	 * leaves it in place.
	 */
	private boolean needDelete = false;
	private GestureCropImageView cropImageView;
	private OverlayView overlayView;
	private UCropView cropView;
	private TextView btnCancel;
	private TextView btnSend;
	private ImageUploader uploader;
	/**
	 * Taken from the intent; it replaces the uploader's userHead type just before each upload.
	 */
	private UploadType uploadType;
	private UpCompletionHandler uploadHandler;
	/**
	 * Current user's id from preferences, 0 when absent; passed as text to ImgCacheUtil when
	 * saving locally.
	 */
	private long userId3;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			path = bundle.getString("path");
			needDelete = bundle.getBoolean("needDelete", false);
			// The "type" extra must hold an UploadType, or this cast throws ClassCastException.
			uploadType = (UploadType) bundle.get("type");
		}
		setContentView(R.layout.love_activity_crop_send_img);
		setTitleBarVisible(false);
		// Read from the intent itself, so it defaults to true even when there are no extras.
		needUpload = getIntent().getBooleanExtra("needUpload", true);
		// initView needs path already set, since it loads the image from it.
		initView();
		initListener();
		initData();
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
		userId3 = UserInfoSharedPreference.getUserInfoLong(this, "uid", 0L);
		// ImageUploader forwards only errors to this listener, so the result callback does
		// nothing.
		uploader = new ImageUploader(this, new ResultListener() {
			@Override
			public void handleResult(Object data, Object data2, Object msg, Object tag, int requestCode, int identity, int isUpdate,
			                         int actionType) {

			}

			@Override
			public void handleErrorInfo(String info, Object arg1, int errCode, int requestCode, int identity, int actionType) {
				// Only errors of the token request (1204) end the screen with a message. Other errors
				// are dropped and the loading state stays as it is.
				if (uploader.isTokenRequest(requestCode)) {
					Message ms = new Message();
					ms.what = 100000;
					ms.obj = info;
					handler.sendMessage(ms);
				}
			}
		}, UploadType.userHead);
		// Receives the storage service's answer. Success posts what 1 with the response JSON;
		// failure posts what 100000 with the error text, or a fixed message when there is none.
		uploadHandler = new UpCompletionHandler() {

			@Override
			public void complete(String key, ResponseInfo status, JSONObject response) {
				LogDataUtils.printlnData(status.toString());
				if (status.isOK()) {
					LogDataUtils.printlnData(response.toString());
					dismissLoading();
					Message ok = new Message();
					ok.what = 1;
					Bundle da = new Bundle();
					da.putString("json", response.toString());
					ok.setData(da);
					handler.sendMessage(ok);
				} else {
					Message err = new Message();
					err.what = 100000;
					err.obj = status.error == null ? "上传错误" : status.error;
					handler.sendMessage(err);
				}
			}
		};
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message ends the loading state first, whether the upload succeeded or failed.
		dismissLoading();
		switch (msg.what) {
			case 1:
				Intent intent = new Intent();
				Bundle data = msg.getData();
				if (data != null) {
					intent.putExtra("json", data.getString("json"));
				}
				// The upload path returns 1310 with "json", while the local save path returns 1310
				// with "info", so the caller tells them apart by extra.
				setResult(1310, intent);
				dismissLoading();
				// Only the original source file is removed here; the compressed or saved crop is
				// not.
				if (needDelete) {
					File oldFile = new File(path);
					if (oldFile.exists()) {
						oldFile.delete();
					}

				}
				finish();
				break;
			case MSG_ERROR:
				ErliaoApplication.getInstance().showToast((String) msg.obj);
				Intent error = new Intent();
				error.putExtra("msg", (String) msg.obj);
				// Failure returns 1311 with the error text under "msg", after also showing it as a
				// toast.
				setResult(1311, error);
				finish();
				break;
		}
	}

	@Override
	protected void initView() {
		btnCancel = (TextView) findViewById(R.id.cropimg_btn_cancel);
		btnSend = (TextView) findViewById(R.id.cropimg_btn_send);
		btnCancel.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		ImageView rotation = (ImageView) findViewById(R.id.img_iv_rotation);
		rotation.setOnClickListener(this);
		cropView = (UCropView) findViewById(R.id.crop_image);
		cropImageView = cropView.getCropImageView();
		overlayView = cropView.getOverlayView();
		cropImageView.setPadding(0, 0, 0, 0);
		overlayView.setPadding(0, 0, 0, 0);
		cropImageView.setScaleEnabled(true);
		cropImageView.setRotateEnabled(true);
		// Semi-transparent black dims the area outside the crop frame.
		overlayView.setDimmedColor(Color.parseColor("#AA000000"));
		overlayView.setShowCropFrame(true);
		overlayView.setShowCropGrid(false);
		cropImageView.setTransformImageListener(transformListener);
		// A ratio of 1 keeps the crop frame square.
		cropImageView.setTargetAspectRatio(1);
		try {
			// A bad or null path makes loading fail; the exception is only printed and the screen
			// stays open.
			cropImageView.setImageUri(Uri.parse("file://" + path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only load completion is acted on; rotation, scale and failure callbacks do nothing.
	 */
	private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
		@Override
		public void onRotate(float currentAngle) {

		}

		@Override
		public void onScale(float currentScale) {

		}

		@Override
		public void onLoadComplete() {
			// fade the crop view in once the image has loaded
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// The crop view is made visible as the fade-in starts, so it appears together
					// with the animation.
					cropView.setVisibility(View.VISIBLE);
					cropImageView.O00000Oo();

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
			cropView.startAnimation(animation);
		}

		@Override
		public void onLoadFailure(Exception e) {

		}
	};


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.cropimg_btn_cancel:
				dismissLoading();
				finish();
				break;
			case R.id.cropimg_btn_send:
				// The bitmap is the current content of the crop view, with the user's scale and
				// rotation applied.
				Bitmap b = cropImageView.getViewBitmap();
				if (needUpload) {
					File file = FileUtil.saveBitmapToSdCard(b);
					if (file == null) {
						showToast("图片保存失败，请重新尝试");
						return;
					}
					// If compression fails, the uncompressed saved file is uploaded instead.
					File cFile = compressImage(file);
					if (cFile != null) {
						uploadFile(cFile);
					} else {
						uploadFile(file);
					}

				} else {
					// Type 3 is passed through to ImgCacheUtil; a null bitmap yields "" as the
					// returned info.
					String url = saveBitmap(3, b);
					intent.putExtra("info", url);
					setResult(1310, intent);
					dismissLoading();
					finish();
				}
				break;
			case R.id.img_iv_rotation:
				// Each tap adds 90 degrees, so four taps return to the starting angle.
				cropImageView.postRotate(90.0f);

				break;
		}
	}


	/**
	 * Shrinks the image to fit within 960 by 960 pixels. The input file is deleted only after
	 * compression succeeds; any exception returns null and leaves it in place.
	 */
	private File compressImage(File oldFile) {
		try {
			Compressor compressor = new Compressor(this);
			compressor.setMaxWidth(960);
			compressor.setMaxHeight(960);
			File file = compressor.compressToFile(oldFile);
			oldFile.delete();
			return file;
		} catch (Exception e) {

		}
		return null;
	}

	private String saveBitmap(int type, Bitmap b) {
		if (b == null) {
			return "";
		}
		String rt = new ImgCacheUtil("" + userId3).writeBitmapToFile(type, b);
		LogDataUtils.printlnData("rt" + rt);
		return rt;
	}

	private void uploadFile(File file) {
		// Applied before every upload, because the uploader was built with userHead.
		uploader.setUploadType(uploadType);
		if (file == null || !file.exists()) {
			dismissLoading();
			ErliaoApplication.getInstance().showToast("图片处理失败");
		}
		showLoading("图片上传中...", 0);
		uploader.upload(file, uploadHandler);
	}

	/**
	 * Reports the page start and end to Umeng analytics; the calls in onResume and onPause form a
	 * pair.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		/*** SDK 统计 ***/
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		/*** SDK 统计 ***/
		MobclickAgent.onPause(this);
	}
}
