/*
 * Handles wish replies. On success with code 90005, deliverResult sends the wishBean set earlier
 * as tag data. When the reply's state is false, it can show NoEnoughMoneyUtil's dialog for result
 * 605 and then reports the message with fixed codes. setWishBean and setShowNoMoneyDialog only
 * take effect if they are called before the reply arrives.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WishResponseHandler extends BaseJsonHandler {

    private boolean showNoMoneyDialog;

    ChoiceWishBean wishBean;

    public void setShowNoMoneyDialog(boolean showNoMoneyDialog) {
        this.showNoMoneyDialog = showNoMoneyDialog;
    }

    public WishResponseHandler(ResultListener listener, String Tag, int requestCode) {
        super(listener, Tag, requestCode);
        this.requestCode = requestCode;
    }

    public void setWishBean(ChoiceWishBean wishBean) {
        this.wishBean = wishBean;
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        switch (requestCode) {
            case 90005:
                if (wishBean != null) {
                    // The request code fills the retryCount slot, so the listener sees 90005 in
                    // all three int slots. Nothing is delivered while wishBean is null.
                    deliverResult(null, requestCode, wishBean);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        // The reply is parsed again after super.onSuccess, so for a false state the listener gets
        // both the base error call and the one below.
        super.onSuccess(msg);
        JSONObject json = null;
        try {
            json = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return;
        }
        boolean state = false;
        try {
            // A missing "state" leaves the value false and is handled as a failure.
            state = json.getBoolean("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!state) {
            int result = json.optInt("result", 0);
            if ((result == 605) && (showNoMoneyDialog)) {
                NoEnoughMoneyUtil.showNoEnoughDialog(json.optString("msg"));
            }
            // This report puts 900017 in the code slots instead of the request code.
            listener.handleErrorInfo(json.optString("msg"),900017, 900017, 900017, 0, 0);
        }
    }


}
