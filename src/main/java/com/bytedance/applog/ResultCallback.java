/*
 * Callback with onStart and onResult, the latter receiving a JSONObject.
 */
package com.bytedance.applog;

import org.json.JSONObject;

/**
 * 结果回调
 */
@SuppressWarnings("unused")
public interface ResultCallback {
    void onStart();

    void onResult(JSONObject result);
}
