/*
 * Defines a message type that carries a single integer subType, registered under the APP:RedDotMsg
 * tag with the counted and persisted flags. Senders build it with obtain. encode turns it into
 * UTF-8 JSON for the wire, and the byte[] constructor rebuilds it from that JSON. The Parcel
 * constructor and writeToParcel move the same single field and must stay in step.
 */
package com.live.play.xinlian.im.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的红点消息类型
 */
@MessageTag(value = "APP:RedDotMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedDotMessage extends MessageContent {

    private int subType;


    public RedDotMessage() {

    }

    /**
     * Factory for outgoing messages; subType is the only content set, and user info is left unset.
     */
    public static RedDotMessage obtain(int subType) {
        RedDotMessage redDotMessage = new RedDotMessage();
        redDotMessage.setSubType(subType);
        return redDotMessage;
    }

    /**
     * Decodes the bytes produced by encode. Null or unparseable input is logged and leaves subType
     * at 0. A missing subType key also leaves 0, and a non-numeric value reads as 0 through
     * optInt. A user key in the JSON is not read back here.
     */
    public RedDotMessage(byte[] data) {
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
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("subType"))
                setSubType(jsonObj.optInt("subType"));
        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // If a JSONException occurs it is logged, and the object built so far is still encoded
            // rather than aborting.
            jsonObj.put("subType", getSubType());
            // User info goes in under the user key only when set, so a message without it encodes
            // as just its subType, e.g. {"subType":3}.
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

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only subType crosses the parcel and user info is not written; the Parcel constructor
        // reads back exactly this one int.
        ParcelUtils.writeToParcel(dest, getSubType());
    }

    public RedDotMessage(final Parcel in) {
        setSubType(ParcelUtils.readIntFromParcel(in));
    }

    public static final Parcelable.Creator<RedDotMessage> CREATOR = new Parcelable.Creator<RedDotMessage>() {
        @Override
        public RedDotMessage createFromParcel(Parcel source) {
            return new RedDotMessage(source);
        }

        @Override
        public RedDotMessage[] newArray(int size) {
            return new RedDotMessage[size];
        }
    };

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
