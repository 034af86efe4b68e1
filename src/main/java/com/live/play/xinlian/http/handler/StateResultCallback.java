/*
 * Adapts a JsonPostRequest reply carrying state, result and msg fields into ResultListener calls
 * for one request code.
 */
package com.live.play.xinlian.http.handler;

import android.content.Context;
import android.util.Log;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONObject;

/**
 * @description: 主要用来处理那些请求之后返回为空 只是简单标识请求结果是否正确
 */
public class StateResultCallback extends BaseRequest {

	private com.google.gson.Gson parser;

	public StateResultCallback( ResultListener resultListener, String logTag, int requestCode) {
		super();
		this.requestCode = requestCode;
		listener = resultListener;
		if (listener instanceof Context) {
			this.context = (Context) listener;
		}
		this.logTag =  logTag;
		// logTag doubles as the URL of the request, and this object receives the ResponseListener
		// callbacks.
		this.requester = new JsonPostRequest(this.logTag, this);
		parser = new com.google.gson.Gson();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		LogDataUtils.logData("返回数据", requestCode + (data == null ? "" : data));
		try {
			// state, msg and result are all required; a missing key throws, and the listener then
			// gets the generic failure message.
			JSONObject jsonObject = new JSONObject(data);
			boolean success = jsonObject.getBoolean("state");
			String msg = jsonObject.getString("msg");
			// Example: state false with result -1 only shows the toast, while state true with
			// result -1 shows the toast and still reports success.
			if (jsonObject.getInt("result") == -1) {
				ErliaoApplication.getInstance().showToast(msg);
			}
			// When state is false the listener gets an error callback unless the result is -1.
			if (success) {
				// The boolean true is passed as the model argument; the remaining arguments carry
				// only the request code.
				listener.handleResult(true, null, null, null, requestCode, 0, 0, 0);
			} else if (jsonObject.getInt("result") != -1) {
				listener.handleErrorInfo(msg, msg, 0, requestCode, 0, 0);
			}
		} catch (Exception e) {
			Log.v("返回错误", CommTool.getErrorStack(e, -1));
			listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0,
					requestCode, 0, 0);
		}
	}

	@Override
	public void onError2(String msg) {
		super.onError2(msg);
		listener.handleErrorInfo(msg, msg, 0, requestCode, 0, 0);
	}


	private Context context;
}
