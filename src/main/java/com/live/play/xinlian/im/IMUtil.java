package com.live.play.xinlian.im;

import android.app.Application;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.call.CallListener;
import com.live.play.xinlian.call.RongCallListener;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.handler.BaseRequest;
import com.live.play.xinlian.im.custom.CallCustomMessage;
import com.live.play.xinlian.im.custom.CallMessageProvider;
import com.live.play.xinlian.im.custom.GifCustomMessage;
import com.live.play.xinlian.im.custom.GiftMessageProvider;
import com.live.play.xinlian.im.custom.ImageCustomMessage;
import com.live.play.xinlian.im.custom.ImageMessageProvider;
import com.live.play.xinlian.im.custom.RedDotMessage;
import com.live.play.xinlian.im.custom.RoomTextCustomMessage;
import com.live.play.xinlian.im.custom.SystemFirstTipCustomMessage;
import com.live.play.xinlian.im.custom.SystemFirstTipMessageItemProvider;
import com.live.play.xinlian.im.custom.SystemTipsMessageItemProvider;
import com.live.play.xinlian.im.custom.TextCustomMessage;
import com.live.play.xinlian.im.custom.TextMessageProvider;
import com.live.play.xinlian.im.custom.VoiceCustomMessage;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.im.listener.MessageInterceptorWrapper;
import com.live.play.xinlian.im.listener.UserDataObserverWrapper;
import com.live.play.xinlian.im.plugin.MyExtensionModule;
import com.live.play.xinlian.utils.CommonTopMsgUtil;

import io.rong.calllib.RongCallClient;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.InformationNotificationMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 融云 IM 封装：初始化与消息类型注册、连接（token 来自服务器 imTokenUrl）、退出、打开会话、
 * 发送文字/语音/图片/礼物/房间消息、本地插入消息、未读数、会话与历史消息操作、用户信息与提醒设置。
 */
public class IMUtil {

    private static final String TAG = "IMUtil";

    private static final String RONG_APP_KEY = "YOUR_RONG_APP_KEY";

    /** 未读数变化，messageEventObject 为总未读数 */
    private static final int EVENT_UNREAD_COUNT = 50;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 新消息提示音、震动：1 开启，其他关闭 */
    private static int imVoice = 1;
    private static int imVibrate = 1;

    private static Context appContext;

    private static final RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            mainHandler.post(() -> handleReceived(message, left, offline));
            return false;
        }
    };

    /**
     * 初始化融云：注册自定义消息与展示、扩展面板、头像加载、会话页路由、拦截器、收消息与通话监听；
     * 已登录（本地有 uid）时直接连接。
     */
    public static void initRongIM(Context context) {
        appContext = context.getApplicationContext();
        RongIM.init((Application) appContext, RONG_APP_KEY, true);

        List<Class<? extends MessageContent>> types = new ArrayList<>();
        types.add(CallCustomMessage.class);
        types.add(GifCustomMessage.class);
        types.add(ImageCustomMessage.class);
        types.add(RedDotMessage.class);
        types.add(RoomTextCustomMessage.class);
        types.add(SystemFirstTipCustomMessage.class);
        types.add(TextCustomMessage.class);
        types.add(VoiceCustomMessage.class);
        RongIMClient.registerMessageType(types);

        ConversationConfig config = RongConfigCenter.conversationConfig();
        config.addMessageProvider(new CallMessageProvider());
        config.addMessageProvider(new GiftMessageProvider());
        config.addMessageProvider(new ImageMessageProvider());
        config.addMessageProvider(new TextMessageProvider());
        config.addMessageProvider(new SystemFirstTipMessageItemProvider());
        config.replaceMessageProvider(InformationNotificationMessageItemProvider.class, new SystemTipsMessageItemProvider());

        RongConfigCenter.featureConfig().setKitImageEngine(new CircleGlidePortraitEngine());
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionModule());
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, FakeConversationActivity.class);

        IMCenter.getInstance().setMessageInterceptor(new MessageInterceptorWrapper());
        RongUserInfoManager.getInstance().addUserDataObserver(new UserDataObserverWrapper());
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().addConnectionStatusListener(status -> Log.i(TAG, "connection status: " + status));

        RongCallClient.setReceivedCallListener(new RongCallListener());
        RongCallClient.getInstance().setVoIPCallListener(new CallListener());

        if (UserInfoSharedPreference.getUserInfoLong(appContext, "uid", 0L) > 0) {
            connectIM();
        }
    }

    /**
     * 向服务器取 IM token，取到后连接。
     */
    public static void connectIM() {
        BaseRequest request = new BaseRequest() {
            @Override
            public void onSuccess(String response) {
                String token = parseToken(response);
                if (TextUtils.isEmpty(token)) {
                    Log.e(TAG, "getIMToken: no token in " + response);
                    return;
                }
                mainHandler.post(() -> connect(token, null));
            }

            @Override
            public void onError2(String msg) {
                Log.e(TAG, "getIMToken failed: " + msg);
            }
        };
        request.logTag = ApiUrls.imTokenUrl;
        request.requester = new JsonPostRequest(ApiUrls.imTokenUrl, request);
        request.send();
    }

    /**
     * data 为 token 字符串，或带 token 字段的对象。
     */
    private static String parseToken(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("state")) {
                return null;
            }
            Object data = json.opt("data");
            if (data instanceof JSONObject) {
                return ((JSONObject) data).optString("token", null);
            }
            return data == null || data == JSONObject.NULL ? null : String.valueOf(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static void connect(String token, CommonCallBack callBack) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "connected as " + userId);
                postUnreadCount();
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                Log.e(TAG, "connect failed: " + code);
                if (callBack != null) callBack.onFail();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }
        });
    }

    public static void imLogout() {
        RongIM.getInstance().logout();
    }

    public static void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        RongIM.getInstance().startConversation(context, type, targetId, title, bundle);
    }

    private static void send(Message message, CommonCallBack callBack) {
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "send failed: " + errorCode);
                if (callBack != null) callBack.onFail();
            }
        });
    }

    private static Uri toUri(String path) {
        if (path == null) return null;
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://") || path.startsWith("content://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * extra 为服务器发送前校验返回的标记，随消息带给对方。
     */
    public static void sendTextMessage(String text, String targetId, String extra, CommonCallBack callBack) {
        TextMessage content = TextMessage.obtain(text);
        content.setExtra(extra);
        send(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), callBack);
    }

    public static void sendVoiceMessage(String voicePath, String targetId, int duration, String extra, CommonCallBack callBack) {
        HQVoiceMessage content = HQVoiceMessage.obtain(toUri(voicePath), duration);
        content.setExtra(extra);
        send(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), callBack);
    }

    public static void sendImageMessage(String imagePath, String targetId, String extra, CommonCallBack callBack) {
        Uri uri = toUri(imagePath);
        ImageMessage content = ImageMessage.obtain(uri, uri);
        content.setExtra(extra);
        send(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), callBack);
    }

    /**
     * fromRoom 1 为通话中送出（带 callId、送礼人昵称头像），0 为聊天中送出；price 作为对方收到的钻石数。
     */
    public static void sendGiftMessage(int price, String gifUrl, int gifTime, String giftIcon, String giftName, String targetId,
                                       int fromRoom, String fromUserName, long callId, String fromUserHead) {
        sendGiftMessageCallBack(price, gifUrl, gifTime, giftIcon, giftName, targetId, fromRoom, fromUserName, callId, fromUserHead, null);
    }

    public static void sendGiftMessageCallBack(int price, String gifUrl, int gifTime, String giftIcon, String giftName, String targetId,
                                               int fromRoom, String fromUserName, long callId, String fromUserHead, CommonCallBack callBack) {
        GifCustomMessage content = GifCustomMessage.obtain(gifUrl, gifTime, giftIcon, giftName, fromRoom, fromUserName, callId, fromUserHead, price);
        send(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), callBack);
    }

    /**
     * 通话房间内的文字消息（不入库），msgId 取发送时间。
     */
    public static void sendRoomTextMessage(String content, String userName, String targetUid, long callId, long fromUid, long time,
                                           IRongCallback.ISendMessageCallback callback) {
        RoomTextCustomMessage message = RoomTextCustomMessage.obtain(content, userName, callId, fromUid, time);
        IMCenter.getInstance().sendMessage(Message.obtain(targetUid, Conversation.ConversationType.PRIVATE, message), null, null, callback);
    }

    private static void insertOutgoing(String targetId, MessageContent content) {
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, content, null);
    }

    /**
     * 未通过服务器校验的消息只在本地显示：文字带敏感提示，图片、语音为本地占位。
     */
    public static void sendLocalTextMessage(String targetId, String text) {
        insertOutgoing(targetId, TextCustomMessage.obtain(text, 1));
    }

    public static void sendLocalImgMessage(String imagePath, String targetId) {
        insertOutgoing(targetId, ImageCustomMessage.obtain(imagePath));
    }

    public static void sendLocalVoiceMessage(String targetId, String voicePath, int duration) {
        insertOutgoing(targetId, VoiceCustomMessage.obtain(duration));
    }

    /**
     * 男用户首次发消息后的提示，只插在自己的会话里。
     */
    public static void sendFirstTipMessage(String content, String targetId) {
        insertOutgoing(targetId, SystemFirstTipCustomMessage.obtain(content));
    }

    /**
     * 在会话里插入一条灰色提示。
     */
    public static void insertMessage(String targetId, String text) {
        insertOutgoing(targetId, InformationNotificationMessage.obtain(text));
    }

    public static void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        postUnreadCount();
    }

    public static void clearTextMessageDraft(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearTextMessageDraft(type, targetId, callback);
    }

    /**
     * 删除会话里的全部消息。
     */
    public static void deleteMessage(String targetId, Conversation.ConversationType type) {
        RongIMClient.getInstance().deleteMessages(type, targetId, null);
        postUnreadCount();
    }

    public static void removeConversation(String targetId, Conversation.ConversationType type, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        postUnreadCount();
    }

    public static void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public static void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                          RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public static void getUnReadMessageCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public static void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                            RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public static void refreshUserInfo(long uid, String name, String head) {
        refreshUserInfo(uid, name, head, null);
    }

    public static void refreshUserInfo(long uid, String name, String head, String extra) {
        UserInfo info = new UserInfo(String.valueOf(uid), name, TextUtils.isEmpty(head) ? null : Uri.parse(head));
        info.setExtra(extra);
        RongIM.getInstance().refreshUserInfoCache(info);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongIM.setConversationListBehaviorListener(listener);
    }

    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongIM.setUserInfoProvider(provider, isCacheUserInfo);
    }

    /**
     * 新消息提示音与震动开关，1 开启。
     */
    public static void setIMVoiceAndVibrate(int voice, int vibrate) {
        imVoice = voice;
        imVibrate = vibrate;
    }

    private static void postUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                MessageEvent event = new MessageEvent();
                event.setMessageEventCode(EVENT_UNREAD_COUNT);
                event.setMessageEventObject(count);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * 收到消息：一批收完后刷新未读数；在线收到的单聊消息按设置响铃、震动，并弹出顶部消息横幅。
     */
    private static void handleReceived(Message message, int left, boolean offline) {
        if (left == 0) {
            postUnreadCount();
        }
        if (offline || message.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return;
        }
        remind();
        CommonTopMsgUtil.start(message, 0, false, false);
    }

    private static void remind() {
        Context context = appContext;
        if (context == null) return;
        if (imVoice == 1) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) ringtone.play();
        }
        if (imVibrate == 1) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(200);
        }
    }
}
