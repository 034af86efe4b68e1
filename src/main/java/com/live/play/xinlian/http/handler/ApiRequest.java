/*
 * Turns the JSON body of a finished POST into typed results for a ResultListener. Each instance
 * stores a request code, a listener and a log tag, then builds a JsonPostRequest and passes this
 * object to it. Results come back through onSuccess and onError2. onSuccess reads the boolean
 * "state" field. On success it picks a parsing branch by request code; otherwise it maps the
 * server's numeric "result" to an error callback, a dialog or a logout prompt. Private helpers
 * parse the larger payloads, mostly swap a null list for an empty one, sometimes save user details
 * to shared preferences when a Context exists, and finish with one listener call.
 */
package com.live.play.xinlian.http.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.play.xinlian.bean.BaseRechargeInfo;
import com.live.play.xinlian.bean.BaseWithdrawInfo;
import com.live.play.xinlian.bean.BillInfo;
import com.live.play.xinlian.bean.BillInfoTotal;
import com.live.play.xinlian.bean.CallGiftRecordInfo;
import com.live.play.xinlian.bean.DailyTask;
import com.live.play.xinlian.bean.ExchangeInfo;
import com.live.play.xinlian.bean.FanFollowInfo;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.ImTokenInfo;
import com.live.play.xinlian.bean.KefuBean;
import com.live.play.xinlian.bean.MaleTaskListBean;
import com.live.play.xinlian.bean.PackageInfo;
import com.live.play.xinlian.bean.RechargeInfo;
import com.live.play.xinlian.bean.RongUserInfo;
import com.live.play.xinlian.bean.TagsBean;
import com.live.play.xinlian.bean.TextConfigInfo;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.UserGiftInfo;
import com.live.play.xinlian.bean.UserLabelInfo;
import com.live.play.xinlian.bean.WatchListBean;
import com.live.play.xinlian.bean.WatchTipsBean;
import com.live.play.xinlian.bean.WithDrawBean;
import com.live.play.xinlian.bean.WithdrawBaseInfo;
import com.live.play.xinlian.bean.WorkStationInfo;
import com.live.play.xinlian.bean.WorkStationPriceInfo;
import com.live.play.xinlian.bean.WorkStationUserBaseInfo;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.LogoutUtil;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * requestCode, listener, logTag, requester, tag and type are inherited from BaseRequest. tag and
 * type are never assigned in this class. Many branches echo their current values back to the
 * listener unchanged.
 */
public class ApiRequest extends BaseRequest {
    /**
     * Optional integer, stored only by the constructor that takes an int extra; in every other
     * case it keeps the default 0.
     */
    private int extra;
    /**
     * Non-null only when the listener object is itself a Context. The user-detail handlers skip
     * every preference write while it is null.
     */
    private Context context;
    private Gson gson;
    /**
     * Defaults to true, so handleUserDetailWithGift stores nothing unless the boolean constructor
     * is given false. handleUserDetail does not read this flag.
     */
    private boolean skipSave = true;

    /**
     * The JsonPostRequest is built after logTag is assigned, so it receives the tag passed in
     * here.
     */
    public ApiRequest(ResultListener listener, String logTag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        if(listener instanceof Context)
            this.context = (Context) listener;
        this.logTag = logTag;
        requester = new JsonPostRequest(this.logTag, this);
        gson = new Gson();
    }

    /**
     * Same setup as the basic constructor, plus keeping extra.
     */
    public ApiRequest(ResultListener listener, String logTag, int requestCode, int extra) {
        this.requestCode = requestCode;
        this.listener = listener;
        if(listener instanceof Context)
            this.context = (Context) listener;
        this.logTag = logTag;
        requester = new JsonPostRequest(this.logTag, this);
        gson = new Gson();
        this.extra = extra;
    }

    /**
     * Same setup as the basic constructor. Passing false for skipSave lets
     * handleUserDetailWithGift store the raw response body.
     */
    public ApiRequest(ResultListener listener, String logTag, int requestCode, boolean skipSave) {
        this.requestCode = requestCode;
        this.listener = listener;
        if(listener instanceof Context)
            this.context = (Context) listener;
        this.logTag = logTag;
        requester = new JsonPostRequest(this.logTag, this);
        gson = new Gson();
        this.skipSave = skipSave;
    }

    /**
     * Transport-level failure. After BaseRequest's own handling, the error code goes to the
     * listener as both the message and the detail text, with result 0. The call is skipped when
     * listener is null.
     */
    @Override
    public void onError2(String errorCode) {
        super.onError2(errorCode);
        if (listener != null) {
            listener.handleErrorInfo(errorCode, errorCode, 0, requestCode, 0, 0);
        }
    }

    @Override
    public void onSuccess(String jsonStr) {
        // The log substitutes "" for a null body. The JSONObject constructor below still throws
        // for null or malformed text, and that ends in the catch with the generic failure
        // callback.
        LogDataUtils.logData("返回数据", requestCode + (jsonStr == null ? "" : jsonStr));
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getBoolean throws when "state" is missing or cannot be read as a boolean. Such
            // bodies therefore reach the generic failure path, not the server-error branch below.
            if (jsonObject.getBoolean("state")) {
                // 按请求码分发返回数据
                switch (requestCode) {
                    case 1021:
                        // Recharge catalog data; handleRecharge keeps default values for anything
                        // that fails to parse.
                        handleRecharge(jsonObject);
                        break;
                    case 1007:
                    case 1008:
                    case 1009:
                        // loginKey is read from the top level of the response, not from inside
                        // data. It is read only when a data object is present; otherwise the
                        // listener gets "".
                        String loginKey = "";
                        if (jsonObject.optJSONObject("data") != null)
                            loginKey = jsonObject.optString("loginKey", "");
                        listener.handleResult(loginKey, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 1006:
                        // checkCode is read from inside data. optInt yields 0 both when data is
                        // absent and when checkCode is missing.
                        int isExist = 0;
                        if (jsonObject.optJSONObject("data") != null)
                            isExist = jsonObject.optJSONObject("data").optInt("checkCode");
                        listener.handleResult(isExist, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 1005:
                    case 2134:
                        // optString returns "" when "result" is missing, so the listener gets a
                        // non-null string here.
                        String result = jsonObject.optString("result");
                        listener.handleResult(result, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2081: {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The listener gets data.text, or "" when either data or text is missing.
                        String dataStr = "";
                        if (data != null)
                            dataStr = data.optString("text", "");
                        listener.handleResult(dataStr, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1017:
                    case 2008:
                    case 1601:
                        // These codes share one handler. It parses the whole body, not a
                        // sub-object, as UserDetailInfo and may cache it.
                        handleUserDetail(jsonStr);
                        break;
                    case 1010:
                    case 20950:
                        // The same profile parse, but caching depends on skipSave, and a positive
                        // everydayGift is reported to AnalyticsTracker.
                        handleUserDetailWithGift(jsonStr);
                        break;
                    case 1034:
                    case 20980:
                        // requestCode goes in as the handler's type argument, and the handler
                        // reports it back as the request code.
                        handleUserBaseList(jsonObject, requestCode);
                        break;
                    case 1013:
                    case 1014:
                        handleFanFollowList(jsonObject);
                        break;
                    case 1030:
                    case 1032:
                    case 1033:
                    case 1035:
                    case 1132:
                    case 1502:
                    case 1503:
                    case 1504:
                    case 2083:
                    case 2085:
                    case 20990:
                        // Simple acknowledgements: the listener receives the "result" string, the
                        // inherited tag, and type in the sixth slot.
                        listener.handleResult(jsonObject.optString("result"), tag, null, null, requestCode, type, 0, 0);
                        break;
                    case 1012:
                    case 1038:
                        // Same callback shape as above, but the text comes from "msg".
                        listener.handleResult(jsonObject.optString("msg"), tag, null, null, requestCode, type, 0, 0);
                        break;
                    case 1031: {
                        // relation from the userRelation object becomes 1 or 0 in the sixth slot,
                        // with tag passed first. A missing userRelation or relation gives 0.
                        boolean anchor = false;
                        JSONObject jsonObject1 = jsonObject.optJSONObject("userRelation");
                        if (jsonObject1 != null)
                            anchor = jsonObject1.optBoolean("relation", false);
                        listener.handleResult(tag, null, null, null, requestCode, anchor ? 1 : 0, type, type);
                        break;
                    }
                    case 1011:
                    case 1015:
                    case 1016:
                    case 1018:
                    case 1019:
                    case 1040:
                    case 2078:
                    case 2135:
                        // No payload is read. Only tag and type are echoed, so the callback itself
                        // signals success.
                        listener.handleResult(tag, null, null, null, requestCode, type, type, type);
                        break;

                    case 1800: {
                        // Example: a body with balance 50 and detail {exp: 3} calls back with 50
                        // in the sixth slot and 3 in the seventh. With no detail object the
                        // seventh is 0; a missing balance also gives 0.
                        int videoChatId = 0;
                        if (jsonObject.optJSONObject("detail") != null) {
                            videoChatId = jsonObject.optJSONObject("detail").optInt("exp");
                        }
                        listener.handleResult(tag, null, null, null, requestCode, jsonObject.optInt("balance", 0), videoChatId, type);
                        break;
                    }
                    case 1700:
                        String giftList = jsonObject.optString("list");
                        String backpackList = jsonObject.optString("backpackList");
                        // optString yields "" for a missing key, and Gson returns null for empty
                        // input. Either gift list can therefore reach the listener as null.
                        List<GiftInfo> giftInfoList = gson.fromJson(giftList, new TypeToken<List<GiftInfo>>() {
                        }.getType());
                        List<GiftInfo> backpackGiftList = gson.fromJson(backpackList, new TypeToken<List<GiftInfo>>() {
                        }.getType());
                        // optDouble returns NaN when intimacyRate is absent, so the float passed
                        // on is NaN, not 0, in that case.
                        float intimacyRate = (float) jsonObject.optDouble("intimacyRate");
                        listener.handleResult(giftInfoList, backpackGiftList, intimacyRate, null, requestCode, jsonObject.optInt("balance", 0), 0, 0);
                        break;
                    case 1022:
                    case 1023: {
                        // Both payUrl and payReferer fall back to "" when absent.
                        String payUrl = jsonObject.optString("payUrl", "");
                        listener.handleResult(payUrl, jsonObject.optString("payReferer"), null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 1140:
                        // The success carries no data; an empty string marks completion.
                        listener.handleResult("", null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 1909: {
                        // A missing list becomes "". handleCallGiftRecords turns a null or failed
                        // parse into an empty list.
                        String json = jsonObject.optString("list", "");
                        handleCallGiftRecords(json);
                        break;
                    }
                    case 2039:
                        // The whole response object is forwarded unparsed, leaving the listener to
                        // read its own fields.
                        listener.handleResult(jsonObject, null, null, null, requestCode, type, type, type);
                        break;
                    case 2082:
                    case 80001: {
                        // Strict getters. If data, or any of gender, jewel, guardTxt or uid, is
                        // missing or of the wrong type, the outer catch sends the generic failure
                        // instead of a partial bean.
                        JSONObject data = jsonObject.getJSONObject("data");
                        WatchListBean watchListBean = new WatchListBean();
                        watchListBean.setGender(data.getInt("gender"));
                        watchListBean.setJewel(data.getInt("jewel"));
                        watchListBean.setGuardTxt(data.getString("guardTxt"));
                        watchListBean.setUid(data.getLong("uid"));
                        listener.handleResult(watchListBean, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2086: {
                        // The bean is sent in every case. Without a data object its setters are
                        // never called; with one, each missing key becomes "" or 0.
                        WatchTipsBean watchTipsBean = new WatchTipsBean();
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            String tips = data.optString("text", "");
                            int userJewel = data.optInt("userjewel", 0);
                            int userFreeJewel = data.optInt("userfreeJewel", 0);
                            int jewel = data.optInt("jewel", 0);
                            watchTipsBean.setTips(tips);
                            watchTipsBean.setUserjewel(userJewel);
                            watchTipsBean.setUserfreeJewel(userFreeJewel);
                            watchTipsBean.setJewel(jewel);
                        }
                        listener.handleResult(watchTipsBean, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 2087: {
                        List<KefuBean> kefuBeans = new ArrayList<>();
                        // When data is absent, optJSONObject returns null and the chained call
                        // throws. A vo element that is not an object fails the cast. Both cases
                        // end in the generic failure path.
                        JSONArray voArray = jsonObject.optJSONObject("data").getJSONArray("vo");
                        for (int i = 0; i < voArray.length(); i++) {
                            JSONObject item = (JSONObject) voArray.get(i);
                            kefuBeans.add(gson.fromJson(item.toString(), KefuBean.class));
                        }
                        listener.handleResult(kefuBeans, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2088: {
                        // Parsing is left to GsonTools, and its result is passed on without a null
                        // check.
                        List<TagsBean> tagsBeans = GsonTools.toList(jsonObject.optString("data"), TagsBean.class);
                        listener.handleResult(tagsBeans, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 2092: {
                        // Both keys are required: getJSONObject and getJSONArray throw when either
                        // is missing, which ends in the generic failure.
                        BaseWithdrawInfo baseWithdrawInfo = GsonTools.fromJson(jsonObject.getJSONObject("baseWithdrawInfo").toString(), BaseWithdrawInfo.class);
                        List<WithDrawBean> withDrawBeans = GsonTools.toList(jsonObject.getJSONArray("withdrawalRatios").toString(), WithDrawBean.class);
                        listener.handleResult(baseWithdrawInfo, withDrawBeans, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2097:
                    case 2126:
                    case 20971:
                        // Raw data passed as a string; optString gives "" when absent.
                        listener.handleResult(jsonObject.optString("data"), null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2102:
                        // Boolean data, or false when it is absent or cannot be converted.
                        listener.handleResult(jsonObject.optBoolean("data", false), null, null, null, requestCode, type, type, type);
                        break;
                    case 2103: {
                        // data is required, since getJSONObject throws without it. url inside it
                        // falls back to "".
                        String url = jsonObject.getJSONObject("data").optString("url", "");
                        listener.handleResult(url, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2104:
                    case 80003:
                        // Success only; the listener receives null as the result object.
                        listener.handleResult(null, null, null, null, requestCode, type, type, type);
                        break;
                    case 2106:
                        listener.handleResult("", null, null, null, requestCode, type, type, type);
                        break;
                    case 1610:
                        // optInt gives 0 for a missing data. This code echoes type in the last
                        // three slots, whereas 2110 below passes zeros.
                        listener.handleResult(jsonObject.optInt("data"), null, null, null, requestCode, type, type, type);
                        break;
                    case 2110:
                        listener.handleResult(jsonObject.optInt("data"), null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 2131:
                    case 2132:
                    case 2133: {
                        List<WorkStationPriceInfo> priceInfos = GsonTools.toList(jsonObject.optString("data"), WorkStationPriceInfo.class);
                        listener.handleResult(priceInfos, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 10223: {
                        // joinPay must be present, because getString throws otherwise. Its string
                        // content is parsed as PackageInfo.
                        PackageInfo packageInfo = GsonTools.fromJson(jsonObject.getString("joinPay"), PackageInfo.class);
                        listener.handleResult(packageInfo, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 1020: {
                        // data is taken as a string, so it is "" when absent. The GsonTools result
                        // is passed on without a null check.
                        ImTokenInfo tokenInfo = GsonTools.fromJson(jsonObject.optString("data"), ImTokenInfo.class);
                        listener.handleResult(tokenInfo, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 2130: {
                        RongUserInfo rongUserInfo = GsonTools.fromJson(jsonObject.optString("data"), RongUserInfo.class);
                        listener.handleResult(rongUserInfo, null, null, null, requestCode, 0, 0, 0);
                        break;
                    }
                    case 2127:
                    case 2128: {
                        // The data object is forwarded as a JSONObject, or null when absent.
                        listener.handleResult(jsonObject.optJSONObject("data"), null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 1500: {
                        // Parses the whole body rather than a sub-object.
                        WorkStationInfo workStationInfo = GsonTools.fromJson(jsonStr, WorkStationInfo.class);
                        listener.handleResult(workStationInfo, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 1501: {
                        WorkStationUserBaseInfo userBaseInfo = GsonTools.fromJson(jsonStr, WorkStationUserBaseInfo.class);
                        listener.handleResult(userBaseInfo, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 1036: {
                        String withdrawBaseInfoJson = jsonObject.optString("baseWithdrawInfo");
                        // A missing baseWithdrawInfo gives "" from optString, and Gson returns
                        // null for that. This is reported as a failure, and the break comes before
                        // the setters below would dereference null.
                        WithdrawBaseInfo withdrawBaseInfo = gson.fromJson(withdrawBaseInfoJson, WithdrawBaseInfo.class);
                        if (withdrawBaseInfo == null) {
                            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
                            break;
                        }
                        // Three top-level fields are copied onto the parsed bean; a missing
                        // skipType becomes 0.
                        withdrawBaseInfo.setRuleUrl(jsonObject.optString("ruleUrl", ""));
                        withdrawBaseInfo.setWithdrawUrl(jsonObject.optString("withdrawUrl", ""));
                        withdrawBaseInfo.setSkipType(jsonObject.optInt("skipType"));
                        listener.handleResult(withdrawBaseInfo, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 1039: {
                        String json = jsonObject.optString("giftList", "");
                        // The gift list is read from the giftList key; the handler replaces a null
                        // result with an empty list.
                        handleGiftList(json);
                        break;
                    }
                    case 1600: {
                        String json = jsonObject.optString("list", "");
                        // The label list is read from the list key, with the same empty-list
                        // fallback.
                        handleLabelList(json);
                        break;
                    }
                    case 1602:
                    case 1611: {
                        // Users come from list, and picture strings come from the pic field of
                        // each anchorNotices entry.
                        handleUserBaseWithPics(jsonObject.optString("list", ""), jsonObject.optString("anchorNotices", ""));
                        break;
                    }
                    case 1604: {
                        // The inherited type decides which array is read: 4 selects jobs, any
                        // other value selects kinds.
                        handleJobKinds(jsonObject);
                        break;
                    }
                    case 1605: {
                        // Five label groups, read from list1 through list5.
                        handleLabelLists(jsonObject);
                        break;
                    }
                    case 1606: {
                        // The config bean is parsed from the whole body. notice is parsed
                        // separately into strings: a blank or unparsable notice leaves an empty
                        // list. The list is attached only when the bean is non-null.
                        TextConfigInfo textConfigInfo = GsonTools.fromJson(jsonStr, TextConfigInfo.class);
                        List<String> notices = new ArrayList<>();
                        String noticeJson = jsonObject.optString("notice");
                        try {
                            if (!StringUtils.isBlank(noticeJson))
                                notices = GsonTools.toList(noticeJson, String.class);
                        } catch (Exception e) {
                        }
                        if (textConfigInfo != null)
                            textConfigInfo.setNotice(notices);
                        listener.handleResult(textConfigInfo, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 1134: {
                        handleBillTotal(jsonObject);
                        break;
                    }
                    case 1133: {
                        // records becomes "" when missing, and Gson then returns null, so the list
                        // passed on may be null. The eighth slot is 0 here, not type.
                        String record = (jsonObject.optString("records", ""));
                        List<BillInfo> billInfoList = gson.fromJson(record, new TypeToken<List<BillInfo>>() {
                        }.getType());
                        listener.handleResult(billInfoList, null, null, null, requestCode, type, type, 0);
                        break;
                    }
                    case 1135: {
                        List<BillInfo> billInfoList = new ArrayList<>();
                        // optDouble gives NaN when totalValue is missing. The empty list set above
                        // is replaced by Gson's result, which may be null.
                        double totalValue = jsonObject.optDouble("totalValue");
                        String record = (jsonObject.optString("records", ""));

                        billInfoList = gson.fromJson(record, new TypeToken<List<BillInfo>>() {
                        }.getType());
                        listener.handleResult(billInfoList, null, totalValue, null, requestCode, type, type, 0);
                        break;
                    }
                    case 1131: {
                        handleExchangeInfo(jsonObject);
                        break;
                    }
                    case 2093:
                    case 2100:
                    case 2107:
                    case 2136: {
                        listener.handleResult(jsonObject.optString("data"), null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 10222 :{
                        listener.handleResult(jsonObject.optString("wxRes"), null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2094:
                    case 2095:
                    case 2096: {
                        listener.handleResult(jsonObject.optString("msg"), null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 80002 : {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // When data is absent, optJSONObject returns null and the next call
                        // throws. list is required inside data, flag defaults to false, and flag
                        // is sent in the second slot.
                        List<MaleTaskListBean> maleTaskListBeans = GsonTools.toList(data.getJSONArray("list").toString(), MaleTaskListBean.class);
                        boolean flag = data.optBoolean("flag", false);
                        listener.handleResult((maleTaskListBeans != null) ? maleTaskListBeans : null, flag, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 80004 : {
                        // data read as an int, or 0 when absent.
                        int data = jsonObject.optInt("data", 0);
                        listener.handleResult(data, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2025 : {
                        // No field of the response is read; the listener receives a fixed success
                        // message.
                        listener.handleResult("领取奖励成功", null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2024 : {
                        // taskInfos is parsed by GsonTools; it is "" when missing.
                        List<DailyTask> dailyTaskList = GsonTools.toList(jsonObject.optString("taskInfos"), DailyTask.class);
                        listener.handleResult(dailyTaskList, null, null, null, requestCode, type, type, type);
                        break;
                    }
                    case 2074:
                    case 2075: {
                        // The data object is forwarded, or null when absent.
                        listener.handleResult(jsonObject.optJSONObject("data"), null, null, null, requestCode, type, type, type);
                        break;
                    }

                    // Request codes not listed above produce no callback at all, so a listener
                    // waiting on one is never notified.
                    default:
                        break;
                }

            } else {
                // Failure branch. result defaults to 0 when the server omits it, and 0 falls
                // through to the generic handleErrorInfo call at the end.
                int result = jsonObject.optInt("result", 0);
                // Code 120 on these profile requests (1017 and 1601 are excluded) sends forbid as
                // the message and msg as the detail.
                if (result == 120 && (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004 || requestCode == 2008)) {
                    String forbid = jsonObject.optString("forbid", "");
                    listener.handleErrorInfo(forbid, jsonObject.optString("msg", ""), result, requestCode, 0, 0);
                } else if (requestCode == 1800 && result == 605) {//余额不足
                    listener.handleErrorInfo(jsonObject.optString("msg", ""), jsonObject.optString("data"), result, requestCode, 0, 0);
                } else if (result == 605) {
                    // For request codes other than 1800, result 605 opens the shared dialog with
                    // the server's msg. Since 1800 with 605 is taken above, 2066 is the only code
                    // here that also calls the listener; every other code gets the dialog alone.
                    NoEnoughMoneyUtil.showNoEnoughDialog(jsonObject.optString("msg"));
                    if (requestCode == 1800 || requestCode == 2066) {
                        listener.handleErrorInfo(jsonObject.optString("msg", ""), jsonObject.optString("data"), result, requestCode, 0, 0);
                    }
                } else if (result == -107 || result == -108) {
                    String msg = jsonObject.optString("msg", "");
                    JSONObject dataJO = jsonObject.optJSONObject("data");
                    // id stays -1 when there is no data object, and becomes 0 when data lacks uid.
                    // The logout dialog is shown before the listener is told.
                    long id = -1l;
                    if (dataJO != null)
                        id = dataJO.optLong("uid", 0l);
                    LogoutUtil.INSTANCE.showLogoutDialog(result, msg, id);
                    listener.handleErrorInfo(jsonObject.optString("msg", ""), jsonObject.optString("data"), result, requestCode, 0, 0);
                } else {
                    listener.handleErrorInfo(jsonObject.optString("msg", ""), jsonObject.optString("data"), result, requestCode, 0, 0);
                }
            }
        } catch (Exception e) {
            // Any exception thrown above ends here, including one thrown from the listener's own
            // handleResult. A listener can therefore enter a success callback and then still
            // receive the generic failure.
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

    /**
     * Parses the whole body as UserDetailInfo and passes the imSetting object to parseImSetting
     * (null when absent). If a Context exists, it stores inviteUrl when non-empty, plus the bean
     * as serialised by GsonTools rather than the raw body. Any failure, including a null bean,
     * yields the generic error and no result. The success call sits outside the try, so its
     * exceptions reach onSuccess's catch.
     */
    private void handleUserDetail(String jsonStr) {
        UserDetailInfo userDetailInfo;
        try {
            userDetailInfo = GsonTools.fromJson(jsonStr, UserDetailInfo.class);
            JSONObject jsonObject = new JSONObject(jsonStr);
            userDetailInfo.parseImSetting(jsonObject.optJSONObject("imSetting"));
            if (context != null) {
                String inviteUrl = jsonObject.optString("inviteUrl", "");
                if (!android.text.TextUtils.isEmpty(inviteUrl))
                    UserInfoSharedPreference.saveUserInfoString(context, "inviteUrl", inviteUrl);
                UserInfoSharedPreference.saveUserDetailString(context, GsonTools.toJson(userDetailInfo));
            }
        } catch (Exception e) {
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }
        listener.handleResult(userDetailInfo, null, null, null, requestCode, 0, 0, 0);
    }

    /**
     * The same profile parse, but this one stores the raw body. It does so only when a Context
     * exists and skipSave is false.
     */
    private void handleUserDetailWithGift(String jsonStr) {
        UserDetailInfo userDetailInfo;
        try {
            userDetailInfo = GsonTools.fromJson(jsonStr, UserDetailInfo.class);
            new JSONObject(jsonStr);
            if (context != null && !skipSave)
                UserInfoSharedPreference.saveUserDetailString(context, jsonStr);
            // A positive everydayGift, for example 3, is passed to
            // AnalyticsTracker.setFemaleTakeGift; 0 or less reports nothing. A null bean makes
            // this line throw, which gives the failure callback.
            if (userDetailInfo.getEverydayGift() > 0)
                AnalyticsTracker.setFemaleTakeGift(userDetailInfo.getEverydayGift());
        } catch (Exception e) {
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }
        listener.handleResult(userDetailInfo, null, null, null, requestCode, 0, 0, 0);
    }

    /**
     * The type parameter hides the inherited field. The parameter carries the request code into
     * the fifth slot, while this.type fills the last three.
     */
    private void handleUserBaseList(JSONObject jsonObject, int type) {
        List<UserBaseInfo> userBaseInfos = new ArrayList<>();
        try {
            String jsonStr = jsonObject.optString("data", "");
            userBaseInfos = gson.fromJson(jsonStr, new TypeToken<List<UserBaseInfo>>() {
            }.getType());
        } catch (Exception e) {
            // Parse errors are printed, and the list keeps its empty starting value.
            System.out.println(CommTool.getErrorStack(e, -1));
        }
        // Gson yields null for an empty data string, so a missing key still gives the listener an
        // empty list.
        userBaseInfos = userBaseInfos == null ? new ArrayList<UserBaseInfo>() : userBaseInfos;
        listener.handleResult(userBaseInfos, null, null, null, type, this.type, this.type, this.type);
    }

    private void handleFanFollowList(JSONObject jsonObject) {
        List<FanFollowInfo> fanFollowInfos = new ArrayList<>();
        try {
            String fanStr = jsonObject.optString("list", "");
            fanFollowInfos = gson.fromJson(fanStr, new TypeToken<List<FanFollowInfo>>() {
            }.getType());
            // The null check sits inside the try. A throw before it leaves the initial empty list
            // in place, so in both cases the listener gets a non-null list.
            fanFollowInfos = fanFollowInfos == null ? new ArrayList<>() : fanFollowInfos;
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        }
        listener.handleResult(fanFollowInfos, null, null, null, requestCode, this.type, this.type, this.type);
    }

    private void handleRecharge(JSONObject jsonObject) {
        // These values stand when a key is absent; wxPaySwitch below is the one that defaults to 1
        // rather than 0 or "".
        String headText = "";
        int jewel = 0;
        int freeNum = 0;
        int defaultAlipay = 0;
        String freeText = "";
        int freeJewel = 0;
        int weChatPaySwitch = 0;
        List<RechargeInfo> quickRechargeInfoList = new ArrayList<>();
        List<RechargeInfo> rechargeInfos = new ArrayList<>();
        try {
            headText = (jsonObject.optString("headText", ""));
            jewel = (jsonObject.optInt("jewel", 0));
            freeNum = (jsonObject.optInt("freeNum", 0));
            defaultAlipay = (jsonObject.optInt("defaultAlipay", 0));
            freeText = (jsonObject.optString("freeText", ""));
            freeJewel = (jsonObject.optInt("freeJewel", 0));
            weChatPaySwitch = jsonObject.optInt("wxPaySwitch", 1);
            String rechargeInfoJson = jsonObject.optString("specialCatalogs", "");
            String catalogRechargeInfoJson = jsonObject.optString("catalogs", "");
            // Only the Gson calls can throw. If the first one does, both lists keep their empty
            // starting values, while the numbers and texts read earlier are kept.
            quickRechargeInfoList = (gson.fromJson(rechargeInfoJson, new TypeToken<List<RechargeInfo>>() {
            }.getType()));
            rechargeInfos = (gson.fromJson(catalogRechargeInfoJson, new TypeToken<List<RechargeInfo>>() {
            }.getType()));

        } catch (Exception e) {
        }
        // The catalogs list may be null when catalogs is absent, since Gson returns null for "".
        BaseRechargeInfo baseRechargeInfo = new BaseRechargeInfo();
        baseRechargeInfo.setCatalogs(rechargeInfos);
        baseRechargeInfo.setDefaultAlipay(defaultAlipay);
        baseRechargeInfo.setTipText(freeText);
        // Slot order: the bean twice, freeJewel, freeNum, request code, jewel, the inherited type,
        // then the WeChat switch. For example, jewel 120 with wxPaySwitch missing gives 120 in the
        // sixth slot and 1 in the eighth.
        listener.handleResult(baseRechargeInfo, baseRechargeInfo, freeJewel, freeNum, requestCode, jewel, type, weChatPaySwitch);
    }

    private void handleBillTotal(JSONObject jsonObject) {
        List<BillInfoTotal> billInfos = new ArrayList<>();
        int totalAll = 0;
        double totalRedpacketAmt = 0;
        try {
            JSONObject billInfoJsonObject = jsonObject.optJSONObject("billInfo");
            if (billInfoJsonObject != null) {
                // The totals come from inside billInfo and stay 0 when it is absent.
                totalAll = (billInfoJsonObject.optInt("totalValue", 0));
                totalRedpacketAmt = (billInfoJsonObject.optDouble("totalRedpacketAmt", 0));
                String record = (billInfoJsonObject.optString("records", ""));
                billInfos = gson.fromJson(record, new TypeToken<List<BillInfoTotal>>() {
                }.getType());
            }
        } catch (Exception e) {
        }
        // totalAll fills both the sixth and seventh slots, and the red-packet amount rides in the
        // second. billInfos may be null when records is empty.
        listener.handleResult(billInfos, totalRedpacketAmt, null, null, requestCode, totalAll, totalAll, type);
    }

    /**
     * str is "" when the key was absent. A null result from GsonTools and a throw both become an
     * empty list.
     */
    private void handleLabelList(String str) {
        List<UserLabelInfo> labelInfos = null;
        try {
            labelInfos = GsonTools.toList(str, UserLabelInfo.class);
        } catch (Exception e) {
        }
        labelInfos = labelInfos == null ? new ArrayList<UserLabelInfo>() : labelInfos;
        listener.handleResult(labelInfos, null, null, null, requestCode, type, type, type);
    }

    /**
     * Same fallback as the label list: a null result or a throw yields an empty list.
     */
    private void handleGiftList(String str) {
        List<UserGiftInfo> userGiftInfos = null;
        try {
            userGiftInfos = GsonTools.toList(str, UserGiftInfo.class);
        } catch (Exception e) {
        }
        userGiftInfos = userGiftInfos == null ? new ArrayList<UserGiftInfo>() : userGiftInfos;
        listener.handleResult(userGiftInfos, null, null, null, requestCode, type, type, type);
    }

    /**
     * Same fallback: a null result or a throw yields an empty list.
     */
    private void handleCallGiftRecords(String str) {
        List<CallGiftRecordInfo> callGiftRecordInfos = null;
        try {
            callGiftRecordInfos = GsonTools.toList(str, CallGiftRecordInfo.class);
        } catch (Exception e) {
        }
        callGiftRecordInfos = callGiftRecordInfos == null ? new ArrayList<CallGiftRecordInfo>() : callGiftRecordInfos;
        listener.handleResult(callGiftRecordInfos, null, null, null, requestCode, type, type, type);
    }

    /**
     * The lists are parsed in order from list1 to list5. A throw stops the rest, which then become
     * empty, while earlier ones keep their data. The listener always gets exactly five lists in
     * that order.
     */
    private void handleLabelLists(JSONObject jsonObject) {
        List<UserLabelInfo> labelInfoList = null;
        List<UserLabelInfo> labelInfoList2 = null;
        List<UserLabelInfo> labelInfoList3 = null;
        List<UserLabelInfo> labelInfoList4 = null;
        List<UserLabelInfo> labelInfoList5 = null;
        List<List<UserLabelInfo>> userLabelInfos = new ArrayList<>();
        try {
            labelInfoList = GsonTools.toList(jsonObject.optString("list1"), UserLabelInfo.class);
            labelInfoList2 = GsonTools.toList(jsonObject.optString("list2"), UserLabelInfo.class);
            labelInfoList3 = GsonTools.toList(jsonObject.optString("list3"), UserLabelInfo.class);
            labelInfoList4 = GsonTools.toList(jsonObject.optString("list4"), UserLabelInfo.class);
            labelInfoList5 = GsonTools.toList(jsonObject.optString("list5"), UserLabelInfo.class);
        } catch (Exception e) {
        }
        labelInfoList = labelInfoList == null ? new ArrayList<>() : labelInfoList;
        labelInfoList2 = labelInfoList2 == null ? new ArrayList<>() : labelInfoList2;
        labelInfoList3 = labelInfoList3 == null ? new ArrayList<>() : labelInfoList3;
        labelInfoList4 = labelInfoList4 == null ? new ArrayList<>() : labelInfoList4;
        labelInfoList5 = labelInfoList5 == null ? new ArrayList<>() : labelInfoList5;
        userLabelInfos.add(labelInfoList);
        userLabelInfos.add(labelInfoList2);
        userLabelInfos.add(labelInfoList3);
        userLabelInfos.add(labelInfoList4);
        userLabelInfos.add(labelInfoList5);

        listener.handleResult(userLabelInfos, null, null, null, requestCode, type, type, type);

    }

    /**
     * Each anchorNotices entry adds its pic string, or "" when pic is absent. A throw keeps the
     * pictures read so far, and the users if they were already parsed.
     */
    private void handleUserBaseWithPics(String jsonStr, String jsonStrPic) {
        List<UserBaseInfo> userBaseInfos = null;
        List<String> pics = new ArrayList<>();
        try {
            userBaseInfos = GsonTools.toList(jsonStr, UserBaseInfo.class);
            if (!StringUtils.isBlank(jsonStrPic)) {
                JSONArray jsonArray = new JSONArray(jsonStrPic);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String pic = jsonArray.getJSONObject(i).optString("pic");
                    pics.add(pic);
                }
            }
        } catch (Exception e) {
        }
        userBaseInfos = userBaseInfos == null ? new ArrayList<UserBaseInfo>() : userBaseInfos;
        listener.handleResult(userBaseInfos, pics, null, null, requestCode, type, type, type);
    }

    private void handleJobKinds(JSONObject jsonObject) {
        List<String> strings = new ArrayList<>();
        try {
            // A missing array gives an empty list. A failure partway through the loop keeps the
            // strings read so far.
            JSONArray jsonArray = jsonObject.optJSONArray(type == 4 ? "jobs" : "kinds");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String kind = jsonArray.getString(i);
                    strings.add(kind);
                }
            }
        } catch (Exception e) {
        }
        listener.handleResult(strings, null, null, null, requestCode, type, type, type);
    }

    /**
     * 处理兑换信息（exchangeInfo）
     */
    private void handleExchangeInfo(JSONObject jsonObject) {
        // Example: exchangeInfo {remainScore: 30, remainTotalJewel: 200} yields 30 in the sixth
        // slot and 200 in the seventh. Without exchangeInfo both are 0 and the list stays empty.
        List<ExchangeInfo> exchangeInfoList = new ArrayList<>();
        int score = 0;
        int jewel = 0;
        try {
            JSONObject exchangeInfo = jsonObject.optJSONObject("exchangeInfo");
            if (exchangeInfo != null) {
                score = exchangeInfo.optInt("remainScore", 0);
                jewel = exchangeInfo.optInt("remainTotalJewel", 0);
                try {
                    String exchangeStr = exchangeInfo.optString("catalogs", "");
                    // A missing catalogs gives "", and Gson returns null for that, so this can
                    // replace the empty list with null.
                    exchangeInfoList = gson.fromJson(exchangeStr, new TypeToken<List<ExchangeInfo>>(){}.getType());
                }catch (Exception e) {
                }
            }
        }catch (Exception e) {
        }
        listener.handleResult(exchangeInfoList, null, null, null, requestCode, score, jewel, type);
    }

}
