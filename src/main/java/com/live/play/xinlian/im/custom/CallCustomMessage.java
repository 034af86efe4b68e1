/*
 * Carries a call-record chat message between two users: caller and callee ids, a call record id,
 * separate display texts for each side and a score string. Content travels two ways. encode turns
 * the fields into a UTF-8 JSON object for sending, and the byte[] constructor reads that object
 * back key by key. writeToParcel and the Parcel constructor, reached through CREATOR, copy the
 * same six fields across process boundaries, and the two must keep one fixed field order. obtain
 * is the convenience path for building a message to send.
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
 * The type name APP:CallMsg identifies this content type, and ISCOUNTED marks it as a message that
 * is stored and counted as unread.
 */
@MessageTag(value = "APP:CallMsg", flag = MessageTag.ISCOUNTED)
public class CallCustomMessage extends MessageContent {

    /**
     * fromUid 主叫用户ID
     */
    private long fromUid;
    /**
     * touid 被叫用户ID
     */
    private long toUid;
    /**
     * 通话记录ID
     */
    private long callId;
    /**
     * 主叫文案
     */
    private String fromContent;
    /**
     * 被叫文案
     */
    private String toContent;

    /**
     * 积分
     */
    private String score;

    /**
     * Builds a message ready to send by setting all six fields; nothing is checked, so a null text
     * or score passes straight through and is later left out of the JSON by encode.
     */
    public static CallCustomMessage obtain(long fromUid, long toUid, long callId, String fromContent, String toContent,String score) {
        CallCustomMessage callCustomMessage = new CallCustomMessage();
        callCustomMessage.setFromUid(fromUid);
        callCustomMessage.setToUid(toUid);
        callCustomMessage.setCallId(callId);
        callCustomMessage.setFromContent(fromContent);
        callCustomMessage.setToContent(toContent);
        callCustomMessage.setScore(score);
        return callCustomMessage;
    }

    public CallCustomMessage() {
    }

    /**
     * Decodes the JSON payload produced by encode. Null data or malformed JSON leaves every field
     * at its default (0 for ids, null for texts), and any absent key keeps its own field at the
     * default; for example {"callId":9} yields callId 9 with fromUid and toUid still 0.
     */
    public CallCustomMessage(byte[] data) {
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
            if (jsonObj.has("fromUid")) {
                setFromUid(jsonObj.optLong("fromUid"));
            }
            if (jsonObj.has("toUid")) {
                setToUid(jsonObj.optLong("toUid"));
            }
            if (jsonObj.has("callId")) {
                setCallId(jsonObj.optLong("callId"));
            }
            if (jsonObj.has("fromContent")) {
                setFromContent(jsonObj.optString("fromContent"));
            }
            if (jsonObj.has("toContent")) {
                setToContent(jsonObj.optString("toContent"));
            }            if (jsonObj.has("score")) {
                setScore(jsonObj.optString("score"));
            }
        } catch (JSONException e) {
            RLog.e("融云", "JSONException " + e.getMessage());
        }
    }

    /**
     * Writes every field under its own key, plus the sender user info when present. JSONObject.put
     * removes a key given a null value, so a null fromContent is simply absent and decodes back to
     * null. Returns null only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("fromUid", getFromUid());
            jsonObj.put("toUid", getToUid());
            jsonObj.put("callId", getCallId());
            jsonObj.put("fromContent", getFromContent());
            jsonObj.put("toContent", getToContent());
            jsonObj.put("score", getScore());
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
     * Writes fields in the order fromUid, toUid, callId, fromContent, toContent, score. The Parcel
     * constructor reads them back in exactly this order, so adding or moving a field needs the
     * same change in both places or later fields read the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getFromUid());
        ParcelUtils.writeToParcel(dest, this.getToUid());
        ParcelUtils.writeToParcel(dest, this.getCallId());
        ParcelUtils.writeToParcel(dest, this.getFromContent());
        ParcelUtils.writeToParcel(dest, this.getToContent());
        ParcelUtils.writeToParcel(dest, this.getScore());
    }

    public CallCustomMessage(Parcel in) {
        setFromUid(ParcelUtils.readLongFromParcel(in));
        setToUid(ParcelUtils.readLongFromParcel(in));
        setCallId(ParcelUtils.readLongFromParcel(in));
        setFromContent(ParcelUtils.readFromParcel(in));
        setToContent(ParcelUtils.readFromParcel(in));
        setScore(ParcelUtils.readFromParcel(in));
    }

    /**
     * Required by the Parcelable contract; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CallCustomMessage> CREATOR = new Creator<CallCustomMessage>() {

        @Override
        public CallCustomMessage createFromParcel(Parcel source) {
            return new CallCustomMessage(source);
        }

        @Override
        public CallCustomMessage[] newArray(int size) {
            return new CallCustomMessage[size];
        }
    };

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
