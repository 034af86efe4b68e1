/*
 * Base for handlers that post a JSON request and check the reply's "state" flag. Parameters gather
 * in params2 through putParam, send() posts them with the stored retry count and tag, and
 * onSuccess either hands the parsed object to the subclass's parseResponse or reports the reply's
 * "msg" as an error. Subclasses call notifySuccess to pass their data, with that tag and retry
 * count, to the listener.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseJsonHandler extends BaseRequest {

    protected HashMap<String, Object> params2 = new HashMap<>();

    public BaseJsonHandler(ResultListener listener, String Tag, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.logTag = Tag;
        this.requester = new JsonPostRequest(logTag, this);
    }

    public void putParam(String p, Object v) {
        params2.put(p, v);
    }

    public void setData(Object tag) {
        this.tag = tag;
    }

    public void setRetryCount(int retry) {
        // The retry count lives in the inherited type field, which notifySuccess later passes on
        // as retryCount.
        this.type = retry;
    }

    @Override
    public void onError2(String t) {
        super.onError2(t);
        listener.handleErrorInfo(t, t, 0, requestCode, 0, 0);
    }

    @Override
    public void onSuccess(String msg) {
        // A missing listener throws here instead of being reported.
        if (listener == null)
            throw new RuntimeException("httpMsg为空");
        try {
            JSONObject json = new JSONObject(msg);
            // getBoolean throws when "state" is absent or not a boolean, which lands in the catch
            // below as a generic failure; "result" falls back to 0.
            boolean state = json.getBoolean("state");
            int result = json.optInt("result", 0);
            if (state) {
                // Exceptions thrown by a subclass's parseResponse are also caught below and
                // reported with the generic message.
                parseResponse(json);
                return;
            } else {
                listener.handleErrorInfo(json.optString("msg"), "请求失败，请稍后再试...", result, requestCode, 0, 0);
            }
        } catch (Exception e) {
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }


    protected void notifySuccess(Object data) {
        deliverResult(data, type, tag);
    }

    protected void deliverResult(Object data, int retryCount, Object tagData) {
        if (listener != null) {
            // The listener receives the tag in all three object slots and the retry count in all
            // three int slots.
            listener.handleResult(data, tagData, tagData, tagData, requestCode, retryCount, retryCount, retryCount);
        }
    }

    public abstract void parseResponse(JSONObject json) throws Exception;


    @Override
    public void send() {
        // Posts the parameters collected by putParam, keeping the tag and retry count set earlier.
        send(params2, type, tag);
    }


}
