/*
 * Sends a text from the chat screen as one user and checks the other user's Messages tab. The
 * woman signs up, then the man signs in through ChatTesting and is credited.
 * IMUtil.startConversation records an activity start, and the test builds FakeConversationActivity
 * from that intent. The typed text is sent and then waited for in ChatTesting.sentTexts. Then he
 * signs out and she signs in on the same device. The test opens the 消息 tab and waits until the
 * list shows his generated name, user2701, and the text.
 */
package com.live.play.xinlian.fragment;

import static com.live.play.xinlian.testing.ChatTesting.find;
import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.FakeConversationActivity;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.ScreenWait;
import com.live.play.xinlian.testing.TestLogin;
import com.live.play.xinlian.testing.Ui;

import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The Messages tab (and issue 4): a text one user sends from the chat screen reaches the
 * other user, whose conversation list shows it with the sender's name from simpleUserUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowChoreographer.setPaused(true);
        // The server runs on DEFAULT_PORT and is stopped after each test.
        server = new AppServer().start(AppServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // The null check covers a server that failed to start.
        if (server != null) server.stop();
    }

    /** The Messages tab's list (once shown), laid out tall enough for the rows under its header cards. */
    private static View conversationList(MainActivity main) {
        View fans = main.findViewById(R.id.iv_fans);
        // Before the tab shows its header, iv_fans is absent and the whole window is searched
        // instead.
        if (fans == null) return main.getWindow().getDecorView();
        View up = fans;
        while (!(up instanceof RecyclerView)) up = (View) up.getParent();
        RecyclerView list = (RecyclerView) up;
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        // 3000 px tall, so the conversation rows below the header cards are laid out and can be
        // found.
        list.layout(0, 0, 800, 3000);
        return list;
    }

    @Test
    public void aTextSentFromTheChatShowsInTheReceiversListWithTheSendersName() {
        long her = uid(TestLogin.login(server, "13800002702", 2));
        long me = uid(ChatTesting.signIn(server, "13800002701", 1));
        // The man is given a balance because sending the text costs money, as the comment on the
        // wait below says.
        server.credit(me, 100);
        IMUtil.startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, String.valueOf(her), "her", null);
        // The start recorded by startConversation carries the conversation's extras into the chat
        // activity built next.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FakeConversationActivity chat = Robolectric.buildActivity(FakeConversationActivity.class, route).setup().get();
        ChatTesting.settle(25);
        ((EditText) chat.findViewById(R.id.message_et)).setText("hello there");
        chat.findViewById(R.id.send_msg).performClick();
        assertTrue(waitUntil(() -> ChatTesting.sentTexts(her).contains("hello there")));   // charged, then sent

        // He signs out as the settings screen does; she signs in on this device and opens the Messages tab.
        ErliaoApplication.getInstance().logoutUser(true);
        TestLogin.login(server, "13800002702", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        Ui.click(root, "消息");

        // conversationList is called again on each poll, because the tab's views appear only after
        // the tap is handled.
        boolean shown = waitUntil(() -> find(conversationList(main), "user2701") != null);
        // On failure the message adds a dump of the list's view tree.
        assertTrue("sender's name from simpleUserUrl\n" + ScreenWait.tree(conversationList(main)), shown);
        assertNotNull(find(conversationList(main), "hello there"));
    }
}
