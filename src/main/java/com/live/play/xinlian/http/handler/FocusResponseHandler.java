/*
 * Parses JSON replies for the requests named by the requestCode fixed at construction and
 * dispatches them to a ResultListener. A true "state" selects a switch branch that forwards one of
 * three things: a field of "data", a parsed FocusOnBean, or the whole JSONObject. A false "state"
 * passes "msg" and the numeric "code" to handleErrorInfo. Transport errors and parse exceptions
 * also end in handleErrorInfo.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.live.play.xinlian.bean.FocusOnBean;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONObject;

/**
 * 功能：获取 我喜欢的，喜欢我的 数据响应处理器
 */
public class FocusResponseHandler extends BaseRequest {

    public FocusResponseHandler(ResultListener listener, String logTag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = logTag;
        this.requester = new JsonPostRequest(logTag, this);
        gson = new Gson();
    }

    private Gson gson;

    @Override
    public void onError2(String info) {
        super.onError2(info);
        // Reports the raw error text as both message and detail, with result 0.
        listener.handleErrorInfo(info, info, 0, this.requestCode, 0, 0);
    }

    @Override
    public void onSuccess(String info) {
        LogDataUtils.logData("返回数据", this.requestCode + (info == null ? "" : info));
        try {
            JSONObject object = new JSONObject(info);
            if (object.getBoolean("state")) {
                switch (requestCode) {
                    case 2038:
                        // getJSONObject throws when "data" is missing or is not an object, which
                        // sends this case to the catch.
                        listener.handleResult(object.getJSONObject("data"), null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2102:
                        FocusOnBean focusOnBeans = GsonTools.fromJson(object.getString("data"), FocusOnBean.class);
                        // The request code fills all three int slots here, not the inherited type.
                        listener.handleResult(focusOnBeans, null, null, null, requestCode, requestCode, requestCode, requestCode);
                        break;
                    case 2108:
                        // optInt gives 0 when "data" is absent; the tag fills all three string
                        // slots.
                        listener.handleResult(object.optInt("data"), tag, tag, tag, requestCode, type, type, type);
                        break;
                    case 2027:
                    case 2030:
                    case 2031:
                    case 2032:
                    case 2034:
                    case 2103:
                    case 2105:
                        listener.handleResult(object.optString("data"), tag, tag, tag, requestCode, type, type, type);
                        break;
                    case 2028:
                        // Forwards the raw JSONObject and leaves field reading to the listener.
                        listener.handleResult(object, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2029:
                    case 2033:
                        listener.handleResult(object, tag, tag, tag, requestCode, type, type, type);
                        break;
                }
            } else {
                // Failure reports take "code" rather than "result" and pass 0 as the result
                // argument.
                listener.handleErrorInfo(object.optString("msg"), object.optInt("code"), 0, requestCode, 0, 0);
            }
        } catch (Exception e) {
            // Parse errors and listener exceptions both fall back to the generic failure message.
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

}
