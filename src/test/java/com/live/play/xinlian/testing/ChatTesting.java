/*
 * Provides shared steps for the messaging tests. signIn goes through TestLogin, requests the
 * system config, starts the post-consent Application work and waits for both the config and the IM
 * user id. waitUntil and settle advance the main looper's clock together with real time, which
 * lets network threads and posted callbacks both progress. history and sentTexts read a
 * conversation from the IM client, and find locates a visible label.
 */
package com.live.play.xinlian.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.server.AppServer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the messaging tests: the server stand-in on its fixed port, a signed-in
 * user as the log-in screens leave it (system config loaded, IM connected), waits and view lookups.
 */
public final class ChatTesting {
    private ChatTesting() {
    }

    /** The server stand-in on this test JVM's own port (server.url). */
    public static AppServer startServer() throws Exception {
        return new AppServer().start(AppServer.DEFAULT_PORT);
    }

    /** Signs in, loads the system config as CodeLoginActivity does, and connects IM (initAfterPrivacy). */
    public static UserDetailInfo signIn(AppServer server, String phone, int gender) {
        UserDetailInfo info = TestLogin.login(server, phone, gender);
        // Loads the config the same way the log-in screen does, with a null argument.
        ConfigResultHandler.INSTANCE.requestConfig(null);
        ErliaoApplication.getInstance().initAfterPrivacy();
        String me = String.valueOf(info.getUser().getUid());
        // The result of the wait is not checked, so info is returned even when the config or IM
        // connection never arrived.
        waitUntil(() -> ErliaoApplication.getInstance().getSystemConfig() != null
                && me.equals(RongIMClient.getInstance().getCurrentUserId()));
        return info;
    }

    public static long uid(UserDetailInfo info) {
        return info.getUser().getUid();
    }

    /**
     * Each round sleeps 20 ms of real time, for server and IM threads, then moves the looper clock
     * 20 ms, for delayed callbacks and frames.
     */
    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The messages in the IM conversation with this user, as the IM client holds them. */
    public static List<Message> history(long with) {
        List<Message> history = new ArrayList<>();
        // Asks for up to 100 messages in the PRIVATE conversation with this uid.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, String.valueOf(with), -1, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // Returns whatever the callback has added by this point; an error leaves the list empty.
        return history;
    }

    /** The texts in the IM conversation with this user. */
    public static List<String> sentTexts(long to) {
        List<String> texts = new ArrayList<>();
        for (Message m : history(to)) {
            // Only TextMessage content is collected, so gift and other custom messages are
            // skipped.
            if (m.getContent() instanceof TextMessage) texts.add(((TextMessage) m.getContent()).getContent());
        }
        return texts;
    }

    /** Lets the main looper and the requests run until the condition holds (at most about 300 rounds). */
    public static boolean waitUntil(BooleanSupplier condition) {
        // Up to 300 checks with a settle round between them (about 6 s of clock and real time),
        // then a final check whose result is returned.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return true;
            settle(1);
        }
        return condition.getAsBoolean();
    }

    /** A shown TextView with exactly this text under the view, or null. */
    public static TextView find(View view, String text) {
        // Depth-first and in child order, returning the first match. isShown also requires every
        // ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
