/*
 * Handles the reply to a teen-mode check. When the reply succeeds, its "data" object is parsed
 * into a CheckTeenMode and handed to the ResultListener. Transport errors and parse exceptions
 * reach handleErrorInfo. A reply whose "state" is false produces no callback.
 */
package com.live.play.xinlian.http.handler;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.live.play.xinlian.bean.CheckTeenMode;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONObject;

/**
 * 功能：青少年模式检查请求响应处理器
 */
public class TeenModeResponseHandler extends BaseRequest {

    public TeenModeResponseHandler(ResultListener listener, String logTag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        // The listener is kept as a Context only when it is one; otherwise context stays null.
        if (listener instanceof Context) {
            this.context = (Context) listener;
        }
        this.logTag = logTag;
        this.requester = new JsonPostRequest(logTag, this);
        gson = new Gson();
    }

    private Context context;
    private Gson gson;

    @Override
    public void onError2(String info) {
        super.onError2(info);
        // Reports the raw error text as both message and detail, with result 0.
        listener.handleErrorInfo(info, info, 0, this.requestCode, 0, 0);
    }

    @Override
    public void onSuccess(String info) {
        // Unlike the sibling handlers, this one runs the base onSuccess first.
        super.onSuccess(info);
        LogDataUtils.logData("返回数据", this.requestCode + (info == null ? "" : info));
        try {
            JSONObject object = new JSONObject(info);
            if (object.getBoolean("state")) {
                // getString throws when "data" is missing, and the catch turns that into a generic
                // failure.
                CheckTeenMode model = GsonTools.fromJson(object.getString("data"), CheckTeenMode.class);
                listener.handleResult(model, null, null, null, requestCode, 0, 0, 0);
            }
        } catch (Exception e) {
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

}
