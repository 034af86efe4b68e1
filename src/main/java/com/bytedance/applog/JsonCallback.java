/*
 * Deprecated callback with a single method that receives a JSONObject result.
 */
package com.bytedance.applog;

import org.json.JSONObject;

/**
 * 返回JSON格式结果的回调
 */
@SuppressWarnings("unused")
@Deprecated
public interface JsonCallback {
    void onResult(JSONObject data);
}
