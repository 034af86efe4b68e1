/*
 * Covers sending a gift from a man's chat with a woman, in two cases. He opens the chat directly,
 * taps its gift button, waits for the gift list and presses send. With 10000 diamonds credited,
 * the server records the gift to her, the conversation gets one gift message of the same name, and
 * his balance falls by the price. With no diamonds nothing is recorded, and a separate recharge
 * dialog follows the gift dialog.
 */
package com.live.play.xinlian.widget.dialog;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.im.custom.GifCustomMessage;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;

import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A gift in chat (SendGiftDialog, ScrollSendGiftView): the chosen gift is paid from his diamonds,
 * credited to her and sent to her as a gift message; without diamonds the server refuses it (605) and the
 * app offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftDialogTest {
    /**
     * Backend for a single test, started before it and stopped after it.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Frames run only when the wait helpers move the clock.
        ShadowChoreographer.setPaused(true);
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // The check covers a server that failed to start, since @After still runs.
        if (server != null) server.stop();
    }

    @Test
    public void aGiftSentFromChatIsPaidAndReachesHer() {
        long her = uid(TestLogin.login(server, "13800004101", 2));
        long him = uid(ChatTesting.signIn(server, "13800004102", 1));
        // Enough diamonds for the default gift, whatever its price.
        server.credit(him, 10000);

        openGifts(her).findViewById(R.id.send_tv).performClick();

        // Waits for the gift message in her conversation, which is the last step of a send.
        assertTrue(waitUntil(() -> giftNames(her).size() == 1));
        Map<String, Object> sent = server.store().giftsSent.get(0);
        assertEquals(her, ((Number) sent.get("toUid")).longValue());
        assertEquals(sent.get("giftName"), giftNames(her).get(0));
        // The price comes from the server's record, so the test does not depend on which gift is
        // first in the list.
        long price = ((Number) sent.get("price")).longValue();
        assertTrue(price > 0);
        // Paid and free diamonds are summed, because the test does not fix which balance pays; for
        // example, a price of 20 leaves 9980.
        assertEquals(10000 - price, server.store().user(him).jewel + server.store().user(him).freeJewel);
    }

    @Test
    public void withoutDiamondsTheGiftIsRefusedAndARechargeIsOffered() {
        long her = uid(TestLogin.login(server, "13800004103", 2));
        // No credit, so the server refuses the gift for lack of diamonds.
        ChatTesting.signIn(server, "13800004104", 1);

        Dialog gifts = openGifts(her);
        gifts.findViewById(R.id.send_tv).performClick();

        // A dialog other than the gift dialog that is showing means the recharge offer has
        // appeared.
        assertTrue("a recharge dialog follows", waitUntil(() -> ShadowDialog.getLatestDialog() != gifts
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(ScreenWait.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充值"));
        // The refused gift left no record on the server.
        assertTrue(server.store().giftsSent.isEmpty());
    }

    /** Opens the chat with her as the conversation list does and taps its gift button. */
    private Dialog openGifts(long her) {
        // The chat is built directly with targetId and title extras.
        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FakeConversationActivity.class)
                        .putExtra("targetId", String.valueOf(her)).putExtra("title", "her")).setup().get();
        ChatTesting.settle(25);
        chat.findViewById(R.id.send_gift_img).performClick();
        // The dialog is opened after a tap, so the test waits until it is the latest dialog.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SendGiftDialog));
        ChatTesting.settle(25);   // the gift list
        return ShadowDialog.getLatestDialog();
    }

    /** The names of the gift messages in the conversation with her. */
    private static List<String> giftNames(long her) {
        // Only GifCustomMessage contents are kept, in history order; other messages in the chat
        // are skipped.
        List<String> names = new ArrayList<>();
        for (Message m : ChatTesting.history(her)) {
            if (m.getContent() instanceof GifCustomMessage) names.add(((GifCustomMessage) m.getContent()).getName());
        }
        return names;
    }
}
