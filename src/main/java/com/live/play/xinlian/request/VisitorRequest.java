/*
 * Handles visitor-related requests. After send posts the parameters, onSuccess checks the state
 * flag and decodes the response by request code. The listener receives a Vistor list, a
 * UserDetailInfo, an ApplyNum or a LocalVisitBean. A false state sends the server message to
 * handleErrorInfo, transport errors forward their message, and JSON parse failures are only
 * printed.
 */
package com.live.play.xinlian.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.play.xinlian.bean.ApplyNum;
import com.live.play.xinlian.bean.LocalVisitBean;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.Vistor;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.BaseRequest;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorRequest extends BaseRequest {

    private Gson gson;

    public VisitorRequest(ResultListener resultListener, String tag, int requestCode) {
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
        super.onSuccess(response);
        LogDataUtils.logData("返回数据", requestCode + (null == response ? "" : response));
        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean result = jsonObj.getBoolean("state");
            if (result) {
                switch (requestCode) {
                    case 2014:
                        // visitList is read as a JSON string and decoded by Gson. The list size
                        // goes into the seventh slot, so three visitors put 3 there.
                        List<Vistor> list = gson.fromJson(jsonObj.getString("visitList"), new TypeToken<List<Vistor>>() {
                        }.getType());
                        listener.handleResult(list, null, null, null, requestCode, type, list.size(), type);
                        break;
                    case 1010:
                        // Code 1010 decodes the whole raw response, not a nested field, into
                        // UserDetailInfo.
                        parseUserDetail(response);
                        break;
                    case 2055:
                        // The entire response object is mapped onto ApplyNum.
                        ApplyNum num = GsonTools.fromJson(jsonObj.toString(), ApplyNum.class);
                        listener.handleResult(num, null, null, null, requestCode, type, 0, 0);
                        break;
                    case 2099:
                        LocalVisitBean localVisitBean = gson.fromJson(jsonObj.optString("data", ""), LocalVisitBean.class);
                        listener.handleResult(localVisitBean, null, null, null, requestCode, type, 0, 0);

                }
            } else {
                // getString throws when msg is missing, which lands in the catch below and reports
                // nothing.
                listener.handleErrorInfo(jsonObj.getString("msg"), null, 0, requestCode, 0, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseUserDetail(String response) {
        UserDetailInfo userInfo;
        // Any decoding failure reports the generic failure text and returns early, so handleResult
        // is only reached with a decoded userInfo.
        try {
            userInfo = GsonTools.fromJson(response, UserDetailInfo.class);
        } catch (Exception e) {
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }
        listener.handleResult(userInfo, null, null, null, requestCode, 0, 0, 0);
    }
}
