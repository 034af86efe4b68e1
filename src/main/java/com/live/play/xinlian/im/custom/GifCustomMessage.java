/*
 * Carries a gift message: an animation url and duration, the gift's icon and name, a room flag,
 * the sender's name and avatar, the related call record id and a send-gift percentage. As with the
 * other custom contents, encode writes a UTF-8 JSON object and the byte[] constructor reads it
 * back key by key. writeToParcel and the Parcel constructor copy the nine fields in one shared
 * order, with CREATOR as the entry point. The sender name is stored in fromUserName but reached
 * through setToUserName and getToUserName, and it is serialized under the key fromUserName.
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
 * APP:GifMsg is the type name that identifies this content, and ISCOUNTED marks it as stored and
 * counted as unread.
 */
@MessageTag(value = "APP:GifMsg", flag = MessageTag.ISCOUNTED)
public class GifCustomMessage extends MessageContent {

    /**
     * 动图
     */
    private String url;
    /**
     * 动图时长
     */
    private int time;
    /**
     * 礼物图标
     */
    private String icon;
    /**
     * 礼物名称
     */
    private String name;

    /**
     * Stored and serialized as a plain int; nothing in this class interprets its value.
     */
    private int fromRoom;
    /**
     * 发送者昵称
     */
    private String fromUserName;
    /**
     * callId 通话记录ID
     */
    private long callId;
    /**
     * fromUserHead 头像
     */
    private String fromUserHead;

    /**
     * GiftMessageProvider reads this value and shows it as the amount in the received-gift tip; a
     * value of 0 leaves the amount blank there.
     */
    private int sendGiftPercent;

    /**
     * Builds a message ready to send from all nine values; the sender name goes in through
     * setToUserName, which writes the fromUserName field.
     */
    public static GifCustomMessage obtain(String url, int time, String icon, String name, int fromRoom, String fromUserName, long callId,String fromUserHead,int sendGiftPercent) {
        GifCustomMessage gifCustomMessage = new GifCustomMessage();
        gifCustomMessage.setUrl(url);
        gifCustomMessage.setTime(time);
        gifCustomMessage.setIcon(icon);
        gifCustomMessage.setName(name);
        gifCustomMessage.setFromRoom(fromRoom);
        gifCustomMessage.setToUserName(fromUserName);
        gifCustomMessage.setCallId(callId);
        gifCustomMessage.setFromUserHead(fromUserHead);
        gifCustomMessage.setSendGiftPercent(sendGiftPercent);
        return gifCustomMessage;
    }

    public GifCustomMessage() {
    }

    /**
     * Decodes the JSON from encode. Null data or malformed JSON leaves all fields at their
     * defaults (null strings, 0 numbers), and absent keys leave just their own fields at the
     * default. optInt and optLong turn a non-numeric value into 0, so {"time":"abc"} gives a time
     * of 0.
     */
    public GifCustomMessage(byte[] data) {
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
            if (jsonObj.has("time")) {
                setTime(jsonObj.optInt("time"));
            }
            if (jsonObj.has("icon")) {
                setIcon(jsonObj.optString("icon"));
            }
            if (jsonObj.has("name")) {
                setName(jsonObj.optString("name"));
            }
            if (jsonObj.has("fromRoom")) {
                setFromRoom(jsonObj.optInt("fromRoom"));
            }
            if (jsonObj.has("fromUserName")) {
                setToUserName(jsonObj.optString("fromUserName"));
            }
            if (jsonObj.has("callId")) {
                setCallId(jsonObj.optLong("callId"));
            }
            if (jsonObj.has("fromUserHead")) {
                setFromUserHead(jsonObj.optString("fromUserHead"));
            }
            if (jsonObj.has("sendGiftPercent")) {
                setSendGiftPercent(jsonObj.optInt("sendGiftPercent"));
            }
        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
    }

    /**
     * Writes all nine fields, plus the sender user info when present. Null strings are left out
     * because JSONObject.put removes a key given null, while the numeric fields are always
     * written, even when 0. Returns null only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("url", getUrl());
            jsonObj.put("time", getTime());
            jsonObj.put("icon", getIcon());
            jsonObj.put("name", getName());
            jsonObj.put("fromRoom", getFromRoom());
            jsonObj.put("fromUserName", getToUserName());
            jsonObj.put("callId", getCallId());
            jsonObj.put("fromUserHead", getFromUserHead());
            jsonObj.put("sendGiftPercent", getSendGiftPercent());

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
     * Parcel order is url, time, icon, name, fromRoom, fromUserName, callId, fromUserHead,
     * sendGiftPercent. The Parcel constructor reads the same sequence with matching int, long and
     * String readers, so any change must be mirrored there or later fields read the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getUrl());
        ParcelUtils.writeToParcel(dest, this.getTime());
        ParcelUtils.writeToParcel(dest, this.getIcon());
        ParcelUtils.writeToParcel(dest, this.getName());
        ParcelUtils.writeToParcel(dest, this.getFromRoom());
        ParcelUtils.writeToParcel(dest, this.getToUserName());
        ParcelUtils.writeToParcel(dest, this.getCallId());
        ParcelUtils.writeToParcel(dest, this.getFromUserHead());
        ParcelUtils.writeToParcel(dest, this.getSendGiftPercent());
    }

    /**
     * Mirrors the order of writeToParcel; time, fromRoom and sendGiftPercent are read as ints and
     * callId as a long, matching the types they were written with.
     */
    public GifCustomMessage(Parcel in) {
        setUrl(ParcelUtils.readFromParcel(in));
        setTime(ParcelUtils.readIntFromParcel(in));
        setIcon(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setFromRoom(ParcelUtils.readIntFromParcel(in));
        setToUserName(ParcelUtils.readFromParcel(in));
        setCallId(ParcelUtils.readLongFromParcel(in));
        setFromUserHead(ParcelUtils.readFromParcel(in));
        setSendGiftPercent(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * Parcelable factory that rebuilds instances through the Parcel constructor.
     */
    public static final Creator<GifCustomMessage> CREATOR = new Creator<GifCustomMessage>() {

        @Override
        public GifCustomMessage createFromParcel(Parcel source) {
            return new GifCustomMessage(source);
        }

        @Override
        public GifCustomMessage[] newArray(int size) {
            return new GifCustomMessage[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFromRoom() {
        return fromRoom;
    }

    public void setFromRoom(int fromRoom) {
        this.fromRoom = fromRoom;
    }

    /**
     * Returns the fromUserName field; this getter and setter pair is the only access to that
     * field, and it feeds the fromUserName JSON key and parcel slot.
     */
    public String getToUserName() {
        return fromUserName;
    }

    public void setToUserName(String toUserName) {
        this.fromUserName = toUserName;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public String getFromUserHead() {
        return fromUserHead;
    }

    public void setFromUserHead(String fromUserHead) {
        this.fromUserHead = fromUserHead;
    }

    public void setSendGiftPercent(int sendGiftPercent) {
        this.sendGiftPercent = sendGiftPercent;
    }

    public int getSendGiftPercent() {
        return sendGiftPercent;
    }
}
