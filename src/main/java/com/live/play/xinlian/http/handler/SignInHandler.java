/*
 * Parses sign-in responses: code 2056 converts the taskInfos array into a list of SignIn and
 * passes it to notifySuccess, and code 2057 hands the whole object to deliverResult.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.SignIn;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签到
 */

public class SignInHandler extends BaseJsonHandler {


    public SignInHandler(ResultListener listener, String tag, int requestCode) {
        super(listener, tag, requestCode);
    }

    /**
     * The type set here is the value passed to deliverResult for 2057; the three-argument
     * constructor leaves the inherited type untouched.
     */
    public SignInHandler(ResultListener listener, String tag, int requestCode, int type) {
        super(listener, tag, requestCode);
        this.type = type;
    }

    @Override
    public void parseResponse(JSONObject object) throws Exception {
        switch (requestCode) {
            case 2056:
                // getJSONArray throws when taskInfos is absent, and parseResponse lets that
                // exception escape.
                JSONArray data = object.getJSONArray("taskInfos");
                List<SignIn> signInList = GsonTools.toList(data.toString(), SignIn.class);
                notifySuccess(signInList);
                break;
            case 2057:
                deliverResult(object, type, tag);
                break;
        }
    }
}
