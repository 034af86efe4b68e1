/*
 * Handles profile requests. After send posts the parameters, onSuccess checks the state flag and
 * routes the response by request code to the listener. Transport errors and failed states go to
 * handleErrorInfo. Codes 2009 and 2010 both forward the whole JSON object, with the send type
 * repeated in the last three integer slots.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONObject;

public class ProfileRequest extends BaseRequest {

    private Gson gson;

    public ProfileRequest(ResultListener resultListener, String tag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = resultListener;
        this.logTag = tag;
        requester = new JsonPostRequest(tag, this);
        gson = new Gson();
    }


    @Override
    public void onError2(String msg) {
        super.onError2(msg);
        listener.handleErrorInfo(msg, msg, 0, requestCode, 0, 0);
    }

    @Override
    public void onSuccess(String response) {
        LogDataUtils.logData("返回数据", requestCode + (null == response ? "" : response));
        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean result = jsonObj.getBoolean("state");
            if (result) {
                // Any other request code with a true state gives the listener no callback.
                switch (requestCode) {
                    case 2009:
                        handleProfile(jsonObj);
                        break;
                    case 2010:
                        handleProfileUpdate(jsonObj);
                        break;

                }
            } else {
                // The server message and result code are passed through with a fixed fallback
                // text. optString yields an empty string when msg is absent, and optInt yields 0
                // when result is absent.
                listener.handleErrorInfo(jsonObj.optString("msg"), "请求失败，请稍后再试...", jsonObj.optInt("result"), requestCode, 0, 0);
            }
        } catch (Exception e) {
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

    private void handleProfile(JSONObject jsonObj) {
        listener.handleResult(jsonObj, null, null, null, requestCode, type, type, type);
    }

    private void handleProfileUpdate(JSONObject jsonObj) {
        listener.handleResult(jsonObj, null, null, null, requestCode, type, type, type);
    }
}
