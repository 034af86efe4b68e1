/*
 * Requests an upload token for a given upload type and reports the token, file name and key to a
 * ResultListener. sendWithExtra stores tag and type before delegating to sendWithType, so that
 * each later callback carries them back. sendWithType posts a JSON body naming the type. onSuccess
 * or onError2 then forwards the outcome.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.image.UploadType;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONObject;

public class UploadTokenCallback extends BaseRequest {

	public UploadTokenCallback(ResultListener resultListener, int request,
			String tag) {
		super();
		this.listener = resultListener;
		this.requestCode = request;
		this.logTag =  tag;
		// The tag argument is used as the request URL for JsonPostRequest.
		requester = new JsonPostRequest(logTag, this);
	}

	/**
	 * @param uploadType
	 *            上传的类型
	 * @param extra
	 *            回调时传回的标识
	 * @param identity
	 *            回调时传回的标示
	 */
	public void sendWithExtra(UploadType uploadType, long ownId, Object extra,
			int identity) {
		this.tag = extra;
		this.type = identity;

		sendWithType(uploadType, ownId);
	}

	/**
	 * @param uploadType
	 *            上传的类型
	 */
	public void sendWithType(UploadType uploadType, long ownId) {
		try {
			JSONObject jsonObject = new JSONObject();
			// Each listed constant adds the same type field; any other constant leaves the body
			// empty, but it is still posted.
			switch (uploadType) {
				case userHead: {
					jsonObject.put("type", uploadType.name());
					break; }
				case userBg: {
					jsonObject.put("type", uploadType.name());
					break; }
				case sendPic: {
					jsonObject.put("type", uploadType.name());
					break; }
				case feedback: {
					jsonObject.put("type", uploadType.name());
					break; }
				case check: {
					jsonObject.put("type", uploadType.name());
					break; }
				case sendVoice: {
					jsonObject.put("type", uploadType.name());
					break; }
				case userVoice: {
					jsonObject.put("type", uploadType.name());
					break; }
				case sayHiVoice: {
					jsonObject.put("type", uploadType.name());
					break; }
				case zone: {
					jsonObject.put("type", uploadType.name());
					break; }
				case card: {
					jsonObject.put("type", uploadType.name());
					break; }

				case greetVoice: {
					jsonObject.put("type", uploadType.name());
					break; }

				default:
					break;
			}
			// Exceptions while building or sending are swallowed, so the listener then receives
			// nothing.
			requester.post3(jsonObject);
		} catch (Exception e) {
		}
	}

	@Override
	public void onError2(String msg) {
		// tag goes into the listener's type slot and this.type into identity, matching the order
		// onSuccess uses.
		listener.handleErrorInfo(msg, tag, 0, requestCode, type, 0);
	}


	@Override
	public void onSuccess(String data) {
		LogDataUtils.logData("返回数据", requestCode + (data == null ? "" : data));
		try {
			JSONObject jsonObject = new JSONObject(data);
			if (jsonObject.optBoolean("state")) {
				// 获取上传凭证
				if (requestCode == 1204) {
					String uptoken = jsonObject.optString("uptoken");
					String fileName = jsonObject.optString("fileName");
					String key = jsonObject.optString("key");
					listener.handleResult(uptoken, fileName, key, tag,
							requestCode, type, 0, 0);
				}
			} else {
				// A missing result defaults to 0 and a missing msg to an empty string.
				int result = jsonObject.optInt("result", 0);
				listener.handleErrorInfo(jsonObject.optString("msg", ""), tag,
						result, requestCode, type, 0);
			}
		} catch (Exception e) {
			listener.handleErrorInfo("请求失败，请稍后再试...", tag, 0, requestCode, type,
					0);
		}
	}

}
