/*
 * Posts a JSON string asynchronously through the shared OkHttp client and hands the raw response
 * text to a ResponseListener. post2 checks connectivity and an access guard, adds a headKey header
 * unless the noHeadKey constructor flag is set, and enqueues the call. post3 only serializes a
 * JSONObject and passes it to post2. A response whose result field is 728 is not passed on.
 * Instead, handleRelogin finishes all activities, logs out of IM, clears notifications and stored
 * user data, and opens the login guide screen.
 */
package com.live.play.xinlian.http.client;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.call.handler.LoginGuard;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.common.CommonParams;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest {
	/**
	 * 请求的地址头
	 */
	private String url;

	/**
	 * 监听回调
	 */
	private ResponseListener callback;
	/**
	 * 是否屏蔽headKey
	 */
	private boolean noHeadKey = false;

	/** 请求失败 */
	public final String requestFailedMsg = "请求失败，请稍后再试...";

	/** 网络失败 */
	public final String networkErrorMsg = "当前网络不可用，请检查后再试";

	public JsonPostRequest(String url, ResponseListener callback) {
		super();
		this.url = url;
		this.callback = callback;
	}

	public JsonPostRequest(String url, ResponseListener callback, boolean noHeadKey) {
		super();
		this.url = url;
		this.callback = callback;
		this.noHeadKey = noHeadKey;
	}

	public void post2(String data) {
		// 判断网络是否可用
		if (!CommTool.isNetworkConnected(ErliaoApplication.getInstance())) {
			// onError2 is called synchronously on the caller's thread here, while later outcomes
			// arrive on an OkHttp worker thread.
			callback.onError2(networkErrorMsg);
			return;
		}

		OkHttpClient okHttpClient = OkHttpManager.getInstance().getClient();
		try {
			// 构造请求数据
			RequestBody requestBody = RequestBody.create(MediaType
					.parse("application/json; charset=utf-8"), data);

			// 不允许访问的地址不发送请求
			if (!LoginGuard.INSTANCE.isAccessAllowed(url)) {
				// A URL the guard rejects ends the call with no callback at all.
				return;
			}

			checkIdfaBoot();
			// 构造post请求
			Request.Builder mRequest = new Request.Builder().post(requestBody)
					.url(url);
			// 设置头部
			if (!this.noHeadKey) {
				mRequest.addHeader("headKey", CommonParams.getParamsJson());
			}
			// enqueue returns at once; one of onFailure or onResponse runs later on an OkHttp
			// background thread.
			okHttpClient.newCall(mRequest.build()).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
					callback.onError2(requestFailedMsg);
				}

				@Override
				public void onResponse(Call call,
									   Response response) throws IOException {
					if (response == null || response.body() == null) {
						callback.onError2(requestFailedMsg);
					} else {
						// string() consumes the body, so it is read once and the same text is
						// reused for parsing and for the success callback.
						String resultData = response.body().string();
						try {
							JSONObject jsonObject = new JSONObject(resultData);
							// optInt yields 0 when result is absent, so a body without that field
							// goes to onSuccess.
							if(jsonObject.optInt("result") == 728){
								// 退出登录并回到登录页面
								handleRelogin(jsonObject);
							}else {
								callback.onSuccess(resultData);
							}
						} catch (JSONException e) {
							// A body that is not a JSON object, such as an empty string or a JSON
							// array, lands here.
							callback.onError2("result返回异常");
							e.printStackTrace();
						}
					}

				}
			});
		} catch (Exception e) {
			// Catches failures while building the request, such as an invalid URL rejected by
			// Request.Builder.url.
			callback.onError2(requestFailedMsg);
		}
	}

	private void checkIdfaBoot() {
		url.contains("idfa-api/idfa/boot");
	}


	/***
	 * 退出登录 并回到登录页面
	 */
	private void handleRelogin(JSONObject jsonObject) {
		// Without a top activity nothing happens, and the listener is not told either.
		Activity activity = (Activity) ActivityStack.INSTANCE.getTopActivityRef().get();
		if (activity != null) {
			// The response arrives off the main thread, so the logout and navigation are posted to
			// the activity's UI thread.
			activity.runOnUiThread(() -> logoutAndOpenLogin(jsonObject, activity));
		}

	}


	private static void logoutAndOpenLogin(JSONObject jsonObject, Activity activity) {
		// 关闭所有的activity
		ActivityStack.finishAll();

		//退出IM
		IMUtil.imLogout();
		NotificationManagerCompat.from(ErliaoApplication.getInstance()).cancelAll();
		ErliaoApplication.getInstance().setLoggedIn(false);
		com.live.play.xinlian.db.UserInfoSharedPreference.clearUserInfo(ErliaoApplication.getInstance());
		//重置用户信息
		CommonParams.resetParams();
		com.hjq.toast.ToastUtils.show(jsonObject.optString("msg"));
		Intent intent = new Intent(activity, LoginGuideActivity.class);
		activity.startActivity(intent);
	}

	public void post3(JSONObject jsonObject) {
		post2(jsonObject.toString());
	}


}
