/*
 * A Robolectric test of MessageDao on the app database. Signed-in uid 5 chats with peer 9 (three
 * messages, one inserted twice) and with peer 10 (one message). The test checks time-ordered
 * paging, replacement on the same id, a state update by m_id, fetching unplayed gifts, and
 * deleting a peer's chat without touching the other peer's.
 */
package com.live.play.xinlian.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.GiftEntity;
import com.live.play.xinlian.bean.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Chat history in the signed-in user's SQLite file (ErliaoApplication.getDatabase, DBOpenHandler). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ErliaoApplication.class)
public class MessageDaoTest {

    /**
     * The m_id is "m" plus the id, so m_id "m2" belongs to id "2". Direction is 0 for rows from a
     * peer to 5 and 1 for the row 5 sent.
     */
    private static MessageInfo message(String id, long from, long to, int direction, long time, String body) {
        MessageInfo info = new MessageInfo();
        info.setId(id);
        info.setM_id("m" + id);
        info.setFromUid(from);
        info.setToUid(to);
        info.setDirection(direction);
        info.setMsgType(8001);
        info.setSendTime(time);
        info.setBody(body);
        return info;
    }

    @Test
    public void aChatIsStoredPagedUpdatedAndDeleted() {
        // uid 5 is committed synchronously before getDatabase, since the database belongs to the
        // signed-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("_user_info", Context.MODE_PRIVATE)
                .edit().putLong("uid", 5).commit();
        MessageDao dao = new MessageDao(ErliaoApplication.getInstance().getDatabase());

        dao.insertMessage(message("1", 9, 5, 0, 1000, "hi"));
        dao.insertMessage(message("2", 5, 9, 1, 2000, "hello"));
        dao.insertMessage(message("3", 9, 5, 0, 3000, "how are you"));
        dao.insertMessage(message("4", 10, 5, 0, 4000, "other chat"));
        // the same server message again replaces the stored one
        dao.insertMessage(message("3", 9, 5, 0, 3000, "how are you"));

        // Page 0 for peer 9 holds three rows, oldest first: "hi" (1000), "hello" (2000), "how are
        // you" (3000). The repeated "3" did not add a fourth row.
        List<MessageInfo> page = dao.getMessagePageByUid(9, 0);
        assertEquals(3, page.size());
        assertEquals("hi", page.get(0).getBody());
        assertEquals("how are you", page.get(2).getBody());
        assertEquals(5, page.get(1).getFromUid());
        assertTrue(dao.hasConversation(10));
        assertTrue(dao.isExistMessage("2"));

        // Sets state 2 on the row with m_id "m2", which is the middle row checked below.
        dao.UpdateMessageState(2, "m2");
        assertEquals("how are you", dao.getMessagesByUid(9, 1).get(0).getBody());
        assertEquals(2, dao.getMessagePageByUid(9, 0).get(1).getState());

        MessageInfo gift = message("5", 9, 5, 0, 5000, "gift");
        gift.setGiftUrl("gift.svga");
        gift.setGiftTime(3);
        dao.insertMessage(gift);
        List<GiftEntity> gifts = dao.getAllUnplayGift(9);
        assertEquals(1, gifts.size());
        assertEquals("gift.svga", gifts.get(0).getGifUrl());
        // A second call returns null rather than an empty list, so the first fetch leaves no gift
        // unplayed.
        assertNull(dao.getAllUnplayGift(9));

        // Four rows go: the three earlier messages plus the gift. Peer 10's single row remains.
        assertEquals(4, dao.DeleteMessageByUid(9));
        assertEquals(0, dao.getMessagePageByUid(9, 0).size());
        assertFalse(dao.hasConversation(9));
        assertEquals(1, dao.getMessagePageByUid(10, 0).size());
    }
}
