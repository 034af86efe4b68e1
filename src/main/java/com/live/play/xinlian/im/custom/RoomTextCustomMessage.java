/*
 * Defines a room text message type registered as APP:RoomTextMsg with flag 0, so it sets neither
 * the counted nor the persisted bit used by the other types here. It carries content text, a
 * sender name, a call id, the sender uid and a message id. obtain builds an outgoing instance,
 * encode writes these fields plus optional user info as UTF-8 JSON, and the byte[] constructor
 * restores them. writeToParcel and the Parcel constructor must keep the same five-field order:
 * content, name, callId, fromUid, msgId.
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

@MessageTag(value = "APP:RoomTextMsg", flag = 0)
public class RoomTextCustomMessage extends MessageContent {

    /**
     * 消息发送者的信息
     */
    private String name;

    /**
     * 房间callID
     */
    private long callId;

    /**
     * 发送ID
     */
    private long fromUid;

    /**
     * 消息内容
     */
    private String content;


    /**
     * 消息 ID
     */
    private long msgId;

    public RoomTextCustomMessage() {

    }

    /**
     * Takes two strings and then three longs; swapping callId, fromUid and msgId still compiles
     * because they share a type, so the argument order must be watched by callers.
     */
    public static RoomTextCustomMessage obtain(String content, String name, long callId, long fromUid, long msgId) {
        RoomTextCustomMessage roomTextCustomMessage = new RoomTextCustomMessage();
        roomTextCustomMessage.setContent(content);
        roomTextCustomMessage.setName(name);
        roomTextCustomMessage.setCallId(callId);
        roomTextCustomMessage.setFromUid(fromUid);
        roomTextCustomMessage.setMsgId(msgId);
        return roomTextCustomMessage;
    }

    /**
     * Rebuilds fields from the JSON written by encode. Each key is applied only if present, so
     * absent ones keep Java defaults: {"content":"hi","callId":12} yields content hi, callId 12,
     * name null, fromUid 0 and msgId 0. Null data or invalid JSON is logged and leaves every field
     * at its default.
     */
    public RoomTextCustomMessage(byte[] data) {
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
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("name"))
                setName(jsonObj.optString("name"));

            if (jsonObj.has("callId"))
                setCallId(jsonObj.optLong("callId"));

            if (jsonObj.has("fromUid"))
                setFromUid(jsonObj.optLong("fromUid"));

            if (jsonObj.has("msgId"))
                setMsgId(jsonObj.optLong("msgId"));

        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // With org.json, put with a null value removes the key instead of writing JSON null,
            // so a null content or name is simply absent and decodes back as null.
            jsonObj.put("content", getContent());
            jsonObj.put("name", getName());
            jsonObj.put("callId", getCallId());
            jsonObj.put("fromUid", getFromUid());
            jsonObj.put("msgId", getMsgId());
            // User info is attached only when set; the byte[] constructor here does not read it
            // back.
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
        // Strings are written first, then the three longs. The Parcel constructor reads in this
        // exact order, so any reorder or added field must change both places together.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getCallId());
        ParcelUtils.writeToParcel(dest, getFromUid());
        ParcelUtils.writeToParcel(dest, getMsgId());
    }

    public RoomTextCustomMessage(final Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setCallId(ParcelUtils.readLongFromParcel(in));
        setFromUid(ParcelUtils.readLongFromParcel(in));
        setMsgId(ParcelUtils.readLongFromParcel(in));
    }

    public static final Parcelable.Creator<RoomTextCustomMessage> CREATOR = new Parcelable.Creator<RoomTextCustomMessage>() {
        @Override
        public RoomTextCustomMessage createFromParcel(Parcel source) {
            return new RoomTextCustomMessage(source);
        }

        @Override
        public RoomTextCustomMessage[] newArray(int size) {
            return new RoomTextCustomMessage[size];
        }
    };


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }


    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
