/*
 * Models one chat or system message and fills itself from a JSON string in parseInfo, which
 * branches on an IQType code passed in. Once the JSON parses, parseInfo sets a local m_id, the
 * send time, direction 0 and the server msgId, then fills content fields for the given type. For
 * the user, system, secretary, gift and call-text types it also calls parseUserInfo, which reads
 * the sender. When the sender is the current user, parseUserInfo flips direction to 1, marks the
 * state successful and shows the recipient's head, level and gender. getUid and getFromUsername
 * derive their results from these fields, and the two static factories build placeholder rows that
 * differ only in viewType.
 */
package com.live.play.xinlian.bean;

import android.text.TextUtils;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.MessageUtil;
import com.live.play.xinlian.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageInfo implements Serializable {

    public static final int TYPE_NO_REPLY = 12313;
    //user
    private long uid;
    /**
     * Filled only for system and secretary messages, from effectTime with a default of 0, and
     * parseInfo is the only method here that writes it.
     */
    private long effectTime;
    private String pushTitle;

    public String getNs() {
        return ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    private String ns;
    /**
     * Holds the parseInfo type argument, except that user messages with subType 1, 2 or 3 are
     * rewritten to the text, image or voice code.
     */
    private int msgType;
    public int unreadCount;
    /**
     * 0 means someone else sent the message and 1 means the current user sent it; getUid uses it
     * to choose the peer.
     */
    private int direction;
    //from
    private String head;

    private long fromUid;
    private String fromUsername;
    private long toUid;
    private String toUsername;
    private int gender;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 0 for parsed messages, while createAuthTip uses 1 and createPriceChatNotice uses 2.
     */
    private int viewType;

    private int level;
    /**
     * Starts at -1 and changes only through setStatus, because parseInfo never reads or writes it.
     */
    private int status = -1;
    //礼物
    private int giftTime;
    private String giftUrl;
    //语音消息
    private int voiceTime;
    private String voiceUrl;
    //礼物
    private String giftIcon;
    private int giftCharm;
    private int giftExp;
    //show
    private String body;
    private String imageLarge;
    private String imageSmall;
    private int relation;
    private int sortIndex;
    private int redPoint;

    /**
     * Ignores the uid field and returns the other party: fromUid for an incoming message
     * (direction 0) and toUid for an outgoing one. Example: current user 5 sends to 9,
     * parseUserInfo sets direction 1 and toUid 9, so this returns 9.
     */
    public long getUid() {
        if (direction == 0) {
            return fromUid;
        }
        return toUid;
    }

    /**
     * Stores into uid, which getUid does not read.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getViewType() {
        return viewType;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    /**
     * Filled only for text user messages, from MessageUtil.getFidNullable applied to the content.
     */
    private String f_id;

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    private int top;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * Created only for the ban type, and only when the message has an attachment object; otherwise
     * it stays null.
     */
    private ForbidInfo forbidInfo;

    public ForbidInfo getForbidInfo() {
        return forbidInfo;
    }

    public void setForbidInfo(ForbidInfo forbidInfo) {
        this.forbidInfo = forbidInfo;
    }

    public int getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(int giftTime) {
        this.giftTime = giftTime;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftCharm() {
        return giftCharm;
    }

    public void setGiftCharm(int giftCharm) {
        this.giftCharm = giftCharm;
    }

    public int getGiftExp() {
        return giftExp;
    }

    public void setGiftExp(int giftExp) {
        this.giftExp = giftExp;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    /**
     * Falls back to the app_name string resource when the sender name is null or empty, for
     * example for ban messages, where parseUserInfo never runs.
     */
    public String getFromUsername() {
        if (TextUtils.isEmpty(fromUsername)) {
            return ErliaoApplication.getInstance().getString(R.string.app_name);
        }
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public String getToUsername() {
        return toUsername;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    /**
     * Set from StringUtils.getRanUUID on each parse rather than from the payload, while id holds
     * the server msgId.
     */
    private String m_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Copied from the payload's time field, or 0 when that field is absent.
     */
    private long sendTime;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Stays at 0, equal to IQType.MESSAGE_STATE_ING, for incoming messages, and parseUserInfo sets
     * MESSAGE_STATE_SUCCESS when the current user is the sender.
     */
    private int state;


    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    private String systemContent;
    private String systemButton;
    private int systemTarget;
    private String systemId;
    private String systemUrl;
    private String systemName;
    private String systemTitle;
    private String systemImg;
    /**
     * Defaults to 1, both here and when a system or secretary payload omits needSave.
     */
    private int needSave = 1;

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public String getSystemButton() {
        return systemButton;
    }

    public void setSystemButton(String systemButton) {
        this.systemButton = systemButton;
    }

    public int getSystemTarget() {
        return systemTarget;
    }

    public void setSystemTarget(int systemTarget) {
        this.systemTarget = systemTarget;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSystemUrl() {
        return systemUrl;
    }

    public void setSystemUrl(String systemUrl) {
        this.systemUrl = systemUrl;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getSystemImg() {
        return systemImg;
    }

    public void setSystemImg(String systemImg) {
        this.systemImg = systemImg;
    }

    public int getNeedSave() {
        return needSave;
    }

    public void setNeedSave(int needSave) {
        this.needSave = needSave;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Non-null by default, and parseInfo writes it only for the system and secretary types, again
     * defaulting to an empty string.
     */
    private String jumpUrl = "";

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    /**
     * Fills the sender fields, then compares fromUid with the uid stored in
     * UserInfoSharedPreference (0 if unset). On a match the message is outgoing: direction becomes
     * 1, state becomes success, and toUid, toUsername, level, head and gender come from
     * toUserObject, so the peer's avatar and level replace the sender's. A null jsonObject leaves
     * every field untouched.
     */
    private void parseUserInfo(JSONObject jsonObject, JSONObject toUserObject) {
        if (jsonObject == null) {
            return;
        }
        fromUid = jsonObject.optLong("uid", 0);
        fromUsername = jsonObject.optString("name");
        level = jsonObject.optInt("level", 0);
        head = jsonObject.optString("head", "");
        // Gender falls back to 1 when the key is missing.
        gender = jsonObject.optInt("gender", 1);

        // A payload without uid gives fromUid 0, which also matches when no uid is stored, so such
        // a message counts as outgoing.
        if (fromUid == UserInfoSharedPreference.getUserInfoLong(ErliaoApplication.getInstance(), "uid", 0L)) {
            direction = 1;
            state = IQType.MESSAGE_STATE_SUCCESS;
            // If toUser is absent on an outgoing message, toUid stays 0 and the sender's own
            // level, head and gender remain, so getUid returns 0.
            if (toUserObject != null) {
                toUid = toUserObject.optLong("uid", 0);
                toUsername = toUserObject.optString("name");
                level = toUserObject.optInt("level", 0);
                head = toUserObject.optString("head", "");
                gender = toUserObject.optInt("gender", 1);
            }
        }
    }

    /**
     * Reads the nested gift object inside the attachment. With no attachment or no gift object it
     * returns early, and body keeps the "[礼物]" placeholder that parseInfo set.
     */
    private void parseGiftInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject object = jsonObject.optJSONObject("gift");
        if (object == null) {
            return;
        }
        giftTime = object.optInt("gifTime");
        giftUrl = object.optString("gifUrl");
        giftIcon = object.optString("giftIcon");
        giftExp = object.optInt("exp");
        giftCharm = object.optInt("moneyValue");
        // Replaces the placeholder body with the 送出 prefix plus giftName; when giftName is
        // missing, optString gives an empty string and body is just the prefix.
        body = "送出" + object.optString("giftName");
    }

    /**
     * Parses messageObject as JSON and fills this instance for the given IQType code. Fields that
     * the chosen branch does not touch keep whatever values they had before.
     */
    public void parseInfo(String messageObject, int type) {
        // Any exception, including a JSONException from malformed text, is swallowed. With
        // malformed text nothing is assigned, and a failure later on leaves the fields set before
        // it in place.
        try {
            JSONObject jsonObject = new JSONObject(messageObject);
            m_id = StringUtils.getRanUUID();
            sendTime = jsonObject.optLong("time");
            // Every message starts as incoming, and parseUserInfo may switch it to outgoing.
            direction = 0;
            id = jsonObject.optString("msgId", "");

            // Starts as the outer type, and only the user branch below replaces it.
            msgType = type;
            if (type == IQType.TYPE_MESSAGE_USER) {
                // A subType of 0 (missing) or any value other than 1, 2 or 3 keeps msgType at
                // TYPE_MESSAGE_USER and leaves body unset.
                int subType = jsonObject.optInt("subType", 0);
                if (subType == 1) {
                    msgType = IQType.TYPE_MESSAGE_TEXT;
                    body = MessageUtil.getMessageByString(jsonObject.optString("content"));
                    f_id = MessageUtil.getFidNullable(jsonObject.optString("content"));
                } else if (subType == 2) {
                    msgType = IQType.TYPE_MESSAGE_IMAGE;
                    body = jsonObject.optString("content");
                    JSONObject imageInfo = jsonObject.optJSONObject("attachment");
                    // Without an attachment imageLarge becomes an empty string, and parsing never
                    // sets imageSmall.
                    imageLarge = imageInfo == null ? "" : imageInfo.optString("url", "");
                    pushTitle = MessageUtil.getMessageByString(jsonObject.optString("pushTitle",""));
                } else if (subType == 3) {
                    msgType = IQType.TYPE_MESSAGE_VOICE;
                    body = jsonObject.optString("content");
                    // Voice messages start with redPoint 1, while the other user subtypes leave it
                    // at 0.
                    redPoint = 1;
                    JSONObject voiceInfo = jsonObject.optJSONObject("attachment");
                    voiceUrl = voiceInfo.optString("url", "");
                    voiceTime = voiceInfo.optInt("second", 0);
                }
                // Sender parsing runs after the content branch, so direction and state are decided
                // last.
                parseUserInfo(jsonObject.optJSONObject("fromUser"), jsonObject.optJSONObject("toUser"));
            } else if (type == IQType.TYPE_MESSAGE_SYSTEM || type == IQType.TYPE_MESSAGE_SECRETARY) {
                parseUserInfo(jsonObject.optJSONObject("fromUser"), jsonObject.optJSONObject("toUser"));
                systemButton = jsonObject.optString("buttonText", "");
                systemContent = jsonObject.optString("content", "");
                systemImg = jsonObject.optString("img", "");
                systemTitle = jsonObject.optString("title");
                needSave = jsonObject.optInt("needSave", 1);
                jumpUrl = jsonObject.optString("jumpUrl", "");
                effectTime = jsonObject.optLong("effectTime", 0);
                pushTitle = jsonObject.optString("pushTitle","");
                // When present, the attachment is kept in body as its raw JSON text; without one,
                // body stays null.
                JSONObject jsonAttachment = jsonObject.optJSONObject("attachment");
                if (jsonAttachment != null) {
                    body = jsonAttachment.toString();
                }
            } else if (type == IQType.TYPE_MESSAGE_GIFT) {
                parseUserInfo(jsonObject.optJSONObject("fromUser"), jsonObject.optJSONObject("toUser"));
                body = "[礼物]";
                parseGiftInfo(jsonObject.optJSONObject("attachment"));
            }else if (type == IQType.TYPE_MESSAGE_CALL_TEXT) {
                parseUserInfo(jsonObject.optJSONObject("fromUser"), jsonObject.optJSONObject("toUser"));
                body = jsonObject.optString("content");
                JSONObject attachment = jsonObject.optJSONObject("attachment");
                if (attachment != null) {
                    // redDot defaults to 0 when the attachment lacks it, and redPoint stays 0 when
                    // there is no attachment.
                    redPoint = attachment.optInt("redDot", 0);
                }
            }else if (type == IQType.TYPE_MESSAGE_BAN) {
                // Ban messages skip parseUserInfo, so the sender fields stay at their defaults and
                // getFromUsername returns the app name.
                JSONObject messageForbidJsonObject = jsonObject.optJSONObject("attachment");
                if (messageForbidJsonObject != null) {
                    forbidInfo = new ForbidInfo();
                    forbidInfo.parseInfo(messageForbidJsonObject);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a row with no message data and viewType 1; every other field stays at its default,
     * such as status -1 and needSave 1.
     */
    public static MessageInfo createAuthTip() {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setViewType(1);
        return messageInfo;
    }

    /**
     * Same as createAuthTip, but with viewType 2.
     */
    public static MessageInfo createPriceChatNotice() {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setViewType(2);
        return messageInfo;
    }


    public boolean isIllegal = true;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
