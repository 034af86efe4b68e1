package com.live.play.xinlian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Sending a gift in chat (SendGiftDialog, ScrollSendGiftView, GiftAdapter): the chosen gift is paid from his
 * diamonds and credited to her; without diamonds the server refuses it (605) and the app offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftDialogTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aGiftSentFromChatIsPaidAndReachesHer() {
        long her = TestLogin.login(server, "13800004101", 2).getUser().getUid();
        long him = TestLogin.login(server, "13800004102", 1).getUser().getUid();
        server.credit(him, 10000);

        Dialog gifts = openGifts(her);
        gifts.findViewById(R.id.send_tv).performClick();

        AppStore store = server.store();
        ScreenWait.until(() -> !store.giftsSent.isEmpty());
        Map<String, Object> sent = store.giftsSent.get(0);
        assertEquals(her, ((Number) sent.get("toUid")).longValue());
        long price = ((Number) sent.get("price")).longValue();
        assertTrue(price > 0);
        assertEquals(10000 - price, store.user(him).jewel + store.user(him).freeJewel);
    }

    @Test
    public void withoutDiamondsTheGiftIsRefusedAndARechargeIsOffered() {
        long her = TestLogin.login(server, "13800004103", 2).getUser().getUid();
        TestLogin.login(server, "13800004104", 1);

        Dialog gifts = openGifts(her);
        gifts.findViewById(R.id.send_tv).performClick();
        ScreenWait.until(() -> ShadowDialog.getLatestDialog() != gifts);

        assertTrue(server.store().giftsSent.isEmpty());
        assertFalse("a recharge dialog follows", ShadowDialog.getLatestDialog() == gifts);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the chat with her as the conversation list does and taps its gift button. */
    private Dialog openGifts(long her) {
        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FakeConversationActivity.class)
                        .putExtra("targetId", String.valueOf(her)).putExtra("title", "her")).setup().get();
        ScreenWait.settle();
        chat.findViewById(R.id.send_gift_img).performClick();
        ScreenWait.until(() -> ShadowDialog.getLatestDialog() instanceof SendGiftDialog);
        ScreenWait.settle();   // the gift list
        return ShadowDialog.getLatestDialog();
    }
}
