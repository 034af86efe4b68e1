/*
 * Signs a woman in through ChatTesting and delivers a SYSTEM-type text message from 10001 into
 * LocalMessageStore for her. It then opens ChatSystemActivity twice, with type 3002 and then 3003.
 * The first screen must list the text and the second must not. The helpers find, uid and waitUntil
 * come from ChatTesting.
 */
package com.live.play.xinlian.activity.message;

import static com.live.play.xinlian.testing.ChatTesting.find;
import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;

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

/** System notices: a notice from 10001 is listed (type 3002, as the Messages tab opens it); the assistant's list stays apart. */
@RunWith(RobolectricTestRunner.class)
public class ChatSystemActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = ChatTesting.startServer();
    }

    @After
    public void stopServer() {
        // server stays null if startServer threw, and then stop is skipped.
        if (server != null) server.stop();
    }

    @Test
    public void aSystemNoticeIsListedUnderNoticesOnly() {
        String me = String.valueOf(uid(ChatTesting.signIn(server, "13800002901", 2)));
        // Delivered straight into the local store, without going through the server.
        LocalMessageStore.deliverFrom("10001", Conversation.ConversationType.SYSTEM, me, TextMessage.obtain("your photo passed review"));

        Intent notices = new Intent(RuntimeEnvironment.getApplication(), ChatSystemActivity.class).putExtra("type", 3002);
        View noticeRoot = Robolectric.buildActivity(ChatSystemActivity.class, notices).setup().get().getWindow().getDecorView();
        // Polls until the notice appears, because the list loads asynchronously.
        assertTrue(waitUntil(() -> find(noticeRoot, "your photo passed review") != null));

        Intent assistant = new Intent(RuntimeEnvironment.getApplication(), ChatSystemActivity.class).putExtra("type", 3003);
        View assistantRoot = Robolectric.buildActivity(ChatSystemActivity.class, assistant).setup().get().getWindow().getDecorView();
        // Lets the assistant list finish loading first; otherwise assertNull could pass only
        // because nothing had loaded yet.
        ChatTesting.settle(10);
        assertNull(find(assistantRoot, "your photo passed review"));
    }
}
