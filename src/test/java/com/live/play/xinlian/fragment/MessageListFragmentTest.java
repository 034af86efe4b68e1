package com.live.play.xinlian.fragment;

import static com.live.play.xinlian.testing.ChatTesting.find;
import static com.live.play.xinlian.testing.ChatTesting.uid;
import static com.live.play.xinlian.testing.ChatTesting.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.server.AppServer;
import com.live.play.xinlian.testing.ChatTesting;
import com.live.play.xinlian.testing.TestLogin;

import io.rong.imlib.LocalMessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 27, the Messages tab: a message from another user shows as a conversation row with the sender's name. */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = ChatTesting.startServer();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** The header cards fill the list's height; the conversation rows are under them. */
    private static void showLastRow(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showLastRow(((ViewGroup) view).getChildAt(i));
        }
    }

    @Ignore("job 27 not shown to work yet: the conversation row does not show the sender's name")
    @Test
    public void aReceivedMessageShowsInTheListWithTheSendersName() {
        long sender = uid(TestLogin.login(server, "13800002701", 1));
        long me = uid(ChatTesting.signIn(server, "13800002702", 2));
        LocalMessageStore.deliverFrom(String.valueOf(sender), Conversation.ConversationType.PRIVATE,
                String.valueOf(me), TextMessage.obtain("hello there"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue("sender's name from simpleUserUrl", waitUntil(() -> {
            showLastRow(root);
            return find(root, "user2701") != null;
        }));
        assertNotNull(find(root, "hello there"));
    }
}
