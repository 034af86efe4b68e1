/*
 * Parses wish-related responses. For 90002 and 90004, the data string becomes a UserWishBean; each
 * of its userWish entries is copied into a ChoiceWishBean, and the resulting list is stored back
 * on it before handleResult. Other codes forward the raw object, null, the choiceWish field, a
 * converted WishRewardAllBean or an int. onSuccess separately reports any reply whose state is not
 * true through handleErrorInfo, using 900017 codes for 900018 and 900016 codes otherwise.
 */
package com.live.play.xinlian.http.handler;

import com.google.gson.Gson;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.bean.ServiceWishBean;
import com.live.play.xinlian.bean.UserWishBean;
import com.live.play.xinlian.bean.WishRewardAllBean;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WishHandler extends BaseJsonHandler {
    /**
     * This field is never assigned in this class, so whatever it holds when a 90005 reply arrives,
     * null included, is what notifySuccess receives.
     */
    ChoiceWishBean choiceWish;
    /**
     * When true, the copied wishes get no wishId, although setId still receives that same value.
     */
    private boolean hideWishId;

    public void setHideWishId(boolean hide) {
        this.hideWishId = hide;
    }

    public WishHandler(ResultListener listener, String tag, int requestCode) {
        super(listener, tag, requestCode);
        this.requestCode = requestCode;

    }

    @Override
    public void parseResponse(JSONObject jsonObject) throws Exception {

        switch (requestCode) {
            case 90002:
            case 90004:

                String data = jsonObject.optString("data");
                // Empty or absent data returns without calling the listener at all.
                if (data.equals("") || data.isEmpty()) {// data为空时不解析
                    return;
                }
                Gson gson = new Gson();
                UserWishBean Wishs = gson.fromJson(data, UserWishBean.class);
                List<ChoiceWishBean> wishBeans = new ArrayList<>();
                // A null userWish list throws NullPointerException out of parseResponse.
                for (int i = 0; i < Wishs.getUserWish().size(); i++) {
                    ServiceWishBean swish = Wishs.getUserWish().get(i);
                    ChoiceWishBean wish = new ChoiceWishBean();
                    wish.setFinish(swish.getFinish());
                    if (!hideWishId) {
                        wish.setWishId(swish.getWishId());
                    }
                    wish.setGiftType(swish.getGiftType());
                    wish.setGiftIcon(swish.getGifIcon());
                    wish.setGiftTime(swish.getGiftTime());
                    // Several names change in the copy: price becomes paygiftPrice, giveNum
                    // becomes currentNum, and giftNum becomes maxNum.
                    wish.setPaygiftPrice(swish.getPrice());
                    wish.setUrl(swish.getGifUrl());
                    wish.setTxt(swish.getGiftName());
                    wish.setCurrentNum(swish.getGiveNum());
                    wish.setMaxNum(swish.getGiftNum());
                    wish.setId(swish.getWishId());
                    wishBeans.add(wish);
                }
                Wishs.setWishBeans(wishBeans);
                listener.handleResult(Wishs, tag, tag, tag, requestCode, 0, 0, 0);


                break;
            case 90001:
                notifySuccess(jsonObject);
                break;
            case 90003:
                notifySuccess(null);
                break;
            case 900018:
                notifySuccess(jsonObject);
                break;
            case 900019:
                WishRewardAllBean allBean = GsonTools.fromJson(jsonObject.optString("data"),
                        WishRewardAllBean.class);

                // Here requestCode is repeated in all three trailing int slots, unlike the zeros
                // used in other branches.
                listener.handleResult(allBean, null, null, null, requestCode,
                        requestCode, requestCode, requestCode);
                break;
            case 900020:
                // optInt returns 0 when data is missing or not numeric.
                listener.handleResult(jsonObject.optInt("data", 0), null, null, null, requestCode,
                        requestCode, requestCode, requestCode);
                break;
            case 90005:
                ErliaoApplication.getInstance().showToast("赠送成功");
                notifySuccess(choiceWish);
                break;
        }
    }

    @Override
    public void onSuccess(String info) {
        super.onSuccess(info);
        JSONObject jsonObject = null;

        try {
            // If parsing fails, the parent's onSuccess has already reported the error.
            jsonObject = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        boolean boo = false;
        try {
            // A missing or non-boolean state leaves boo false, so the reply is reported as an
            // error.
            boo = jsonObject.getBoolean("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!boo) {
            // The request code only selects which pair of error codes is sent; every code other
            // than 900018 gets 900016.
            if (requestCode == 900018) {
                listener.handleErrorInfo(jsonObject.optString("msg"),
                        900017,
                        900017,
                        requestCode, 0, 0);
            } else {
                listener.handleErrorInfo(jsonObject.optString("msg"),
                        900016,
                        900016,
                        requestCode, 0, 0);
            }

        }
    }

}
