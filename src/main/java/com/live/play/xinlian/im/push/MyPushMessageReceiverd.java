/*
 * Handles Rong push callbacks. Arrival returns false with no action, and one Huawei state code
 * sets a process-wide needUpdate flag. Notification clicks are routed by sender id first and push
 * type second. Clicks from senders 10001 and 10002 clear that system conversation's unread state
 * and open ChatSystemActivity with type 3002 or 3003. Rong-channel clicks open a private chat with
 * the sender.
 */
package com.live.play.xinlian.im.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.live.play.xinlian.activity.message.ChatSystemActivity;
import com.live.play.xinlian.im.IMUtil;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * @Description 推送消息接收器
 */

public class MyPushMessageReceiverd extends PushMessageReceiver {
    /**
     * Static and never cleared in this class, so once set it stays true for the life of the
     * process.
     */
    public static boolean needUpdate = false;

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    /**
     * 华为推送返回 907135003 时标记需要更新
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String str, long resultCode) {
        super.onThirdPartyPushState(pushType, str, resultCode);
        // Only the HUAWEI channel with result 907135003 sets the flag; any other code leaves it
        // unchanged.
        if (pushType.equals(PushType.HUAWEI)) {
            if (resultCode == 907135003L) {
                needUpdate = true;
            }
        }
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        // The sender checks run before the push-type checks, so these two senders open the system
        // screen whatever channel delivered them. A null sender id simply fails both matches.
        if ("10001".equals(pushNotificationMessage.getSenderId())) {
            IMUtil.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10001", null);
            Intent intent = new Intent(context, ChatSystemActivity.class);
            intent.putExtra("type", 3002);
            // NEW_TASK lets startActivity launch from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        if ("10002".equals(pushNotificationMessage.getSenderId())) {
            IMUtil.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10002", null);
            Intent intent = new Intent(context, ChatSystemActivity.class);
            intent.putExtra("type", 3003);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        // Clicks arriving through XIAOMI, MEIZU, VIVO or GOOGLE_FCM return true without opening
        // anything.
        if (pushType == PushType.XIAOMI) {
            return true;
        }
        if (pushType == PushType.MEIZU) {
            return true;
        }
        if (pushType == PushType.VIVO) {
            return true;
        }
        if (pushType == PushType.GOOGLE_FCM) {
            return true;
        }

        if (pushType == PushType.RONG) {
            // A Rong push without a sender id returns false; otherwise a private conversation is
            // opened using the sender's id and name.
            if (TextUtils.isEmpty(pushNotificationMessage.getSenderId())) {
                return false;
            }
            IMUtil.startConversation(context, Conversation.ConversationType.PRIVATE, pushNotificationMessage.getSenderId(), pushNotificationMessage.getSenderName(), null);
            return true;
        }
        // Any other channel, HUAWEI included, returns false.
        return false;
    }
}
