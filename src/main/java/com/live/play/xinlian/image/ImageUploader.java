/*
 * Uploads one file to Qiniu storage in two steps: a token request, then the put itself. upload
 * stores the file and completion callback in fields and asks the server for a token under request
 * code 1204. handleResult gets the token, file name and path prefix, builds the x: custom
 * parameters and posts the storage key to a main-looper handler, which calls UploadManager.put.
 * Because file, callback, token and params live in fields, one instance carries one upload at a
 * time. Errors go to the caller's listener; the storage result goes straight to the completion
 * callback.
 */
package com.live.play.xinlian.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.http.handler.UploadTokenCallback;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader implements ResultListener {
	private ResultListener listener;
	private Handler handler;
	private Map<String, String> params = new HashMap<String, String>();
	UploadManager manager;
	private UploadType uploadType;
	/**
	 * Length sent as x:second, only for the three voice types.
	 */
	private int second;
	private long userId;
	private String token;
	private File file;
	private UpCompletionHandler completionHandler;
	private String loginKey;
	/**
	 * Sent as x:toUid, only for sendPic.
	 */
	private long toUid;

	public ImageUploader(Context context, ResultListener listener, UploadType type) {
		this.listener = listener;
		this.userId = UserInfoSharedPreference.getUserInfoLong(context, "uid", 0L);
		this.loginKey = UserInfoSharedPreference.getUserInfoString(context, "loginKey", "");
		this.uploadType = type;
		Configuration config = new Configuration.Builder()
				// 设置区域，指定不同区域的上传域名、备用域名、备用IP。
				.zone(com.qiniu.android.common.FixedZone.zone0)
				.build();
		manager = new UploadManager(config);
		// Runs on the main looper, so the put starts on the main thread once the token has
		// arrived.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1204) {
					String uploadTo = (String) msg.obj;
					// Sends the custom parameters with no MIME type, no CRC check and no progress
					// or cancel handler.
					UploadOptions info = new UploadOptions(params, null, false, null, null);
					manager.put(file, uploadTo, token, completionHandler, info);
				}
			}
		};
	}

	public void setSecond(int len) {
		this.second = len;
	}

	public void setUploadType(UploadType mUploadType) {
		this.uploadType = mUploadType;
	}

	/**
	 * Drops only messages still queued on this handler. A token already received but not yet
	 * posted will not start a put; a put already handed to the manager continues.
	 */
	public void cancel() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}


	public void upload(File file, UpCompletionHandler handler) {
		doUpload(file, handler);
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	/**
	 * A second call before the token returns overwrites file and callback, so the first upload's
	 * file is never sent.
	 */
	private void doUpload(File file, UpCompletionHandler handler) {
		this.file = file;
		this.completionHandler = handler;
		new UploadTokenCallback(this, 1204, ApiUrls.qiniuTokenUrl)
				.sendWithType(uploadType, userId);
	}

	/**
	 * Every listed case appends the enum name, so the result equals uploadType.name(); for
	 * example, sendPic gives "sendPic".
	 */
	public String getTypeKey() {
		String typeKey = "";
		switch (uploadType) {
			case userHead://用户头像
				typeKey += uploadType.name();
				break;
			case userBg://个人空间背景
				typeKey += uploadType.name();
				break;
			case sendPic://发送的图片
				typeKey += uploadType.name();
				break;
			case feedback://用户反馈类型
				typeKey += uploadType.name();
				break;
			case check://用户认证类型
				typeKey += uploadType.name();
				break;
			case sendVoice://用户发送语音
				typeKey += uploadType.name();
				break;
			case userVoice://用户语音介绍
				typeKey += uploadType.name();
				break;
			case sayHiVoice://打招呼语音
				typeKey += uploadType.name();
				break;
			case zone://个人语音视频
				typeKey += uploadType.name();
				break;
			case card://电子名片
				typeKey += uploadType.name();
				break;
			case greetVoice: //用户打招呼的语音
				typeKey += uploadType.name();
				break;
			default:
				break;
		}
		return typeKey;
	}

	@Override
	public void handleResult(Object data, Object data2, Object msg, Object tag, int requestCode, int identity, int isUpdate,
	                         int actionType) {
		if (requestCode == 1204) {
			this.token = (String) data;
			String fileName = (String) data2;
			// The storage key is the server's prefix followed by its file name, e.g. "img/" and
			// "a.jpg" give "img/a.jpg".
			String toPath = (String) msg + fileName;
			HashMap<String, String> param = new HashMap<>();
			param.put("x:loginKey", loginKey);
			param.put("x:uid", "" + userId);
			param.put("x:fileName", fileName);
			param.put("x:token", token);
			param.put("x:type", getTypeKey());
			if (uploadType == UploadType.sendPic) {
				param.put("x:toUid", "" + toUid);
			} else if (uploadType == UploadType.userVoice || uploadType == UploadType.sayHiVoice ||
					uploadType == UploadType.greetVoice) {
				param.put("x:second", "" + second);
			}
			// Replaces the whole map, so parameters set earlier through setParams are discarded
			// here.
			setParams(param);
			Message msg1 = new Message();
			msg1.what = requestCode;
			msg1.obj = toPath;
			handler.sendMessage(msg1);
		}
	}

	@Override
	public void handleErrorInfo(String info, Object arg1, int errCode, int requestCode, int identity, int actionType) {
		// Errors with null info, or with no listener set, are dropped silently.
		if (listener != null) {
			if (info != null) {
				listener.handleErrorInfo(info, arg1, errCode, requestCode, identity, actionType);
			}
		}
	}

	/**
	 * Matches the request code used for the token request in doUpload.
	 */
	public boolean isTokenRequest(int what) {
		return what == 1204;
	}
}
