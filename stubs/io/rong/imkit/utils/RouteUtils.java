// Stand-in for RongCloud IMKit's io.rong.imkit.utils.RouteUtils: opens the kit's screens through the
// activities the app registers for them. A conversation is opened with the extras "ConversationType"
// (the type's name), "targetId" and the caller's bundle (with "title").
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

public class RouteUtils {
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TARGET_ID = "targetId";
    public static final String TITLE = "title";

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        if (context == null || activity == null || type == null || targetId == null) {
            RLog.e("RouteUtils", "cannot open conversation " + type + "/" + targetId + ": no activity registered");
            return;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra(CONVERSATION_TYPE, type.getName());
        intent.putExtra(TARGET_ID, targetId);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The conversation type named by an intent's "ConversationType" extra (private when absent). */
    public static Conversation.ConversationType typeOf(Intent intent) {
        String name = intent == null ? null : intent.getStringExtra(CONVERSATION_TYPE);
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(name)) return t;
        }
        return Conversation.ConversationType.PRIVATE;
    }

    public enum RongActivityType {
        ConversationListActivity,
        ConversationActivity
    }
}
