// Stand-in for RongCloud PushLib's io.rong.push.notification.PushMessageReceiver: the broadcast receiver
// the app extends to handle push notifications. Nothing pushes here; a broadcast with the action
// ACTION_ARRIVED or ACTION_CLICKED and the extras below reaches the overridden methods as a push would.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        String typeName = intent.getStringExtra("pushType");
        PushType pushType = PushType.RONG;
        if (typeName != null) {
            try {
                pushType = PushType.valueOf(typeName);
            } catch (IllegalArgumentException e) {
                pushType = PushType.UNKNOWN;
            }
        }
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("senderId"),
                intent.getStringExtra("senderName"), intent.getStringExtra("targetId"),
                Conversation.ConversationType.setValue(intent.getIntExtra("conversationType", 1)),
                intent.getStringExtra("pushContent"));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        RLog.i("PushMessageReceiver", "onThirdPartyPushState " + pushType + " " + action + " " + resultCode);
    }
}
