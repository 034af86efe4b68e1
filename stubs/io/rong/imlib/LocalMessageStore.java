// Part of the RongCloud IMLib stand-in (no class of the real SDK): the per-process message store that
// replaces RongCloud's server and each device's database. Every user's conversations and messages live
// here in memory; a message sent from A to B is stored once for A (SEND) and once for B (RECEIVE), each
// copy with its own local message id, as two devices would hold it. Bodies are kept as the bytes of
// MessageContent.encode() with their objectName and are read back through the type's constructor(byte[]).
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalMessageStore {

    /** Told whenever the store changes, so open lists can refresh. */
    public interface ChangeListener {
        void onStoreChanged();
    }

    static final class Stored {
        int id;
        String owner;
        Conversation.ConversationType type;
        String targetId;
        Message.MessageDirection direction;
        String sender;
        String objectName;
        byte[] data;
        long sentTime;
        long receivedTime;
        Message.SentStatus sentStatus;
        boolean read;
        boolean counted;
        boolean delivered;
        String extra;
        String uid;
    }

    static final class ConvState {
        boolean top;
        String draft;
        int hiddenUpTo;
        boolean created;
    }

    private static final Object LOCK = new Object();
    /**
     * Kept in memory only, so all messages and conversation states are lost when the process ends,
     * whereas RongCloud's SDK keeps each user's messages in a database on the device.
     */
    private static final List<Stored> MESSAGES = new ArrayList<>();
    private static final Map<String, ConvState> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<ChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static int nextId = 1;
    private static long lastTime;

    private LocalMessageStore() {
    }

    static {
        register(io.rong.message.TextMessage.class);
        register(io.rong.message.HQVoiceMessage.class);
        register(io.rong.message.ImageMessage.class);
        register(io.rong.message.InformationNotificationMessage.class);
        register(io.rong.message.RichContentMessage.class);
        register(io.rong.message.RecallNotificationMessage.class);
    }

    /**
     * The server side of the stand-in: a message from a user or service account (such as the system
     * notices "10001") to a user, stored and delivered as if the IM server had sent it. Used by the
     * app's server stand-in and by tests.
     */
    public static Message deliverFrom(String fromUserId, Conversation.ConversationType type, String toUserId, MessageContent content) {
        return RongIMClient.deliver(fromUserId, type, toUserId, content, java.util.UUID.randomUUID().toString(), newSentTime());
    }

    public static void addChangeListener(ChangeListener l) {
        LISTENERS.add(l);
    }

    public static void removeChangeListener(ChangeListener l) {
        LISTENERS.remove(l);
    }

    static void changed() {
        for (ChangeListener l : LISTENERS) {
            l.onStoreChanged();
        }
    }

    static void register(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (LOCK) {
            TYPES.put(tag.value(), type);
        }
    }

    static String objectNameOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    static boolean isRegistered(MessageContent content) {
        String name = objectNameOf(content);
        synchronized (LOCK) {
            return name != null && TYPES.get(name) == content.getClass();
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (LOCK) {
            type = TYPES.get(objectName);
        }
        if (type == null || data == null) return null;
        try {
            Constructor<? extends MessageContent> c = type.getConstructor(byte[].class);
            return c.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + objectName, e);
        }
    }

    private static String key(String owner, Conversation.ConversationType type, String targetId) {
        return owner + "|" + type.getValue() + "|" + targetId;
    }

    private static long now() {
        long t = System.currentTimeMillis();
        if (t <= lastTime) t = lastTime + 1;
        lastTime = t;
        return t;
    }

    /**
     * Stores a message in one user's box. Bodies whose flag is NONE or STATUS are not persisted, like
     * the SDK; the message is still answered (with id -1) so that it can be delivered.
     */
    static Message add(String owner, Conversation.ConversationType type, String targetId,
                       Message.MessageDirection direction, String sender, MessageContent content,
                       Message.SentStatus sentStatus, boolean read, String uid, long sentTime) {
        Stored s = new Stored();
        s.owner = owner;
        s.type = type;
        s.targetId = targetId;
        s.direction = direction;
        s.sender = sender;
        s.objectName = objectNameOf(content);
        s.data = content.encode();
        s.sentTime = sentTime;
        s.receivedTime = direction == Message.MessageDirection.RECEIVE ? now() : sentTime;
        s.sentStatus = sentStatus;
        int flag = flagOf(content);
        s.counted = (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
        s.read = read || !s.counted;
        s.uid = uid;
        boolean persisted = (flag & MessageTag.ISPERSISTED) != 0;
        synchronized (LOCK) {
            if (persisted) {
                s.id = nextId++;
                MESSAGES.add(s);
            } else {
                s.id = -1;
            }
        }
        if (persisted) changed();
        return toMessage(s);
    }

    static long newSentTime() {
        synchronized (LOCK) {
            return now();
        }
    }

    static Message toMessage(Stored s) {
        Message m = new Message();
        m.setMessageId(s.id);
        m.setConversationType(s.type);
        m.setTargetId(s.targetId);
        m.setMessageDirection(s.direction);
        m.setSenderUserId(s.sender);
        m.setObjectName(s.objectName);
        m.setContent(decode(s.objectName, s.data));
        m.setSentTime(s.sentTime);
        m.setReceivedTime(s.receivedTime);
        m.setSentStatus(s.sentStatus);
        m.setReceivedStatus(new Message.ReceivedStatus(s.read ? 1 : 0));
        m.setExtra(s.extra);
        m.setUId(s.uid);
        return m;
    }

    private static boolean in(Stored s, String owner, Conversation.ConversationType type, String targetId) {
        return s.owner.equals(owner) && s.type == type && s.targetId.equals(targetId);
    }

    /** Newest first; only ids below oldestMessageId when it is positive. */
    static List<Message> history(String owner, Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Stored> found = new ArrayList<>();
        synchronized (LOCK) {
            for (int i = MESSAGES.size() - 1; i >= 0 && found.size() < count; i--) {
                Stored s = MESSAGES.get(i);
                if (in(s, owner, type, targetId) && (oldestMessageId <= 0 || s.id < oldestMessageId)) {
                    found.add(s);
                }
            }
        }
        List<Message> out = new ArrayList<>();
        for (Stored s : found) out.add(toMessage(s));
        return out;
    }

    /** Messages that arrived while their owner was away, oldest first, marked as delivered. */
    static List<Message> takeUndelivered(String owner) {
        List<Stored> found = new ArrayList<>();
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (s.owner.equals(owner) && s.direction == Message.MessageDirection.RECEIVE && !s.delivered) {
                    s.delivered = true;
                    found.add(s);
                }
            }
        }
        List<Message> out = new ArrayList<>();
        for (Stored s : found) out.add(toMessage(s));
        return out;
    }

    static void markDelivered(int messageId) {
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (s.id == messageId) s.delivered = true;
            }
        }
    }

    static List<Conversation> conversations(String owner, Conversation.ConversationType... types) {
        Map<String, Conversation> byKey = new LinkedHashMap<>();
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (!s.owner.equals(owner) || !typeIn(s.type, types)) continue;
                String k = key(owner, s.type, s.targetId);
                ConvState st = CONVERSATIONS.get(k);
                if (st != null && s.id <= st.hiddenUpTo) continue;
                Conversation c = byKey.get(k);
                if (c == null) {
                    c = Conversation.obtain(s.type, s.targetId, null);
                    byKey.put(k, c);
                }
                if (!s.read && s.direction == Message.MessageDirection.RECEIVE) {
                    c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
                }
                c.setLatestMessageId(s.id);
                c.setObjectName(s.objectName);
                c.setSenderUserId(s.sender);
                c.setSentTime(s.sentTime);
                c.setReceivedTime(s.receivedTime);
                c.setLatestMessage(decode(s.objectName, s.data));
            }
            for (Map.Entry<String, ConvState> e : CONVERSATIONS.entrySet()) {
                String[] parts = e.getKey().split("\\|", 3);
                Conversation.ConversationType type = Conversation.ConversationType.setValue(Integer.parseInt(parts[1]));
                if (parts[0].equals(owner) && e.getValue().created && typeIn(type, types) && !byKey.containsKey(e.getKey())) {
                    byKey.put(e.getKey(), Conversation.obtain(type, parts[2], null));
                }
            }
            for (Map.Entry<String, Conversation> e : byKey.entrySet()) {
                ConvState st = CONVERSATIONS.get(e.getKey());
                if (st != null) {
                    e.getValue().setTop(st.top);
                    e.getValue().setDraft(st.draft);
                }
            }
        }
        List<Conversation> list = new ArrayList<>(byKey.values());
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(Math.max(b.getSentTime(), b.getReceivedTime()), Math.max(a.getSentTime(), a.getReceivedTime()));
        });
        return list;
    }

    private static boolean typeIn(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) return true;
        for (Conversation.ConversationType t : types) {
            if (t == type) return true;
        }
        return false;
    }

    static int unread(String owner, Conversation.ConversationType type, String targetId) {
        int n = 0;
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (s.owner.equals(owner) && !s.read && s.direction == Message.MessageDirection.RECEIVE
                        && (type == null || in(s, owner, type, targetId))) {
                    ConvState st = CONVERSATIONS.get(key(owner, s.type, s.targetId));
                    if (st == null || s.id > st.hiddenUpTo) n++;
                }
            }
        }
        return n;
    }

    static void clearUnread(String owner, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (in(s, owner, type, targetId)) s.read = true;
            }
        }
        changed();
    }

    static void deleteMessages(String owner, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            MESSAGES.removeIf(s -> in(s, owner, type, targetId));
        }
        changed();
    }

    static void deleteMessages(int[] ids) {
        synchronized (LOCK) {
            for (int id : ids) {
                MESSAGES.removeIf(s -> s.id == id);
            }
        }
        changed();
    }

    private static ConvState state(String owner, Conversation.ConversationType type, String targetId) {
        return CONVERSATIONS.computeIfAbsent(key(owner, type, targetId), k -> new ConvState());
    }

    /** Takes the conversation off the list; its messages stay, and a newer message brings it back. */
    static void removeConversation(String owner, Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            int last = 0;
            for (Stored s : MESSAGES) {
                if (in(s, owner, type, targetId)) last = Math.max(last, s.id);
            }
            ConvState st = state(owner, type, targetId);
            st.hiddenUpTo = last;
            st.created = false;
            st.top = false;
        }
        changed();
    }

    static boolean setTop(String owner, Conversation.ConversationType type, String targetId, boolean top, boolean needCreate) {
        synchronized (LOCK) {
            boolean exists = CONVERSATIONS.containsKey(key(owner, type, targetId));
            for (Stored s : MESSAGES) {
                if (in(s, owner, type, targetId)) exists = true;
            }
            if (!exists && !needCreate) return false;
            ConvState st = state(owner, type, targetId);
            st.top = top;
            if (needCreate) st.created = true;
        }
        changed();
        return true;
    }

    static void setDraft(String owner, Conversation.ConversationType type, String targetId, String draft) {
        synchronized (LOCK) {
            state(owner, type, targetId).draft = draft;
        }
    }

    static boolean setExtra(int messageId, String extra) {
        boolean found = false;
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (s.id == messageId) {
                    s.extra = extra;
                    found = true;
                }
            }
        }
        if (found) changed();
        return found;
    }

    /** Replaces the body of every copy of the message (matched by its uid) with the given one. */
    static void replaceByUid(String uid, MessageContent content) {
        synchronized (LOCK) {
            for (Stored s : MESSAGES) {
                if (uid != null && uid.equals(s.uid)) {
                    s.objectName = objectNameOf(content);
                    s.data = content.encode();
                    s.read = true;
                }
            }
        }
        changed();
    }
}
