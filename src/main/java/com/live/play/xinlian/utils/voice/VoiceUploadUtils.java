/*
 * Uploads a recorded voice file through ImageUploader with a Qiniu completion handler, and reports
 * the resulting URL, or an error message, to a listener along with the clip's second count.
 * upLoadFile passes the type and seconds to the uploader and starts the upload. Either the
 * completion handler or the uploader's error callback clears the busy flag before it notifies the
 * listener. That isUploading flag refuses any new upload until one of those callbacks has run.
 */
package com.live.play.xinlian.utils.voice;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.image.ImageUploader;
import com.live.play.xinlian.utils.LogDataUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

import org.json.JSONObject;

public class VoiceUploadUtils {

	private UpCompletionHandler jsonObjectRet;
	private ImageUploader uploadMultiMedia;

	private UploadType mType;
	
	private UploadListener uploadListener;
	
	private String filePath;
	private int second;
	
	/**
	 * Cleared only in uploadSuccess or uploadFailed, so if neither callback fires every later
	 * upload is refused.
	 */
	private boolean isUploading;

	public VoiceUploadUtils( UploadType type,UploadListener uploadListener) {
		this.mType = type;
		this.uploadListener = uploadListener;
		initUpCompletionHandler();
	}

	/**
	 * The flag is cleared before the listener runs, so the listener can start another upload from
	 * inside its callback.
	 */
	private void uploadSuccess(String url) {
		isUploading = false;
		uploadListener.uploadSuccess(url,second);
	}

	private void uploadFailed(String msg) {
		isUploading = false;
		uploadListener.uploadFailed(msg);
	}

	private void initUpCompletionHandler() {
		uploadMultiMedia = new ImageUploader(
				ErliaoApplication.getInstance(), new ResultListener() {

					// Left empty, so through this listener only handleErrorInfo can end an upload.
					@Override
					public void handleResult(Object object,
							Object groupInfo, Object message,
							Object msgDatas, int requestCode, int identity, int isUpdate, int actionType) {
					}

					@Override
					public void handleErrorInfo(String object,
							Object js, int errCode, int requestCode, int identity, int actionType) {
						// Only codes the uploader treats as failures end the upload
						if (uploadMultiMedia.isTokenRequest(requestCode)) {
							uploadFailed(object);
						}
					}
				}, mType);
		jsonObjectRet = new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info,
					JSONObject response) {

				LogDataUtils.printlnData(info.toString());

				if (info.isOK()) {
					LogDataUtils.printlnData(response.toString());
					// A response with no "data" object or no "url" field still counts as success,
					// and the listener gets an empty URL.
					JSONObject data= response.optJSONObject("data");
					String retJaon = data!=null?data.optString("url",""):"";

					uploadSuccess(retJaon);
				} else {
					// Uses a fixed message when the SDK supplies no error text.
					uploadFailed(info.error == null ? "上传错误" : info.error);
				}
			}
		};
	}
	
	public boolean isUploading() {
		return isUploading;
	}

	public void upLoadFile(String filePath, int second) {

		// A call made during an active upload only shows a toast, and its path and seconds are
		// dropped.
		if(isUploading){
			ErliaoApplication.getInstance().showToast("正在上保存，请稍后再试");
			return;
		}
		this.filePath = filePath;
		this.second = second;
		isUploading = true;
		// The type and seconds are set on the uploader on every call, before the upload starts.
		uploadMultiMedia.setUploadType(mType);
		uploadMultiMedia.setSecond(second);
		File file = new File(filePath);
		uploadMultiMedia.upload(file, jsonObjectRet);
	}

	public static interface UploadListener{
		void uploadSuccess(String url,int second);

		void uploadFailed(String object);
	}
	
}
