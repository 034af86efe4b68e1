// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM: the kit's entry (init, connect, log out, open a
// conversation, the app's listeners and user-info provider), over IMCenter and IMLib.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey, boolean enablePush) {
        RongIMClient.init(application, appKey, enablePush);
        IMCenter.getInstance();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public static void clearConversationClickListener() {
        RongConfigCenter.conversationConfig().setConversationClickListener(null);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationListConfig().setBehaviorListener(listener);
    }

    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putString(RouteUtils.TITLE, title);
        RouteUtils.routeToConversationActivity(context, type, targetId, extras);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        IMCenter.getInstance().deleteMessages(type, targetId, messageIds, callback);
    }

    public void recallMessage(Message message, String pushContent) {
        IMCenter.getInstance().recallMessage(message, pushContent, null);
    }
}
