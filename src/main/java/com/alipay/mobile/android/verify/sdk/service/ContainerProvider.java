/*
 * Contract for a provider that gives a tag for a context and starts a container on an activity,
 * reporting the outcome through a ResultCallback.
 */
package com.alipay.mobile.android.verify.sdk.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface ContainerProvider {
	String getTag(Context context);

	void start(Activity activity, JSONObject params, ResultCallback callback);
}
