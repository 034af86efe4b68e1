/*
 * Boot-time request that wires itself to a JsonPostRequest in its constructor. On a response it
 * parses the JSON and forwards the whole object to the listener only when state is true.
 */
package com.live.play.xinlian.http.handler;

import android.content.Context;

import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.LogDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BootRequest extends BaseRequest {

    private Context context;

    public BootRequest(ResultListener resultListener, String tag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = resultListener;
        // The listener is also kept as a Context when it is one; otherwise context stays null.
        if (resultListener instanceof Context) {
            context = (Context) resultListener;
        }
        this.logTag = tag;
        requester = new JsonPostRequest(tag, this);
    }

    @Override
    public void onSuccess(String response) {
        LogDataUtils.logData("BOOT", response);
        com.alipay.mobile.android.verify.O000000o.O0000OOo.O000000o((Object) response);
        try {
            JSONObject jsonObj = new JSONObject(response);
            // A missing or non-boolean state throws into the catch and notifies nobody. A false
            // state is also silent, because onError2 is not overridden here.
            boolean result = jsonObj.getBoolean("state");
            if (result) {
                // Request code 2012 also clears the first-install flag before the listener runs.
                if (requestCode == 2012) {
                    AnalyticsTracker.setFirstInstall(false);
                }
                listener.handleResult(jsonObj, null, null, null, requestCode, 0, 0, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
