package com.live.play.xinlian.im.plugin;

import static com.live.play.xinlian.testing.ChatTesting.find;
import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.custom.GifCustomMessage;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;

import io.rong.imlib.LocalMessageStore;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * What IMUtil registers: the app's gift message (APP:GifMsg) arrives and shows through its
 * GiftMessageProvider, and the chat's input area has MyExtensionModule's gift and call plugins
 * instead of the kit's file plugin; the gift plugin opens the gift dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MyExtensionModuleTest {
    /**
     * Started before and stopped after every test, on the fixed default port that the app's
     * requests go to.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // With frames paused, layouts and animations only advance when the helpers move the main
        // looper's clock.
        ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // Null when start threw, so there is nothing to stop.
        if (server != null) server.stop();
    }

    /** The chat's message area laid out tall enough for its rows (the test screen is small). */
    private static View tall(View area) {
        // Exact 800 by 3000 specs make the list bind enough rows for the gift row to exist.
        area.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        area.layout(0, 0, 800, 3000);
        return area;
    }

    @Test
    public void aGiftMessageShowsInTheChatAndTheGiftPluginOpensTheGiftDialog() {
        // Logged in first, so the later signIn leaves the receiver as the stored user and the
        // connected IM client.
        long her = uid(TestLogin.login(server, "13800003301", 2));
        long me = uid(ChatTesting.signIn(server, "13800003302", 1));
        // Delivered from her to me in a PRIVATE conversation keyed by her uid, which is the same
        // target the chat is then opened with.
        LocalMessageStore.deliverFrom(String.valueOf(her), Conversation.ConversationType.PRIVATE, String.valueOf(me),
                GifCustomMessage.obtain("", 0, "", "玫瑰", 0, "user3301", 0L, "", 10));
        IMUtil.startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, String.valueOf(her), "her", null);
        // startConversation only starts an activity, so its intent is taken from the application
        // and used to build the chat screen.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class, route).setup().get();
        View conversation = chat.findViewById(R.id.conversation);

        // Lays the area out again on every poll, because the gift row only appears after the list
        // is laid out with the message bound.
        assertTrue(waitUntil(() -> tall(conversation).findViewById(R.id.gift_name_tv) != null
                && "玫瑰".contentEquals(((android.widget.TextView) conversation.findViewById(R.id.gift_name_tv)).getText())));
        assertNotNull(find(conversation, "礼物"));
        assertNotNull(find(conversation, "通话"));
        // find only matches shown TextViews, so a null here also holds when a "文件" label exists
        // but is hidden.
        assertNull(find(conversation, "文件"));

        find(conversation, "礼物").performClick();
        // The dialog is shown through the looper, so the check polls until it is present and
        // showing.
        assertTrue(waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SendGiftDialog && d.isShowing())));
    }
}
