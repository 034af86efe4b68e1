/*
 * JSON handler that reports success with the request's tag for request code 2066 only; for any
 * other code the response triggers no notification.
 */
package com.live.play.xinlian.request;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.BaseJsonHandler;

import org.json.JSONObject;

public class ConditionalRequest extends BaseJsonHandler {

    public ConditionalRequest(ResultListener listener, String logTag, int requestCode) {
        super(listener, logTag, requestCode);
    }

    @Override
    public void parseResponse(JSONObject jsonData) throws Exception {
        if (requestCode == 2066) {
            notifySuccess(tag);
        }
    }
}
