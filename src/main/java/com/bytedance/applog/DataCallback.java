/*
 * Callback with one method each for launch, page and event JSON data.
 */
package com.bytedance.applog;

import org.json.JSONObject;

/**
 * 数据发送回调
 */
@SuppressWarnings("unused")
public interface DataCallback {
    void onLaunch(JSONObject data);

    void onPage(JSONObject data);

    void onEvent(JSONObject data);
}
