// Stand-in for RongCloud IMKit's io.rong.imkit.IMCenter: the kit's front to IMLib. Sends pass the app's
// message interceptor before and after; received messages pass it before the kit's listeners; deletes
// and recalls go to IMLib's store.
package io.rong.imkit;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private MessageInterceptor messageInterceptor;
    private final List<RongIMClient.ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    private IMCenter() {
        RongIMClient.setConnectionStatusListener(status -> {
            for (RongIMClient.ConnectionStatusListener l : statusListeners) {
                l.onChanged(status);
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.messageInterceptor = interceptor;
    }

    /** The listener hears the signed-in user's messages that the interceptor lets through. */
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                MessageInterceptor interceptor = messageInterceptor;
                if (interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline)) {
                    return true;
                }
                return listener.onReceived(message, left, hasPackage, offline);
            }
        });
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (messageInterceptor != null) messageInterceptor.interceptOnSentMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (messageInterceptor != null) messageInterceptor.interceptOnSentMessage(m);
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    /**
     * Only the message ids reach IMLib; the type and target id are ignored here. IMKit's IMCenter
     * also uses them to tell its listeners which conversation lost the messages.
     */
    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void recallMessage(Message message, String pushContent, RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        RongIMClient.getInstance().recallMessage(message, pushContent, callback);
    }
}
