/*
 * Defines a tip message type that carries one content string, registered as APP:FirstTip with the
 * counted and persisted flags. obtain sets the content for sending, and encode writes it as UTF-8
 * JSON under the content key. The byte[] constructor reads content and, when present, user info
 * back. The Parcel constructor and writeToParcel pass only content, in a single slot.
 */
package com.live.play.xinlian.im.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "APP:FirstTip", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemFirstTipCustomMessage extends MessageContent {

    /**
     * 消息内容
     */
    private String content;

    public SystemFirstTipCustomMessage() {
    }


    public void setContent(String content) {
        this.content = content;
    }

    public SystemFirstTipCustomMessage(final Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<SystemFirstTipCustomMessage> CREATOR = new Parcelable.Creator<SystemFirstTipCustomMessage>() {
        @Override
        public SystemFirstTipCustomMessage createFromParcel(Parcel source) {
            return new SystemFirstTipCustomMessage(source);
        }

        @Override
        public SystemFirstTipCustomMessage[] newArray(int size) {
            return new SystemFirstTipCustomMessage[size];
        }
    };

    public static SystemFirstTipCustomMessage obtain(String content) {
        SystemFirstTipCustomMessage systemFirstTipCustomMessage = new SystemFirstTipCustomMessage();
        systemFirstTipCustomMessage.setContent(content);
        return systemFirstTipCustomMessage;
    }

    /**
     * Unlike the other decoders here, null data returns without logging. When the user key is
     * present it is parsed into user info; content is assigned straight to the field.
     */
    public SystemFirstTipCustomMessage(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("TAG", "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            Log.e("TAG", "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user")) {
                // getJSONObject throws if user is not a JSON object; that JSONException skips the
                // content read below, leaving content null, so the order of these two reads
                // matters.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
        } catch (JSONException e) {
            Log.e("TAG", "JSONException " + e.getMessage());
        }

    }

    public String getContent() {
        return content;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Only content is encoded; a null content drops the key, and no user info is written
            // even when set. A round trip through encode and the byte[] constructor therefore
            // keeps content alone.
            jsonObj.put("content", getContent());
        } catch (JSONException e) {
            e.printStackTrace();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string field, matching the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getContent());
    }
}
