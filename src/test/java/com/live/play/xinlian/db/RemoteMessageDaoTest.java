/*
 * A Robolectric test of RemoteMessageDao, which keeps one conversation row per peer. Signed-in uid
 * 5 receives two messages from peer 9 and one from peer 10. The test checks the row count, the
 * unread totals, the first unread message, clearing one peer's unread count and clearing all of
 * them.
 */
package com.live.play.xinlian.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageInfo;
import com.live.play.xinlian.bean.Msg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The conversation list (messages_remote): one row per peer with its last message and unread count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ErliaoApplication.class)
public class RemoteMessageDaoTest {

    /**
     * Every message goes to uid 5 with direction 0, and the sender name is "user" plus the peer's
     * uid.
     */
    private static MessageInfo received(String id, long from, long time, String body) {
        MessageInfo info = new MessageInfo();
        info.setId(id);
        info.setM_id("m" + id);
        info.setFromUid(from);
        info.setToUid(5);
        info.setFromUsername("user" + from);
        info.setDirection(0);
        info.setMsgType(8001);
        info.setSendTime(time);
        info.setBody(body);
        return info;
    }

    @Test
    public void eachPeerKeepsItsLastMessageAndUnreadCount() {
        Context context = RuntimeEnvironment.getApplication();
        // uid 5 is committed before getDatabase opens the signed-in user's database.
        context.getSharedPreferences("_user_info", Context.MODE_PRIVATE).edit().putLong("uid", 5).commit();
        RemoteMessageDao dao = new RemoteMessageDao(ErliaoApplication.getInstance().getDatabase(), context);

        dao.checkChattingMessage_byUid(received("1", 9, 1000, "hi"), true);
        dao.checkChattingMessage_byUid(received("2", 9, 2000, "still there?"), true);
        dao.checkChattingMessage_byUid(received("3", 10, 3000, "hello"), true);

        // Two rows, for peers 9 and 10. Unread is 2 from peer 9 plus 1 from peer 10, so 3.
        Msg msg = dao.getMessages();
        assertEquals(2, msg.messages.size());
        assertEquals(3, dao.getUnreadCount());
        // The first unread message returned is peer 10's "hello", the latest at 3000.
        MessageInfo first = dao.getFirstUnreadMessage();
        assertEquals("hello", first.getBody());
        assertEquals(10, first.getFromUid());
        assertEquals(5, first.getToUid());

        // Clearing peer 9 leaves only peer 10's one unread. Peer 9's row still shows its last
        // message, "still there?", with 0 unread.
        dao.UpdateMessageByUid(9);
        assertEquals(1, dao.getUnreadCount());
        for (MessageInfo info : dao.getMessages().messages) {
            if (info.getFromUid() == 9) {
                assertEquals("still there?", info.getBody());
                assertEquals(0, info.getUnreadCount());
            }
        }
        // ignoreUnread clears the unread count that remains.
        dao.ignoreUnread();
        assertEquals(0, dao.getUnreadCount());
    }
}
