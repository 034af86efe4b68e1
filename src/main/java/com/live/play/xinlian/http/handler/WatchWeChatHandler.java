/*
 * Parses the replies to the WeChat-viewing requests. parseResponse dispatches on requestCode:
 * several codes pass the whole response to notifySuccess, 20900 builds a WatchWeChatBean from the
 * data object, 20970 hands the data object to handleResult, and 20960 and 20991 signal completion
 * with null. The URL given to setWeChatUrl is copied into the 20900 bean, so it has to be set
 * before that response is parsed.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.WatchWeChatBean;
import com.live.play.xinlian.http.client.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看微信
 */
public class WatchWeChatHandler extends BaseJsonHandler {
    private String weChatUrl;

    public void setWeChatUrl(String weChatUrl) {
        this.weChatUrl = weChatUrl;
    }

    public WatchWeChatHandler(ResultListener listener, String tag, int requestCode) {
        super(listener, tag, requestCode);
    }

    @Override
    public void parseResponse(JSONObject jsonObject) throws Exception {
        switch (requestCode) {
            case 20890:
                notifySuccess(jsonObject);
                break;
            case 20900:
                WatchWeChatBean bean = new WatchWeChatBean();
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int lookState = data.getInt("lookState");
                    // lookState 0 yields the locked view, with the hint text and visible tips; any
                    // other value, such as 1, shows the wechatId with the tips hidden.
                    if (lookState == 0) {
                        bean.setState(lookState);
                        bean.setHideTips(false);
                        bean.setStrButton("打给TA");
                        bean.setStrTime(data.getString("hint"));
                    } else {
                        bean.setStrButton("复制微信");
                        bean.setState(lookState);
                        bean.setHideTips(true);
                        bean.setStrTime("已解锁微信");
                        bean.setWeChatName(data.getString("wechatId"));
                    }
                    // remind, intimacy and needIntimacy are required in both branches; if any one
                    // is missing, the catch delivers a null bean.
                    bean.setRemind(data.getString("remind"));
                    bean.setCurrentTime(data.getDouble("intimacy"));
                    bean.setMaxTime(data.getDouble("needIntimacy"));
                    bean.setUrl(weChatUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    bean = null;
                }
                listener.handleResult(bean, null, null, null, requestCode, 0, 0, 0);
                break;
            case 20960:
            case 20991:
                listener.handleResult(null, null, null, null, requestCode, 0, 0, 0);
                break;
            case 20930:
                notifySuccess(jsonObject);
                break;
            case 20940:
                notifySuccess(jsonObject);
                break;
            case 20970:
                // getJSONObject throws when data is missing, and the exception leaves
                // parseResponse.
                listener.handleResult(jsonObject.getJSONObject("data"), null, null, null, requestCode, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String info) {
        super.onSuccess(info);
        // This override only parses the reply and checks state; it makes no listener call.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            // The result is discarded; this call only logs a missing "state".
            jsonObject.getBoolean("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError2(String info) {
        super.onError2(info);
    }


}
