/*
 * Sends one-way reports through ApiRequest to ApiUrls.switchCountUrl; the listener only logs
 * whether the report got through, and nothing is returned to the caller.
 */
package com.live.play.xinlian.utils;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Fire-and-forget requests whose reply nothing waits for.
 */
public final class CommonNetWorkRequest {

    /**
     * The request code of the switch report; ApiRequest hands no reply back for it, only errors.
     */
    public static final int CODE_UPLOAD_LOG = 2140;

    private CommonNetWorkRequest() {
    }

    /**
     * Reports that the user turned a permission on from a prompt: 1 the floating window, 2 the
     * notifications.
     */
    public static void uploadLog(int type) {
        // The listener captures type only to name it in the log lines; both outcomes end in a log
        // entry and nothing else.
        ApiRequest request = new ApiRequest(new ResultListener() {
            @Override
            public void handleResult(Object data, Object data2, Object data3, Object data4, int requestCode, int identity, int isUpdate, int actionType) {
                LogDataUtils.w("switchCount " + type + " reported");
            }

            @Override
            public void handleErrorInfo(String errorMsg, Object data, int errCode, int requestCode, int identity, int actionType) {
                LogDataUtils.w("switchCount " + type + " failed: " + errorMsg);
            }
        }, ApiUrls.switchCountUrl, CODE_UPLOAD_LOG);
        Map<String, Object> params = new HashMap<>();
        // The body carries just the type, e.g. {type=2} after notifications were turned on; the
        // value is not checked, so any int is sent as given.
        params.put("type", type);
        request.send(params);
    }
}
