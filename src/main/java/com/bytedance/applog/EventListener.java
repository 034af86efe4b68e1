/*
 * Callback that receives an event name together with its JSON data.
 */
package com.bytedance.applog;

import org.json.JSONObject;

/**
 * 埋点事件回调
 */
public interface EventListener {
    void onEvent(String event, JSONObject data);
}
