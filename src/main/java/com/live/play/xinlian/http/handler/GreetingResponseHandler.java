/*
 * Turns a successful greeting reply into the value handed to notifySuccess, choosing it by request
 * code. Depending on the code, that value is a list of voice greetings, user info, user statuses,
 * text greetings or image greetings, a Greetings object, the "msg" value, or null for codes that
 * only need an acknowledgement. Codes not listed deliver nothing.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.Greeting;
import com.live.play.xinlian.bean.Greetings;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserStatus;
import com.live.play.xinlian.bean.VoiceGreet;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;

import java.util.List;

import org.json.JSONObject;

public class GreetingResponseHandler extends BaseJsonHandler {

    public GreetingResponseHandler(ResultListener listener, String Tag, int requestCode) {
        super(listener, Tag, requestCode);
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        switch (requestCode) {
            case 2044:
                // getJSONArray throws when "data" is missing. BaseJsonHandler.onSuccess catches
                // that and reports the generic failure.
                List<VoiceGreet> list = GsonTools.toList(json.getJSONArray("data").toString(), VoiceGreet.class);
                notifySuccess(list);
                break;
            case 2069:
            case 2073:
            case 2090:
            case 2091:
                notifySuccess(null);
                break;
            case 2070:
                // optJSONArray returns null when "userList" is absent, so toString throws and the
                // generic failure is reported.
                List<UserBaseInfo> list1 = GsonTools.toList(json.optJSONArray("userList").toString(), UserBaseInfo.class);
                notifySuccess(list1);
                break;
            case 2050:
                notifySuccess(GsonTools.toList(json.optJSONArray("data").toString(), UserStatus.class));
                break;
            case 2072:
                notifySuccess(GsonTools.fromJson(json.optJSONObject("data").toString(), Greetings.class));
                break;
            case 2068:
                // Codes 2068 and 2089 read the same "data" object and differ only in the array key
                // they take from it.
                List<Greeting> list3 = GsonTools.toList(json.optJSONObject("data").optJSONArray("textGreetings").toString(), Greeting.class);
                notifySuccess(list3);
                break;
            case 2045:
            case 2046:
            case 2047:
            case 2052:
            case 2071:
                notifySuccess(json.optString("msg"));
                break;
            case 2098:
                // opt passes the raw value, or null when "msg" is absent, while the codes above
                // get a string that is empty when it is missing.
                notifySuccess(json.opt("msg"));
                break;
            case 2089:
                List<Greeting> list4 = GsonTools.toList(json.optJSONObject("data").optJSONArray("imageGreetings").toString(), Greeting.class);
                notifySuccess(list4);
                break;
            // For unlisted codes the listener receives no success call at all.
            default:
                break;
        }

    }


}
