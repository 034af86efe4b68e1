/*
 * Tests the one-to-one chat screen against a chat server from ChatTesting, with the Choreographer
 * paused before the server starts. openChat goes through IMUtil.startConversation, takes the
 * intent that the application recorded, builds FakeConversationActivity from it and then settles.
 * sendText adds typing and the send click. Each test logs her in through TestLogin and him through
 * ChatTesting.signIn, credits him diamonds where needed, acts in the chat, and then waits for the
 * server store to show the charge, request, draw or guard. The last test signs her back in so she
 * can answer his guard request from her own chat.
 */
package com.live.play.xinlian.activity;

import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.live.play.xinlian.R;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.server.AppStore;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.MessageAddFriendDialog;
import com.live.play.xinlian.wish.WishChoiceDialog;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;

import io.rong.imlib.model.Conversation;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * One-to-one chat: each text is charged through addChatUrl before IMUtil sends it; no balance, no message.
 * Also what the chat opens to add a friend, ask for a guard and fulfil her wish.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeConversationActivityTest {
    /**
     * stopServer checks this for null because ChatTesting.startServer can fail before it is
     * assigned.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // With the Choreographer paused, frame callbacks do not run while the tests idle the
        // looper.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        server = ChatTesting.startServer();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Opens the chat the way the app does (IMUtil.startConversation through the registered route) and sends a text. */
    private FakeConversationActivity sendText(long to, String text) {
        FakeConversationActivity chat = openChat(to);
        ((EditText) chat.findViewById(R.id.message_et)).setText(text);
        chat.findViewById(R.id.send_msg).performClick();
        return chat;
    }

    private static FakeConversationActivity openChat(long to) {
        // The chat is started from the application context, so the started intent is read from the
        // application's shadow rather than from an activity's.
        IMUtil.startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, String.valueOf(to), "her", null);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class, route).setup().get();
        ChatTesting.settle(25);
        return chat;
    }

    @Test
    public void aTextIsChargedThenSentWithTheServersToken() {
        long her = uid(TestLogin.login(server, "13800002801", 2));
        long me = uid(ChatTesting.signIn(server, "13800002802", 1));
        // He gets 100 diamonds. One text at price 10 should leave 90, as checked below.
        server.credit(me, 100);

        sendText(her, "hello");

        assertTrue(waitUntil(() -> ChatTesting.sentTexts(her).contains("hello")));
        // Exactly one charge record goes into store.chats for the one text.
        assertEquals(1, server.store().chats.size());
        Map<String, Object> charge = server.store().chats.get(0);
        assertEquals(10L, ((Number) charge.get("price")).longValue());
        assertEquals(90L, server.store().user(me).jewel);
    }

    @Test
    public void withoutDiamondsTheRechargeDialogShowsAndNothingIsSent() {
        long her = uid(TestLogin.login(server, "13800002803", 2));
        // He signs in with no credit, so the charge for his text cannot be paid.
        ChatTesting.signIn(server, "13800002804", 1);

        sendText(her, "are you there");

        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // After the dialog shows, a further settle gives any send time to happen before the test
        // checks that none did.
        ChatTesting.settle(10);
        assertTrue(!ChatTesting.sentTexts(her).contains("are you there"));
        assertTrue(server.store().chats.isEmpty());
    }

    /** The chat's add-friend button opens MessageAddFriendDialog; its confirm sends the request, paid from his diamonds. */
    @Test
    public void aFriendRequestFromTheChatIsPaidFromHisDiamonds() {
        long her = uid(TestLogin.login(server, "13800002805", 2));
        long me = uid(ChatTesting.signIn(server, "13800002806", 1));
        // He gets 1000 diamonds. The request costs 100, leaving the 900 checked below.
        server.credit(me, 1000);
        FakeConversationActivity chat = openChat(her);

        chat.findViewById(R.id.rl_add_friend).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageAddFriendDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_send).performClick();

        // AppStore.set reads her friend applies. His uid among them shows the request reached her.
        assertTrue(waitUntil(() -> AppStore.set(server.store().friendApplies, her).contains(me)));
        assertEquals(900L, server.store().user(me).jewel);
    }

    /** Her wish icon in the chat opens WishChoiceDialog; its send pays for the wished gift and earns him a draw. */
    @Test
    public void fulfillingHerWishFromTheChatPaysTheGiftAndEarnsADraw() {
        AppStore store = server.store();
        long her = uid(TestLogin.login(server, "13800002807", 2));
        // She adds the store's first gift as her wish before he signs in, so her chat can show the
        // wish icon. 90003 is passed as given.
        TestLogin.call(ApiUrls.addWishUrl, 90003, TestLogin.params("giftCodes", store.gifts.get(0).get("giftCode")));
        long me = uid(ChatTesting.signIn(server, "13800002808", 1));
        server.credit(me, 10000);
        FakeConversationActivity chat = openChat(her);

        // The icon is shown only once her wish has loaded, so the click waits for it.
        assertTrue(waitUntil(() -> chat.findViewById(R.id.iv_wish).isShown()));
        chat.findViewById(R.id.iv_wish).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WishChoiceDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();

        // Fulfilling the wish records one draw for him, takes the gift's price from his 10000
        // diamonds, and sets giveNum on her first wish to 1.
        assertTrue(waitUntil(() -> store.wishDraws.getOrDefault(me, 0) == 1));
        long price = ((Number) store.gifts.get(0).get("price")).longValue();
        assertEquals(10000L - price, store.user(me).jewel);
        assertEquals(1L, ((Number) store.wishes.get(her).get(0).get("giveNum")).longValue());
    }

    /**
     * The chat's guard button shows the guard price in MessageAddFriendDialog; its confirm asks for the guard,
     * paid by him; her chat with him asks her to accept it, and her yes starts the guard.
     */
    @Test
    public void aGuardAskedForInTheChatIsPaidAndAcceptedInHerChat() {
        long her = uid(TestLogin.login(server, "13800002809", 2));
        long me = uid(ChatTesting.signIn(server, "13800002810", 1));
        server.credit(me, 100000);
        FakeConversationActivity chat = openChat(her);

        chat.findViewById(R.id.layout_watch).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageAddFriendDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_send).performClick();

        // Guards are keyed by his uid, a dash, then her uid. The entry exists once he pays, and
        // the final check waits for its value to rise above 0 after her yes.
        assertTrue(waitUntil(() -> server.store().guards.containsKey(me + "-" + her)));
        long price = ((Number) server.store().config.get("guardPrice")).longValue();
        assertEquals(100000L - price, server.store().user(me).jewel);

        // Switches the session to her. openChat(me) then shows her the accept dialog for his
        // request.
        ChatTesting.signIn(server, "13800002809", 2);
        openChat(me);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppCommonOkCancelDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(waitUntil(() -> server.store().guards.get(me + "-" + her) > 0));
    }
}
