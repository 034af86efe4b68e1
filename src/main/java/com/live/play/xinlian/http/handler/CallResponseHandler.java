/*
 * Parses JSON replies to call-related requests and forwards them to a ResultListener, choosing how
 * to parse by the requestCode fixed at construction. onSuccess reads the boolean "state". When it
 * is true, a switch on requestCode pulls out fields or deserializes beans and calls handleResult
 * with up to four payload values, the requestCode and the inherited type. When it is false, the
 * numeric "result" picks an error path. onError2 and any exception thrown while handling a reply
 * both end in handleErrorInfo. The Gson instance built in the constructor is used only by
 * handleRecords.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.bean.CallFinishInfo;
import com.live.play.xinlian.bean.CallPageInfo;
import com.live.play.xinlian.bean.CallRecordInfo;
import com.live.play.xinlian.bean.ChatMessageTipInfo;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：主播电话拨打接口响应处理器
 */
public class CallResponseHandler extends BaseRequest {

    /**
     * Stores the listener, log tag and request code in inherited fields and hands this handler to
     * a new JsonPostRequest; onSuccess depends on requestCode to choose its parse branch, so each
     * handler serves one request kind.
     */
    public CallResponseHandler(ResultListener listener, String logTag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = logTag;
        this.requester = new JsonPostRequest(logTag, this);
        gson = new Gson();
    }

    private Gson gson;

    @Override
    public void onError2(String info) {
        // Runs the base error handling first, then reports the raw error text as both message and
        // detail, with result 0.
        super.onError2(info);
        this.listener.handleErrorInfo(info, info, 0, this.requestCode, 0, 0);
    }

    /**
     * 功能：解析通话记录列表
     */
    private void handleRecords(JSONObject object) {
        // Starts non-null so the listener gets an empty list if parsing throws; Gson can also
        // return null for an empty or missing "records" string, which the check below replaces.
        List<CallRecordInfo> list = new ArrayList<>();
        try {
            String info = object.optString("records", "");
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so each
            // array entry becomes a CallRecordInfo instead of a plain map.
            Type funListType = new TypeToken<List<CallRecordInfo>>() {
            }.getType();
            list = gson.<List<CallRecordInfo>>fromJson(info, funListType);
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        }
        if (null == list) {
            list = new ArrayList<>();
        }
        // The same inherited type value fills all three int slots.
        listener.handleResult(list, null, null, null, requestCode, type, type, type);
    }

    @Override
    public void onSuccess(String info) {
        // Logs the request code followed by the raw body; a null body logs only the code.
        LogDataUtils.logData("返回数据", this.requestCode + (info == null ? "" : info));
        try {
            // A null or non-JSON body throws here and falls to the catch, which reports a generic
            // failure.
            JSONObject object = new JSONObject(info);
            // getBoolean throws when "state" is missing, which also lands in the catch.
            if (object.getBoolean("state")) {
                switch (requestCode) {
                    case -101:
                        // -101 only signals success and carries no payload.
                        listener.handleResult(null, null, null, null, requestCode, type, type, type);
                        break;
                    case 1905:  //电话拨打页数据
                        // Deserializes the nested "info" object; both price strings stay null when
                        // it has no user summary.
                        CallPageInfo callPageInfo = GsonTools.fromJson(object.optString("info", ""), CallPageInfo.class);
                        String voicePriceStr = null;
                        String videoPriceStr = null;
                        if (null != callPageInfo && null != callPageInfo.getUserSimple()) {
                            voicePriceStr = callPageInfo.getUserSimple().getVoicePriceStr();
                            videoPriceStr = callPageInfo.getUserSimple().getVideoPriceStr();
                        }
                        // When the parse yields null, the listener gets the generic failure
                        // message instead of a null result.
                        if (null == callPageInfo) {
                            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
                        } else {
                            listener.handleResult(callPageInfo, voicePriceStr, videoPriceStr, null, requestCode, type, type, type);
                        }
                        break;
                    case 1901:
                        // Defaults keep the callback going when fields are absent: callId 0,
                        // isFollow false, and empty strings.
                        long callId = object.optLong("callId", 0L);
                        boolean isFollow = object.optBoolean("isFollow", false);
                        String userSimple = object.optString("userSimple", "");
                        object.optInt("result", -1);
                        String callPriceText = object.optString("callPriceText", "");
                        listener.handleResult(callId, isFollow, userSimple, callPriceText, requestCode, type, type, type);
                        break;
                    case 1902:
                    case 1904:
                    case 1907:
                    case 1910:
                    case 1911:
                    case 1914:
                        // These codes share one reply shape: a message text and a room key, each
                        // empty when absent.
                        listener.handleResult(object.optString("msg", ""), object.optString("roomKey", ""), null, null, requestCode, type, type, type);
                        break;
                    case 1900:
                        // A missing "result" is passed as 0.
                        listener.handleResult(object.optInt("result", 0), null, null, null, requestCode, type, type, type);
                        break;
                    case 1908:
                    case 2076:
                        listener.handleResult(object.optInt("result"), null, null, null, requestCode, type, type, type);
                        break;
                    case 2048:
                        // optBoolean yields false when "newChat" is missing.
                        listener.handleResult(object.optBoolean("newChat"), null, null, null, requestCode, type, type, type);
                        break;
                    case 2016:
                        listener.handleResult(object.optString("msgToken"), null, null, null, requestCode, type, type, type);
                        break;
                    case 1903: //拨打结束数据
                        // Parses the whole body rather than a sub-object, so the bean's fields map
                        // to top-level keys.
                        CallFinishInfo callFinishInfo = GsonTools.fromJson(info, CallFinishInfo.class);
                        listener.handleResult(callFinishInfo, null, null, null, requestCode, type, type, type);
                        break;
                    case 1906:
                        handleRecords(object);
                        break;
                    case 1913:
                        // The tip bean comes from the whole body; the notice pictures are
                        // collected separately from "anchorNotices".
                        ChatMessageTipInfo messageTipInfo = GsonTools.fromJson(info, ChatMessageTipInfo.class);
                        List<String> list = new ArrayList<>();
                        try {
                            // A blank or missing array leaves the list empty; a malformed array is
                            // swallowed below, keeping any pictures added before the failure.
                            if (!StringUtils.isBlank(object.optString("anchorNotices"))) {
                                JSONArray array = new JSONArray(object.optString("anchorNotices"));
                                int size = array.length();
                                for (int i = 0; i < size; i++) {
                                    // Only the "pic" field of each notice object is kept, and it
                                    // is empty when absent.
                                    list.add(array.getJSONObject(i).optString("pic"));
                                }
                            }
                        } catch (Exception e) {

                        }
                        // The list is attached only when the bean parsed; a null bean is still
                        // passed to the listener.
                        if (null != messageTipInfo) {
                            messageTipInfo.setAnchorNoticesList(list);
                        }
                        listener.handleResult(messageTipInfo, null, null, null, requestCode, type, type, type);
                        break;
                    case 1912:
                        List<BannerInfo> bannerInfoList = GsonTools.toList(object.optString("banners", ""), BannerInfo.class);
                        // Keeps the listener from receiving null when "banners" is missing or
                        // cannot be parsed.
                        if (null == bannerInfoList) {
                            bannerInfoList = new ArrayList<>();
                        }
                        listener.handleResult(bannerInfoList, null, null, null, requestCode, type, type, type);
                        break;
                    default:
                        break;
                }
            } else {
                // Failure path: the server's numeric result decides how the error is reported, and
                // it is 0 when absent.
                int result = object.optInt("result", 0);
                // Code 120 for request codes 1001 to 1004 reports the "forbid" text as the message
                // and "msg" as the detail.
                if (result == 120 && (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004)) {
                    listener.handleErrorInfo(object.optString("forbid", ""), object.optString("msg", ""), result, requestCode, 0, 0);
                } else if (requestCode == 1901 && result == 605) {
                    listener.handleErrorInfo(object.optString("msg", ""), object.optString("data"), result, requestCode, 0, 0);
                } else if (requestCode == 1900 && result == 605) {
                    listener.handleErrorInfo(object.optString("msg", ""), object.optString("data"), result, requestCode, 0, 0);
                } else if (result == 605) {
                    // Other 605 replies show the shared low-balance dialog; only 2016 also
                    // notifies the listener, and the rest get no callback.
                    NoEnoughMoneyUtil.showNoEnoughDialog(object.optString("msg"));
                    if (requestCode == 2016) {
                        listener.handleErrorInfo(object.optString("msg", ""), object.optString("data"), result, requestCode, type, 0);
                    }
                } else {
                    // Remaining failures pass the inherited type as the fifth argument, where the
                    // branches above pass 0.
                    listener.handleErrorInfo(object.optString("msg", ""), object.optString("data"), result, requestCode, type, 0);
                }
            }
        } catch (Exception e) {
            // Any exception from JSON parsing or from a listener callback ends here with the
            // generic failure message.
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

}
