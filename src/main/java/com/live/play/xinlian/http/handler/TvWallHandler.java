/*
 * Handles TV wall replies to a JsonPostRequest. After the parent's onSuccess and logging, a true
 * state dispatches on requestCode: 900001 converts the data string into a list of TvWallBean,
 * 900002 only signals completion with a null result, and 900003 parses the whole reply into a
 * UserDetailInfo through parseUserDetail. A false state is reported only for 900001, and a
 * JSONException is printed without anything being delivered.
 */
package com.live.play.xinlian.http.handler;

import com.google.gson.Gson;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.tvwall.TvWallBean;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tvWall
 */

public class TvWallHandler extends BaseRequest {
    private Gson gson;

    public TvWallHandler(ResultListener listener, String tag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = tag;
        this.requester = new JsonPostRequest(logTag, this);
        gson = new Gson();
    }


    @Override
    public void onSuccess(String info) {
        super.onSuccess(info);
        LogDataUtils.logData("返回数据", requestCode + (info == null ? "" : info));
        try {
            JSONObject object = new JSONObject(info);
            boolean state = object.getBoolean("state");
            if (state) {
                switch (requestCode) {
                    case 900001:
                        List<TvWallBean> wallBeans = GsonTools.toList(object.optString("data"), TvWallBean.class);
                        // type is the inherited field and is repeated in all three trailing int
                        // slots.
                        listener.handleResult(wallBeans, null, null, null, requestCode, type, type, type);
                        break;
                    case 900002:
                        listener.handleResult(null, null, null, null, requestCode, type, type, type);
                        break;
                    case 900003:
                        // The raw reply text is passed, not the data field, so UserDetailInfo is
                        // mapped from the top-level object.
                        parseUserDetail(info);
                        break;

                }
            } else {
                if (requestCode == 900001) {
                    listener.handleErrorInfo("", "", 0, requestCode, 0, 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from GsonTools becomes the generic error, and handleResult is reached only
     * after a successful conversion.
     */
    private void parseUserDetail(String info) {
        UserDetailInfo userDetailInfo = null;
        try {
            userDetailInfo = GsonTools.fromJson(info, UserDetailInfo.class);
        } catch (Exception e) {
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }
        listener.handleResult(userDetailInfo, null, null, null, requestCode, 0, 0, 0);
    }
}
