/*
 * Serialises a map into a JSON request body and starts a ConnectionTask that was bound to
 * ApiUrls.pingUrl and the given listener when the sender was built.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ConnectionTask;
import com.live.play.xinlian.http.client.NetResultListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 可发送一个json请求类
 */

public class JsonRequestSender {
    private int requestCode;
    private ConnectionTask sender;

    public JsonRequestSender(NetResultListener listener) {
        sender = new ConnectionTask(ApiUrls.pingUrl, listener);
    }

    /**
     * 将map中非空的值转成json后发送
     */
    public void send(Map<String, Object> map, int requestCode) {
        this.requestCode = requestCode;
        // If building the body throws, for example for a null map or for a NaN double that
        // JSONObject.put rejects, the trace is printed and body stays null; that null is still
        // passed to setBody before the task starts.
        byte[] body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    jsonObject.put(key, value);
                }
            }
            body = jsonObject.toString().getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sender.setBody(body);
        sender.start2();

    }
}
