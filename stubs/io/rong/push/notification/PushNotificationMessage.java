// Stand-in for RongCloud PushLib's io.rong.push.notification.PushNotificationMessage: what a push
// notification carries about its message.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private String senderId;
    private String senderName;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private String pushContent;

    public PushNotificationMessage(String senderId, String senderName, String targetId,
                                   Conversation.ConversationType conversationType, String pushContent) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.pushContent = pushContent;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getPushContent() {
        return pushContent;
    }
}
