/*
 * Parses JSON replies for a set of requests and forwards them to a ResultListener, choosing the
 * parse by the requestCode set at construction. onSuccess checks "state". On success, a switch on
 * requestCode turns named fields or the whole body into strings, beans or bean lists. On failure,
 * the "result" code chooses between listener errors and the low-balance dialog. Malformed replies
 * and transport errors both reach handleErrorInfo, with either a generic message or the raw one.
 * Several branches echo the inherited tag and type values back in the callback.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.play.xinlian.bean.BeautyInfo;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.bean.FindGreetInfo;
import com.live.play.xinlian.bean.FindInfo;
import com.live.play.xinlian.bean.FindUserInfo;
import com.live.play.xinlian.bean.OnlineNotify;
import com.live.play.xinlian.bean.WatchBean;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：发现 模块响应处理器
 */
public class FindResponseHandler extends BaseRequest {

    /**
     * Same setup as the sibling handlers: inherited fields plus a JsonPostRequest that is given
     * this handler.
     */
    public FindResponseHandler(ResultListener listener, String logTag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = logTag;
        this.requester = new JsonPostRequest(logTag, this);
        gson = new Gson();
    }

    private Gson gson;

    @Override
    public void onError2(String info) {
        // Runs base handling first, then passes the raw error text as message and detail, with
        // result 0.
        super.onError2(info);
        listener.handleErrorInfo(info, info, 0, this.requestCode, 0, 0);
    }

    private void handleUserList(JSONObject object) {
        // Defaults to an empty list, so a parse exception, or a null Gson result for a missing
        // "userList", still gives the listener a list.
        List<FindUserInfo> list = new ArrayList<>();
        try {
            String info = object.optString("userList", "");
            // The TypeToken keeps the FindUserInfo element type at runtime.
            Type funListType = new TypeToken<List<FindUserInfo>>() {
            }.getType();
            list = gson.<List<FindUserInfo>>fromJson(info, funListType);
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        }
        if (null == list) {
            list = new ArrayList<>();
        }
        listener.handleResult(list, null, null, null, requestCode, type, type, type);
    }

    @Override
    public void onSuccess(String info) {
        // Logs the request code followed by the body, or only the code when the body is null.
        LogDataUtils.logData("返回数据", this.requestCode + (info == null ? "" : info));
        try {
            // Null or malformed bodies throw and are reported by the catch below.
            JSONObject object = new JSONObject(info);
            if (object.getBoolean("state")) {
                switch (requestCode) {
                    case 2000:
                    case 2005:
                    case 2006:
                        // Message-only replies; the inherited tag is echoed back with the message.
                        listener.handleResult(object.optString("msg", ""), tag, null, null, requestCode, type, type, type);
                        break;
                    case 2001:
                        // Returns the "icon" string and puts the reply's "type" and "second" ints,
                        // each 0 when absent, into two slots in place of the inherited type.
                        listener.handleResult(object.optString("icon", ""), tag, null, null, requestCode, object.optInt("type", 0), object.optInt("second", 0), type);
                        break;
                    case 2002:
                        handleUserList(object);
                        break;
                    case 2003:
                        // 2003 and 2004 deserialize the whole body, so bean fields match top-level
                        // keys.
                        FindInfo findInfo = GsonTools.fromJson(info, FindInfo.class);
                        listener.handleResult(findInfo, null, null, null, requestCode, type, type, type);
                        break;
                    case 2004:
                        FindGreetInfo findGreetInfo = GsonTools.fromJson(info, FindGreetInfo.class);
                        listener.handleResult(findGreetInfo, null, null, null, requestCode, type, type, type);
                        break;
                    case 2054:
                        // The list branches read different keys per request and pass the parsed
                        // list as returned, with the three int slots fixed at 0 rather than the
                        // inherited type.
                        List<OnlineNotify> notify = GsonTools.toList(object.optString("data"), OnlineNotify.class);
                        listener.handleResult(notify, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2053:
                        List<FindUserInfo> userList = GsonTools.toList(object.optString("list"), FindUserInfo.class);
                        listener.handleResult(userList, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2077:
                        List<FindUserInfo> list = GsonTools.toList(object.optString("data"), FindUserInfo.class);
                        listener.handleResult(list, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2084:
                        List<WatchBean> watchList = GsonTools.toList(object.optString("data"), WatchBean.class);
                        listener.handleResult(watchList, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2023:
                        List<FemaleUser> greetInfos = GsonTools.toList(object.optString("greetUserInfos"), FemaleUser.class);
                        listener.handleResult(greetInfos, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 1615:
                        List<BeautyInfo> beauties = GsonTools.toList(object.optString("data"), BeautyInfo.class);
                        listener.handleResult(beauties, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2101:
                        // Elements use the nested FemaleUser.UserSimpleModel type, read from
                        // "otherHotList".
                        List<FemaleUser.UserSimpleModel> arrayBeanList = GsonTools.toList(object.optString("otherHotList"), FemaleUser.UserSimpleModel.class);
                        listener.handleResult(arrayBeanList, null, null, null, requestCode, 0, 0, 0);
                        break;
                }
            } else {
                // Failure path keyed on the numeric result, which is 0 when absent.
                int result = object.optInt("result", 0);
                // Code 120 for requests 1001 to 1004 swaps the usual pair: "forbid" becomes the
                // message and "msg" the detail.
                if (result == 120 && (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004)) {
                    listener.handleErrorInfo(object.optString("forbid", ""), object.optString("msg", ""), result, requestCode, 0, 0);
                } else if (result == 605) {
                    // A low balance shows the shared dialog and sends no listener callback.
                    NoEnoughMoneyUtil.showNoEnoughDialog(object.optString("msg"));
                } else {
                    // All other failures pass "msg" and "data" along with the result code.
                    listener.handleErrorInfo(object.optString("msg", ""), object.optString("data"), result, requestCode, 0, 0);
                }
            }
        } catch (Exception e) {
            // Covers parse errors and any exception thrown by a listener callback.
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

}
