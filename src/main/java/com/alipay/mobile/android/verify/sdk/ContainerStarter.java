/*
 * Runnable that builds a ZimContainer from the "url" entry of the params, stores it in the shared
 * holder, hands it the full params and shows it. If any of these steps throws, it logs the error,
 * unregisters the "zmCallback" action, clears the SDK callback and reports an empty result map, so
 * the caller is still answered.
 */
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.logger.ZimLoggerFactory;
import com.alipay.mobile.android.verify.sdk.util.ZimSdkUtil;
import com.alipay.mobile.android.verify.sdk.service.ResultCallback;

import java.util.HashMap;

class ContainerStarter implements Runnable {
	final ContainerHolder holder;
	final Activity activity;
	final JSONObject params;
	final ResultCallback callback;

	ContainerStarter(ContainerHolder holder, Activity activity, JSONObject params, ResultCallback callback) {
		this.holder = holder;
		this.activity = activity;
		this.params = params;
		this.callback = callback;
	}

	@Override public void run() {
		try {
			// The holder is assigned before setParams and show run, so it already points at the
			// container if either of those later calls throws.
			holder.container = new ZimContainer(activity, params.getString("url"), callback);
			holder.container.setParams(params);
            holder.container.show();
		} catch (Exception e) {
			ZimLoggerFactory.getLogger("ServiceImpl").error(e, "start container got error");
			ZimSdkUtil.unregisterAction("zmCallback");
			ZimSdkUtil.setCallback(null);
			// An empty map is the only result given on failure; no error detail reaches the
			// callback.
			this.callback.onResult(new HashMap<String, String>());
		}
	}
}
