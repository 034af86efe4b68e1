/*
 * A Robolectric test of OnlineUserDao on the database DBOpenHandler opens for user "1001". It
 * inserts two logins a second apart in the same hour and lists that hour: the user rows, then one
 * time-header row. It then sets greet state and time for one uid and shows that a new login
 * replaces the row and resets the greet time.
 */
package com.live.play.xinlian.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.live.play.xinlian.bean.OnlineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The online-user list kept in the per-user SQLite file that DBOpenHandler creates. */
@RunWith(RobolectricTestRunner.class)
public class OnlineUserDaoTest {

    private static OnlineUser user(long uid, String name, long loginTime) {
        OnlineUser user = new OnlineUser();
        user.setUid(uid);
        user.setName(name);
        user.setHead("head" + uid);
        user.setAge(22);
        user.setLoginTime(loginTime);
        return user;
    }

    @Test
    public void loginsAreStoredGroupedAndGreetedPerUser() {
        // The database is opened writable here and closed at the end of the test.
        SQLiteDatabase db = new DBOpenHandler(RuntimeEnvironment.getApplication(), "1001").getWritableDatabase();
        OnlineUserDao dao = new OnlineUserDao(db);
        long now = System.currentTimeMillis();
        OnlineUser first = user(7, "Ann", now - 1000);
        // The hour to list comes from the first login's time.
        int hour = first.getDayOfHour();

        // An hour with no rows gives null, not an empty list.
        assertNull(dao.getOnlineUserListByHour(0, hour));
        dao.insertOrReplace(first);
        dao.insertOrReplace(user(8, "Bea", now));

        // both users logged in this minute: the two rows, then the minute's header row
        List<OnlineUser> list = dao.getOnlineUserListByHour(0, hour);
        assertEquals(3, list.size());
        assertEquals("Ann", list.get(0).getName());
        assertEquals(8, list.get(1).getUid());
        assertEquals(OnlineUser.TYPE_TIME, list.get(2).getViewType());

        // isExist becomes true for uid 7 only after updateGreetTimeNow. Uid 8, never greeted,
        // stays false.
        assertFalse(dao.isExist(7));
        dao.updateGreetState(7);
        dao.updateGreetTimeNow(7, now);
        assertTrue(dao.isExist(7));
        assertFalse(dao.isExist(8));
        // Ann's row, first in the list, now carries greet 1.
        assertEquals(1, dao.getOnlineUserListByHour(0, hour).get(0).getGreet());

        // a new login replaces the row, and the greet time goes back to its default
        dao.insertOrReplace(user(7, "Ann", now));
        assertFalse(dao.isExist(7));
        // Still three rows: the new login replaced Ann's row instead of adding one.
        assertEquals(3, dao.getOnlineUserListByHour(0, hour).size());
        db.close();
    }
}
