/*
 * Custom chat text message registered under the tag "APP:TextMsg" as counted and persisted,
 * carrying the text and a sensitivity flag. It round-trips through UTF-8 JSON for transport, with
 * the byte[] constructor reading the keys encode writes. It also round-trips through a Parcel,
 * where writeToParcel and the Parcel constructor must keep the same field order.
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

@MessageTag(value = "APP:TextMsg",flag =  MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class TextCustomMessage extends MessageContent {

    private String content;
    private int isSensitive;//是否敏感（1敏感）

    /**
     * Sets only the two fields. encode adds a "user" key only when getJSONUserInfo returns
     * non-null.
     */
    public static TextCustomMessage obtain(String content, int isSensitive) {
        TextCustomMessage model = new TextCustomMessage();
        model.content = content;
        model.isSensitive = isSensitive;
        return model;
    }

    public TextCustomMessage() {
    }

    /**
     * Missing keys leave the defaults (null content, isSensitive 0). Malformed JSON is logged, and
     * the object keeps whatever was set before the error.
     */
    public TextCustomMessage(byte[] data) {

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
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                setContent(jsonObject.optString("content"));
            if (jsonObject.has("isSensitive"))
                setIsSensitive(jsonObject.optInt("isSensitive"));
        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
    }

    /**
     * 序列化消息内容为byte数据。
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Android's JSONObject.put drops the key when the value is null, so a null content is
            // sent without a "content" key and decodes back to null.
            jsonObj.put("content", getContent());
            jsonObj.put("isSensitive", getIsSensitive());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }

        try {
            // Returns null only if UTF-8 is unsupported; a JSONException above still yields the
            // partly filled object.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Content goes first, then the flag, matching the read order in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getIsSensitive());
    }


    public static final Creator<TextCustomMessage> CREATOR = new Creator<TextCustomMessage>() {

        @Override
        public TextCustomMessage createFromParcel(Parcel source) {
            return new TextCustomMessage(source);
        }

        @Override
        public TextCustomMessage[] newArray(int size) {
            return new TextCustomMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */

    public TextCustomMessage(Parcel in) {

        setContent(ParcelUtils.readFromParcel(in));
        setIsSensitive(ParcelUtils.readIntFromParcel(in));
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsSensitive() {
        return isSensitive;
    }

    public void setIsSensitive(int isSensitive) {
        this.isSensitive = isSensitive;
    }
}
