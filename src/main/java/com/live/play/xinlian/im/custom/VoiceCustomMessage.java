/*
 * Custom voice message registered under "APP:VoiceMsg" as counted and persisted, carrying only a
 * duration. encode writes it as UTF-8 JSON with a "duration" key, plus "user" when user info is
 * present, and the byte[] constructor decodes it. In a Parcel it is a single int, written by
 * writeToParcel and read back by the Parcel constructor.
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

@MessageTag(value = "APP:VoiceMsg",flag =  MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class VoiceCustomMessage extends MessageContent {

    private int duration;

    public static VoiceCustomMessage obtain(int duration) {
        VoiceCustomMessage model = new VoiceCustomMessage();
        model.duration = duration;
        return model;
    }

    public VoiceCustomMessage() {
    }

    /**
     * A missing "duration" key or invalid JSON leaves the duration at 0. Null data or a failed
     * decoding returns early with only a log entry.
     */
    public VoiceCustomMessage(byte[] data) {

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
            if (jsonObject.has("duration"))
                setDuration(jsonObject.optInt("duration"));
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
            // No conversion happens here; the int given to obtain or setDuration is sent as is.
            jsonObj.put("duration", getDuration());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("融云", "UnsupportedEncodingException ", e);
        }

        // Reached only when UTF-8 encoding is unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel carries the duration alone, so user info is not part of the parceled form.
        ParcelUtils.writeToParcel(dest, getDuration());
    }


    public static final Creator<VoiceCustomMessage> CREATOR = new Creator<VoiceCustomMessage>() {

        @Override
        public VoiceCustomMessage createFromParcel(Parcel source) {
            return new VoiceCustomMessage(source);
        }

        @Override
        public VoiceCustomMessage[] newArray(int size) {
            return new VoiceCustomMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */

    public VoiceCustomMessage(Parcel in) {

        // Reads the single int written by writeToParcel; any added field must be written and read
        // in the same order.
        setDuration(ParcelUtils.readIntFromParcel(in));
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
