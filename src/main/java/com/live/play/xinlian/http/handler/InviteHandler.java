/*
 * Turns invite-related JSON responses into typed beans and hands each to the listener through
 * handleResult. parseResponse picks a branch by the inherited requestCode: most codes read one
 * nested object and convert it with GsonTools, while 2204 and 2206 convert a records array into a
 * list, and 2206 also wraps that list with two sharing amounts in an InviteRewardBean. Codes 2203
 * and 2207 share one parser, as do 2205 and 2208. A code not listed delivers nothing.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.InviteEarnMoneyInfo;
import com.live.play.xinlian.bean.InviteIncomeInfo;
import com.live.play.xinlian.bean.InviteRewardBean;
import com.live.play.xinlian.bean.InviteRewardDetailBean;
import com.live.play.xinlian.bean.ShareLinkBean;
import com.live.play.xinlian.bean.UserInviteInfo;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请返回解析
 */

public class InviteHandler extends BaseJsonHandler {
    public InviteHandler(ResultListener listener, String tag, int code) {
        super(listener, tag, code);
    }


    @Override
    public void parseResponse(JSONObject jsonObject) throws Exception {
        switch (requestCode) {
            case 2201:
                // optJSONObject yields null when urlMap is missing or is not an object, so the
                // listener may receive a null ShareLinkBean rather than an exception.
                JSONObject urlMapObj = jsonObject.optJSONObject("urlMap");
                ShareLinkBean shareLinkBean = null;
                if (urlMapObj != null) {
                    shareLinkBean = GsonTools.fromJson(urlMapObj.toString(), ShareLinkBean.class);
                }
                listener.handleResult(shareLinkBean, null, null, null, requestCode, 0, 0, 0);
                break;
            case 2202:
                JSONObject obj = jsonObject.optJSONObject("info");
                InviteEarnMoneyInfo info = null;
                if (obj != null) {
                    info = GsonTools.fromJson(obj.toString(), InviteEarnMoneyInfo.class);
                }
                listener.handleResult(info, null, null, null, requestCode, 0, 0, 0);
                break;
            case 2203:
            case 2207:

                JSONObject obj2 = jsonObject.optJSONObject("inviteInfo");
                UserInviteInfo inviteInfo = null;
                if (obj2 != null) {
                    inviteInfo = GsonTools.fromJson(obj2.toString(), UserInviteInfo.class);
                }
                listener.handleResult(inviteInfo, null, null, null, requestCode, 0, 0, 0);
                break;
            case 2204:
                JSONArray array = jsonObject.optJSONArray("records");
                // Unlike the object branches, a missing records array still delivers an empty
                // list, never null.
                List<InviteRewardDetailBean> infos = new ArrayList<>();
                if (array != null) {
                    infos.addAll(GsonTools.toList(array.toString(), InviteRewardDetailBean.class));
                }
                listener.handleResult(infos, null, null, null, requestCode, 0, 0, 0);
                break;
            case 2205:
            case 2208:
                JSONObject inComeObj = jsonObject.optJSONObject("incomeInfo");
                InviteIncomeInfo incomeInfo = null;
                if (inComeObj != null) {
                    incomeInfo = GsonTools.fromJson(inComeObj.toString(), InviteIncomeInfo.class);
                }
                listener.handleResult(incomeInfo, null, null, null, requestCode, 0, 0, 0);
                break;
            case 2206:
                // optDouble falls back to 0 when the field is absent or not numeric; for example,
                // a response with no gainSharing gives 0.0.
                double rechargeSharing = jsonObject.optDouble("rechargeSharing", 0);
                double gainSharing = jsonObject.optDouble("gainSharing", 0);
                JSONArray jsonArray = jsonObject.optJSONArray("records");
                List<InviteRewardDetailBean> list = new ArrayList<>();
                if (jsonArray != null) {
                    list.addAll(GsonTools.toList(jsonArray.toString(), InviteRewardDetailBean.class));
                }
                // The two amounts are passed in the order rechargeSharing, then gainSharing,
                // together with the list, which is empty when records was absent.
                InviteRewardBean rewardBean = new InviteRewardBean(list, rechargeSharing, gainSharing);
                listener.handleResult(rewardBean, null, null, null, requestCode, 0, 0, 0);
                break;
        }
    }

    @Override
    public void onError2(String info) {
        super.onError2(info);
    }


}
