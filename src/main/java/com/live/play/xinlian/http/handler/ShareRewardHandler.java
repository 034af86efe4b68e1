/*
 * Parses replies to the share-reward requests sent through its JsonPostRequest. A true state
 * dispatches on requestCode: 1201 lets ShareInfo read the whole response object, and 1202 converts
 * the rewardInfo string with GsonTools. A false state, a transport error, or any exception during
 * parsing or delivery is reported through handleErrorInfo together with requestCode.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.RewardInfo;
import com.live.play.xinlian.bean.ShareInfo;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.StringUtils;

import org.json.JSONObject;

/**
 * 分享免费领取返回解析
 */
public class ShareRewardHandler extends BaseRequest {

    public ShareRewardHandler(ResultListener listener, String tag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = tag;
        this.requester = new JsonPostRequest(logTag, this);
    }

    @Override
    public void onError2(String info) {
        super.onError2(info);
        listener.handleErrorInfo(info, info, 0, requestCode, 0, 0);
    }

    @Override
    public void onSuccess(String info) {
        super.onSuccess(info);
        try {
            LogDataUtils.logData("返回数据", requestCode + (info == null ? "" : info));
            JSONObject object = new JSONObject(info);
            // getBoolean throws when state is missing, which lands in the catch and produces the
            // generic failure message.
            boolean state = object.getBoolean("state");
            // With a true state, a requestCode other than 1201 or 1202 delivers nothing.
            if (state) {
                switch (requestCode) {
                    case 1201:
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.parseInfo(object);
                        listener.handleResult(shareInfo, null, null, null, requestCode, 0, 0, 0);
                        break;
                    case 1202:
                        String rewardInfo = object.optString("rewardInfo");
                        RewardInfo rewardInfo1 = null;
                        // A blank rewardInfo delivers a null RewardInfo instead of being parsed.
                        if (!StringUtils.isBlank(rewardInfo)) {
                            rewardInfo1 = GsonTools.fromJson(rewardInfo, RewardInfo.class);
                        }
                        listener.handleResult(rewardInfo1, null, null, null, requestCode, 0, 0, 0);
                        break;
                }
            } else {
                int result = object.optInt("result", 0);
                listener.handleErrorInfo(object.optString("msg", ""), null, result, requestCode, 0, 0);
            }
        } catch (Exception e) {
            // The catch also covers exceptions thrown by the listener itself inside the try.
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }
}
