/*
 * Base for JSON POST requests. Subclass constructors set listener, requestCode, logTag and
 * requester; send then turns a parameter map into a JSONObject and posts it. The requester reports
 * back through onSuccess and onError2, which are empty here so subclasses can override them.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResponseListener;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.LogDataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseRequest implements ResponseListener {

    public ResultListener listener;
    public int requestCode;
    public JsonPostRequest requester;
    public String logTag;
    public int type;
    public Object tag;
    public JSONObject params;

    /**
     * Null-valued entries are skipped, so {a=1, b=null} posts {"a":1}. If paramsMap is null,
     * params keeps whatever an earlier send stored, or stays null on the first call, and that
     * value is posted. requester is used unconditionally, so a subclass must set it first.
     */
    public void send(Map<String, Object> paramsMap, int type, Object tag) {
        this.tag = tag;
        this.type = type;
        if (null != paramsMap) {
            try {
                JSONObject json = new JSONObject();
                Set<String> strings = paramsMap.keySet();
                for (String key : strings) {
                    Object value = paramsMap.get(key);
                    if (null != value) {
                        json.put(key, value);
                    }
                }
                params = json;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != params) {
            LogDataUtils.printlnData(logTag + "----" + params);
        }
        requester.post3(params);
    }

    public void send(Map<String, Object> paramsMap) {
        send(paramsMap, 0, null);
    }

    public void send() {
        send(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onError2(String msg) {

    }
}
