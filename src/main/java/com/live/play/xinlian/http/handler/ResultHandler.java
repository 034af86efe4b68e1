/*
 * Handles replies to a JSON POST made through its own JsonPostRequest and reduces each one to a
 * status. A true state forwards msg and result to the ResultListener. A false state fires the
 * optional OnErrorListener and then either shows the not-enough-money dialog for result 605 or
 * reports msg as an error. Parse failures reach only the OnErrorListener.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;

import org.json.JSONObject;

public class ResultHandler extends BaseRequest {
    private OnErrorListener errorListener;

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public ResultHandler(String tag, int requestCode) {
        this.requestCode = requestCode;
        this.logTag = tag;
        this.requester = new JsonPostRequest(logTag, this);
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError2(String info) {
        super.onError2(info);
    }

    @Override
    public void onSuccess(String info) {
        LogDataUtils.logData("返回数据", requestCode + (info == null ? "" : info));
        try {
            JSONObject object = new JSONObject(info);
            int resultId = object.optInt("result", 0);
            boolean state = object.getBoolean("state");
            // The listener check comes after parsing, so when there is no ResultListener, even a
            // false state skips the OnErrorListener.
            if (listener == null) {
                return;
            }
            if (!state) {
                if (null != errorListener) {
                    errorListener.onError();
                }
                // Result 605 is routed to the dialog instead of the listener, so handleErrorInfo
                // is not called for it.
                if (resultId == 605) {
                    String msg = object.optString("msg");
                    NoEnoughMoneyUtil.showNoEnoughDialog(msg);
                } else {
                    listener.handleErrorInfo(object.optString("msg", ""), object.optInt("result"), 600, 600, 0, 0);
                }
            } else {
                listener.handleResult(object.optString("msg"), object.optInt("result"), null, null, requestCode, type, type, type);
            }

        } catch (Exception e) {
            if (null != errorListener) {
                errorListener.onError();
            }
        }
    }

    public interface OnErrorListener {
        void onError();
    }
}
