/*
 * Callback that receives one result as a map of string keys to string values.
 */
package com.alipay.mobile.android.verify.sdk.service;

import java.util.Map;

public interface ResultCallback {

	void onResult(Map<String, String> resultMap);
}
