/*
 * Drives the in-app top banner from start to finish. A local AppServer answers the app's requests,
 * two accounts are registered and MainActivity is built. Messages then arrive through
 * LocalMessageStore as if the other user had sent them. The test first lets the app learn the
 * sender's name and the receiving user's banner setting, and only then delivers a gift message. It
 * finds the banner among the overlay windows or in the activity, checks its two texts, taps it,
 * and expects the chat with the sender to open and the banner to go away.
 */
package com.live.play.xinlian.utils;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;
import com.live.play.xinlian.im.custom.GifCustomMessage;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.LocalMessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A message that arrives while the app is open shows a banner at the top (an EasyFloat
 * overlay when the app may draw over others); a tap on it opens the chat with the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTopMsgUtilTest {
    /**
     * Backend for a single test, started before it and stopped after it, so no accounts or
     * messages carry over between tests.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Frame callbacks are paused, so they run only as the looper clock moves on inside the
        // wait helpers, not on their own.
        ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // If start threw in the @Before method, the field is still null, and this method runs
        // anyway.
        if (server != null) server.stop();
    }

    /** The banner, in an overlay window or on top of the activity's content. */
    private static View banner(MainActivity main) {
        // Overlay roots are searched first, because when drawing over other apps is allowed the
        // banner is added as a window of its own, outside the activity's view tree; the activity
        // is the fallback, and null means neither holds the banner yet.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View found = root.findViewById(R.id.common_top_msg);
            if (found != null) return found;
        }
        return main.findViewById(R.id.common_top_msg);
    }

    @Test
    public void aGiftFromAManShowsABannerThatOpensTheChat() {
        // The sender signs in through TestLogin with 1 and the receiver through ChatTesting.signIn
        // with 2; only their uids, as strings, are used after this.
        long him = uid(TestLogin.login(server, "13800003101", 1));
        String me = String.valueOf(uid(ChatTesting.signIn(server, "13800003102", 2)));
        // Must be set before the activity is built, so that banner() has an overlay window to
        // find.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String from = String.valueOf(him);
        // His first message makes the Messages tab fetch his name (simpleUserUrl); a text without a flag shows no banner.
        LocalMessageStore.deliverFrom(from, Conversation.ConversationType.PRIVATE, me, TextMessage.obtain("hi"));
        assertTrue(waitUntil(() -> RongUserInfoManager.getInstance().getUserInfo(from) != null));
        // The Me tab's self request (sent when the tab shows) turns banners on as her settings say (informMessage).
        Ui.click(main.getWindow().getDecorView(), "我的");
        assertTrue(waitUntil(() -> UserSession.getInstance().getMode() == 1));

        // The gift message carries the sender name "user3101" and the gift "玫瑰"; the asserts below
        // expect the banner to show that name and the gift wrapped as 送出[...].
        LocalMessageStore.deliverFrom(from, Conversation.ConversationType.PRIVATE, me,
                GifCustomMessage.obtain("", 0, "", "玫瑰", 0, "user3101", 0L, "", 10));
        assertTrue(waitUntil(() -> banner(main) != null));
        View banner = banner(main);
        assertEquals("user3101", ((android.widget.TextView) banner.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("送出[玫瑰]", ((android.widget.TextView) banner.findViewById(R.id.tv_msg)).getText().toString());

        ChatTesting.settle(55); // taps share a one-second repeat guard
        // A zero width would mean the name view was squeezed out by the layout.
        assertTrue(banner.findViewById(R.id.tv_name).getWidth() > 0);   // the name has room beside the avatar
        banner.performClick();
        // The chat is started from the activity, so its shadow holds the intent, and targetId must
        // equal the sender's uid string.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(FakeConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(from, chat.getStringExtra("targetId"));
        // The tap also dismisses the banner, so both places banner() searches end up empty.
        assertTrue(waitUntil(() -> banner(main) == null));
    }
}
