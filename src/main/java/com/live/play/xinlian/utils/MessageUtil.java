/*
 * Packs a message text and an id into one string joined by "<###>" and splits such strings back
 * into their parts. A separate check recognises bodies whose "<>"-separated first field is 95270
 * or 95271.
 */
package com.live.play.xinlian.utils;

import android.text.TextUtils;

import com.live.play.xinlian.bean.MessageInfo;

public class MessageUtil {


    public static final String MESSAGE_SPLIT_KEY = "<###>";

    /**
     * Example: buildContent("hello", "42") gives "hello<###>42". From that string,
     * getMessageByString returns "hello" and getFidNullable returns "42".
     */
    public static String buildContent(String msg, String fid) {
        return msg + MESSAGE_SPLIT_KEY + fid;
    }

    public static String getMessageBody(MessageInfo messageInfo) {
        if (null != messageInfo && !TextUtils.isEmpty(messageInfo.getBody())) {
            if (!messageInfo.getBody().contains(MESSAGE_SPLIT_KEY)) {
                return messageInfo.getBody();
            } else {
                return messageInfo.getBody().split(MESSAGE_SPLIT_KEY)[0];
            }
        }
        return null;
    }


    public static String getMessageByString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (!content.contains(MESSAGE_SPLIT_KEY)) {
            return content;
        } else {
            String[] split = content.split(MESSAGE_SPLIT_KEY);
            return split[0];
        }
    }

    public static String getFidNullable(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (!content.contains(MESSAGE_SPLIT_KEY)) {
            return null;
        } else {
            // The -1 limit keeps trailing empty parts, so "hello<###>" yields an empty id at index
            // 1; without it the array would hold only "hello" and index 1 would be out of range.
            String[] split = content.split(MESSAGE_SPLIT_KEY, -1);
            return split[1];
        }
    }

    public static String getFidByString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Unlike getFidNullable, content without the separator is returned whole here, so the
        // entire string is treated as the id.
        if (!content.contains(MESSAGE_SPLIT_KEY)) {
            return content;
        } else {
            String[] split = content.split(MESSAGE_SPLIT_KEY, -1);
            return split[1];
        }
    }

    public static String getFId(MessageInfo messageInfo) {
        if (null != messageInfo && !TextUtils.isEmpty(messageInfo.getBody())) {
            if (messageInfo.getBody().contains(MESSAGE_SPLIT_KEY)) {
                return messageInfo.getBody().split(MESSAGE_SPLIT_KEY, -1)[1];
            }
        }
        return null;
    }

    /**
     * 消息体以 "<>" 分隔，首段为 95270 或 95271 时视为回传消息
     */
    public static boolean isTurnbackMessage(String body) {
        if (TextUtils.isEmpty(body)) return false;
        boolean isTurn = false;
        // For example, "95270<>x" gives true. Any exception from splitting or indexing is
        // swallowed and leaves the result false.
        try {
            String[] vals = body.split("<>");
            if (vals[0].equals("95270") || vals[0].equals("95271")) {
                isTurn = true;
            }
        } catch (Exception ex) {
        }
        return isTurn;
    }


}
