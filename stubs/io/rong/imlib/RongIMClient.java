// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient: connect, send, receive and query, over the
// per-process LocalMessageStore instead of RongCloud's servers. The token is the user id (the app's
// server stand-in answers the user id as the IM token). Callbacks are made at once, on the caller's
// thread. Receive listeners registered while a user is connected belong to that user; those registered
// before any connect belong to whoever is connected when a message arrives. A message for a user that
// no listener takes is handed over, as an offline message, when that user connects.
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static Context appContext;
    private static String appKey;
    private static volatile String currentUserId;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private static ConnectionStatusListener statusListener;
    private static final List<Bound> receiveListeners = new CopyOnWriteArrayList<>();

    private static final class Bound {
        final String user;
        final OnReceiveMessageWrapperListener listener;

        Bound(String user, OnReceiveMessageWrapperListener listener) {
            this.user = user;
            this.listener = listener;
        }

        boolean takes(String owner) {
            return user == null ? owner.equals(currentUserId) : user.equals(owner);
        }
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String key, boolean enablePush) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
    }

    public static void init(Context context, String key) {
        init(context, key, true);
    }

    /** The application context given to init (null before it). */
    public static Context getApplicationContext() {
        return appContext;
    }

    public static void connect(String token, ConnectCallback callback) {
        String userId = token == null ? "" : token.trim();
        if (TextUtils.isEmpty(userId)) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        currentUserId = userId;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
        List<Message> offline = LocalMessageStore.takeUndelivered(userId);
        for (int i = 0; i < offline.size(); i++) {
            dispatch(userId, offline.get(i), offline.size() - 1 - i, true);
        }
        LocalMessageStore.changed(); // open lists now show this user's box
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        if (statusListener != null) statusListener.onChanged(s);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static boolean addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener == null) return false;
        receiveListeners.add(new Bound(currentUserId, listener));
        return true;
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return receiveListeners.removeIf(b -> b.listener == listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        LocalMessageStore.register(type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> t : types) {
            LocalMessageStore.register(t);
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        LocalMessageStore.changed();
    }

    public void disconnect() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Hands a stored message to the receive listeners that take its owner's messages. */
    static boolean dispatch(String owner, Message message, int left, boolean offline) {
        boolean taken = false;
        for (Bound b : receiveListeners) {
            if (b.takes(owner)) {
                taken = true;
                b.listener.onReceived(message, left, false, offline);
            }
        }
        if (taken && message.getMessageId() > 0) LocalMessageStore.markDelivered(message.getMessageId());
        return taken;
    }

    /**
     * Stores a message from one user to another and delivers it to the receiver. The receiver's copy
     * belongs to the conversation with the sender (for private and system conversations).
     */
    static Message deliver(String from, Conversation.ConversationType type, String to, MessageContent content, String uid, long sentTime) {
        Message received = LocalMessageStore.add(to, type, from, Message.MessageDirection.RECEIVE, from, content,
                Message.SentStatus.RECEIVED, false, uid, sentTime);
        dispatch(to, received, 0, false);
        return received;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String self = currentUserId;
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (!LocalMessageStore.isRegistered(message.getContent())) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (self == null) {
            if (callback != null) callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        String uid = UUID.randomUUID().toString();
        long sentTime = LocalMessageStore.newSentTime();
        Message sent = LocalMessageStore.add(self, message.getConversationType(), message.getTargetId(),
                Message.MessageDirection.SEND, self, message.getContent(), Message.SentStatus.SENT, true, uid, sentTime);
        sent.setSentStatus(Message.SentStatus.SENDING);
        if (callback != null) callback.onAttached(sent);
        deliver(self, message.getConversationType(), message.getTargetId(), message.getContent(), uid, sentTime);
        sent.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) callback.onSuccess(sent);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        String self = currentUserId;
        if (self == null || content == null || TextUtils.isEmpty(targetId)) {
            if (callback != null) callback.onError(self == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message m = LocalMessageStore.add(self, type, targetId, Message.MessageDirection.SEND, self, content,
                sentStatus, true, UUID.randomUUID().toString(), LocalMessageStore.newSentTime());
        if (callback != null) callback.onSuccess(m);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, ResultCallback<Message> callback) {
        String self = currentUserId;
        if (self == null || content == null || TextUtils.isEmpty(targetId)) {
            if (callback != null) callback.onError(self == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message m = LocalMessageStore.add(self, type, targetId, Message.MessageDirection.RECEIVE, senderUserId, content,
                Message.SentStatus.RECEIVED, receivedStatus != null && receivedStatus.isRead(), UUID.randomUUID().toString(),
                LocalMessageStore.newSentTime());
        if (m.getMessageId() > 0) LocalMessageStore.markDelivered(m.getMessageId());
        if (callback != null) callback.onSuccess(m);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        String self = currentUserId;
        List<Message> list = self == null ? new ArrayList<>() : LocalMessageStore.history(self, type, targetId, oldestMessageId, count);
        if (callback != null) callback.onSuccess(list);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        String self = currentUserId;
        List<Conversation> list = self == null ? new ArrayList<>() : LocalMessageStore.conversations(self, types);
        if (callback != null) callback.onSuccess(list);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        String self = currentUserId;
        int n = self == null ? 0 : LocalMessageStore.unread(self, null, null);
        if (callback != null) callback.onSuccess(n);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        String self = currentUserId;
        int n = self == null ? 0 : LocalMessageStore.unread(self, type, targetId);
        if (callback != null) callback.onSuccess(n);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String self = currentUserId;
        if (self != null) LocalMessageStore.clearUnread(self, type, targetId);
        if (callback != null) callback.onSuccess(self != null);
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        String self = currentUserId;
        if (self != null) LocalMessageStore.setDraft(self, type, targetId, content);
        if (callback != null) callback.onSuccess(self != null);
    }

    public void clearTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        saveTextMessageDraft(type, targetId, null, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String self = currentUserId;
        if (self != null) LocalMessageStore.deleteMessages(self, type, targetId);
        if (callback != null) callback.onSuccess(self != null);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        LocalMessageStore.deleteMessages(messageIds);
        if (callback != null) callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String self = currentUserId;
        if (self != null) LocalMessageStore.removeConversation(self, type, targetId);
        if (callback != null) callback.onSuccess(self != null);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        String self = currentUserId;
        boolean done = self != null && LocalMessageStore.setTop(self, type, targetId, isTop, needCreate);
        if (callback != null) callback.onSuccess(done);
    }

    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        boolean done = LocalMessageStore.setExtra(messageId, value);
        if (callback != null) {
            if (done) callback.onSuccess(true);
            else callback.onError(ErrorCode.PARAMETER_ERROR);
        }
    }

    /** Replaces the message with a recall notice for both sides; the receiver's listeners are told. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        String self = currentUserId;
        if (self == null || message == null || message.getUId() == null) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        RecallNotificationMessage notice = new RecallNotificationMessage(self, System.currentTimeMillis(), message.getObjectName());
        LocalMessageStore.replaceByUid(message.getUId(), notice);
        if (callback != null) callback.onSuccess(notice);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        PARAMETER_ERROR(33003, "parameter error");

        public final int code;
        public final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        UNKNOWN(-1);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE,
            CONNECTED,
            CONNECTING,
            UNCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT,
            SIGN_OUT
        }
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
