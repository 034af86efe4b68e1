/*
 * Parses the system configuration reply to a JsonPostRequest. On a true state, the data field is
 * converted into a SystemConfig and passed to handleResult with the inherited tag; otherwise msg
 * and result go to handleErrorInfo.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;

import org.json.JSONObject;

/**
 * 系统配置信息
 */
public class SystemConfigHandler extends BaseRequest {


    public SystemConfigHandler(ResultListener listener, String tag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = tag;
        this.requester = new JsonPostRequest(logTag, this);
    }

    @Override
    public void onError2(String info) {
        // This override does not call super.onError2 and reports the raw error text directly.
        listener.handleErrorInfo(info, tag, 0, requestCode, 0, 0);

    }

    @Override
    public void onSuccess(String info) {
        // A null listener throws here, before parsing and outside the try, so it is not turned
        // into an error report.
        if (listener == null) {
            throw new RuntimeException("httpMsg为空");
        }
        try {
            JSONObject object = new JSONObject(info);
            boolean state = object.getBoolean("state");
            int result = object.optInt("result", 0);
            if (state) {
                // get throws when data is missing, so a true state without data ends in the
                // generic failure message.
                SystemConfig systemConfig = GsonTools.fromJson(object.get("data").toString(), SystemConfig.class);
                listener.handleResult(systemConfig, tag, null, null, requestCode, 0, 0, 0);
            } else {
                listener.handleErrorInfo(object.optString("msg"), tag, result, requestCode, 0, 0);
            }
        } catch (Exception e) {
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", tag, 0, requestCode, 0, 0);
        }
    }
}
