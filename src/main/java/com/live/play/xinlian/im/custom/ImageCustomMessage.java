/*
 * Carries a single image url as a custom chat message. encode writes the url into a UTF-8 JSON
 * object, with the sender user info when present, and the byte[] constructor reads it back.
 * writeToParcel and the Parcel constructor move the url across processes, with CREATOR as the
 * entry point.
 */
package com.live.play.xinlian.im.custom;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP:ImageMsg names this content type, and ISCOUNTED marks it as stored and counted as unread.
 */
@MessageTag(value = "APP:ImageMsg", flag = MessageTag.ISCOUNTED)
public class ImageCustomMessage extends MessageContent {

    /**
     * 图片地址
     */
    private String url;


    public static ImageCustomMessage obtain(String url) {
        ImageCustomMessage imageCustomMessage = new ImageCustomMessage();
        imageCustomMessage.setUrl(url);
        return imageCustomMessage;
    }

    public ImageCustomMessage() {
    }

    /**
     * Null data, malformed JSON or a payload without a url key all leave url null; otherwise url
     * takes that key's string value.
     */
    public ImageCustomMessage(byte[] data) {
        if (data == null) {
            RLog.e("融云", "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("融云", "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            Log.e("融云", "jsonStr is null ");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);// 转换为消息内容对象
            if (jsonObj.has("url")) {
                setUrl(jsonObj.optString("url"));
            }
        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
    }

    /**
     * A null url is not written, since JSONObject.put removes a key given null, so decoding that
     * payload yields a null url again. Returns null only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("url", getUrl());
            // 将用户信息存放到 json 对象中
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("融云", "UnsupportedEncodingException ", e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds only the url, which the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getUrl());
    }

    public ImageCustomMessage(Parcel in) {
        setUrl(ParcelUtils.readFromParcel(in));
    }

    public static final Creator<ImageCustomMessage> CREATOR = new Creator<ImageCustomMessage>() {

        @Override
        public ImageCustomMessage createFromParcel(Parcel source) {
            return new ImageCustomMessage(source);
        }

        @Override
        public ImageCustomMessage[] newArray(int size) {
            return new ImageCustomMessage[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
