/*
 * Checks that ReplyUserIdManger remembers the users a signed-in man has chatted with. A repeated
 * insert keeps one row, and deleteId and deleteAll remove rows. Nothing is recorded once the
 * stored gender is 2. The test writes uid and gender straight into the "_user_info" preferences
 * before taking the singleton, then changes gender partway through to switch recording off.
 */
package com.live.play.xinlian.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.play.xinlian.app.ErliaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Users a male user has chatted with (reply_Id), through ReplyUserIdManger. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ErliaoApplication.class)
public class ReplyUserIdDaoTest {

    @Test
    public void aMaleUsersChatPartnersAreRememberedOnce() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("_user_info", Context.MODE_PRIVATE);
        prefs.edit().putLong("uid", 5).putInt("gender", 1).commit();
        ReplyUserIdManger manger = ReplyUserIdManger.getInstance();

        assertFalse(manger.existsId("9"));
        manger.insertReplyId("9");
        manger.insertReplyId("9");
        manger.insertReplyId("12");
        assertTrue(manger.existsId("9"));
        // existsId answers true for 10001 even though no insert of it is made here.
        assertTrue(manger.existsId("10001"));
        // Three inserts give two rows: "9" twice and "12" once, so a repeated id collapses into
        // one row.
        assertEquals(2, manger.getReplyUserIdDao().getExistsId().size());

        manger.deleteId("9");
        // Only "12" is left after deleteId("9"), which also shows that the duplicate insert did
        // not leave a second "9" row behind.
        assertEquals(Collections.singletonList("12"), manger.getReplyUserIdDao().getExistsId());

        // a female user's chats are not recorded
        prefs.edit().putInt("gender", 2).commit();
        manger.insertReplyId("30");
        // Inserted while gender is 2, so no row is stored. deleteAll then clears the "12" row that
        // was recorded earlier.
        assertFalse(manger.existsId("30"));
        manger.deleteAll();
        assertFalse(manger.existsId("12"));
    }
}
