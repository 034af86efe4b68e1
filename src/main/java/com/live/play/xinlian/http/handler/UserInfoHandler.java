/*
 * Converts the data field of a 2058 response into a UserBaseInfo and passes it to notifySuccess;
 * other request codes are ignored.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;

import org.json.JSONObject;

/**
 *  用户信息解析
 */
public class UserInfoHandler extends BaseJsonHandler {

    public UserInfoHandler(ResultListener listener, String tag, int requestCode) {
        super(listener, tag, requestCode);
    }

    @Override
    public void parseResponse(JSONObject object) throws Exception {
        if (requestCode == 2058) {
            // getString throws when data is absent, and the exception leaves parseResponse.
            String data = object.getString("data");
            UserBaseInfo userInfo = GsonTools.fromJson(data, UserBaseInfo.class);
            notifySuccess(userInfo);
        }
    }

}
