package com.live.play.xinlian.im.push;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.message.ChatSystemActivity;
import com.live.play.xinlian.activity.unlogin.CodeLoginActivity;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;

import io.rong.push.notification.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Push: a tapped notification opens the system notices for 10001 and the chat for a user;
 * the device's push token is uploaded (updatePushTokenUrl) when the user logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverdTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** A tap on a notification, as the push service broadcasts it to the manifest's receiver. */
    private static Intent tap(String senderId, String senderName) {
        // The intent is limited to the app's package so that only its own receiver gets the
        // broadcast, carrying the extras the push service would set.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("pushType", "RONG").putExtra("senderId", senderId).putExtra("senderName", senderName));
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda keep the intent it pulled, because
        // getNextStartedActivity removes the intent from the queue.
        assertTrue(waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return started[0];
    }

    @Test
    public void aTappedNotificationOpensTheNoticesOrTheChatWithItsSender() {
        // The sender needs a real account; the second account is the one left signed in to receive
        // the taps.
        long him = uid(TestLogin.login(server, "13800003201", 1));
        ChatTesting.signIn(server, "13800003202", 2);

        Intent notices = tap("10001", "系统通知");
        assertEquals(ChatSystemActivity.class.getName(), notices.getComponent().getClassName());
        // 0 is the fallback, so a missing type extra also fails this check.
        assertEquals(3002, notices.getIntExtra("type", 0));

        // Sent after the first intent was consumed, so the next started activity belongs to this
        // tap.
        Intent chat = tap(String.valueOf(him), "user3201");
        assertEquals(FakeConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(him), chat.getStringExtra("targetId"));
    }

    @Test
    public void theDevicesPushTokenIsUploadedAtLogIn() {
        // Creates the account and finishes sign-up first, so the screen log-in below finds a
        // complete user.
        long me = uid(TestLogin.login(server, "13800003203", 1));
        // Stored before the screen is built, so the log-in flow reads it when it uploads the
        // token.
        AppConfigSharedPreferences.setAppInfoString(RuntimeEnvironment.getApplication(), "device_token", "token-3203");

        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800003203");
        // This tap asks the server for a code; the code only exists once the request has gone
        // through.
        login.findViewById(R.id.tv_countdown).performClick();
        assertTrue(waitUntil(() -> server.smsCode("13800003203") != null));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode("13800003203"));
        login.findViewById(R.id.tv_next).performClick();

        // Reads the server's own record for the uid, so it proves the upload rather than local
        // storage.
        assertTrue(waitUntil(() -> "token-3203".equals(server.store().user(me).pushToken)));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
