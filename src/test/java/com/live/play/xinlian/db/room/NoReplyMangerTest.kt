/*
 * Exercises NoReplyManger's insert, paged query and delete against the Room database. Rows are
 * kept per owner uid, the manager's first page comes back newest first through
 * userNoReplyLiveData, and deleteNoReply drops a greeted user's row. Room works on its own threads
 * and the manager's coroutines run on the main looper. So each step is followed by await, which
 * drains the looper and polls until the condition holds. storedTids checks the table by reading
 * the generated DAO directly, without going through the manager.
 */
package com.live.play.xinlian.db.room

import android.content.Context
import android.os.Looper
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.db.room.ab.AppDataBase
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The no-reply list: greeted users stored per signed-in user through Room's generated NoReplyDao. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ErliaoApplication::class)
class NoReplyMangerTest {

    private fun signIn(uid: Long) {
        RuntimeEnvironment.getApplication().getSharedPreferences("_user_info", Context.MODE_PRIVATE)
            .edit().putLong("uid", uid).commit()
    }

    // as RoomToBeanUtil builds them: id 0, the signed-in user as uid, the greeted user as tid
    private fun greeted(owner: Long, tid: Long, time: Long) =
        NoReplyRoomBean(0, "user$tid", owner, "head$tid", "about", 22, 1, 1, time, "", tid)

    /** Room runs the queries on its own threads; the main looper runs the manager's coroutines. */
    private fun await(what: String, condition: () -> Boolean) {
        // At most 300 rounds with a 10 ms sleep each, so roughly three seconds before the test
        // fails with the given description.
        repeat(300) {
            // Runs whatever the manager has posted to the main looper before checking, otherwise
            // LiveData updates would never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    private fun storedTids(owner: Long) = runBlocking {
        // Reads up to 20 rows for one owner straight from the DAO, mapped to the greeted users'
        // tids.
        AppDataBase.getInstance().userDao().queryNoReplyList(0, 20, owner).map { it.tid }
    }

    @Test
    fun greetedUsersAreStoredReadBackNewestFirstAndDroppedOnReply() {
        signIn(5)
        NoReplyManger.insertNoReply(greeted(5, 11, 1000))
        NoReplyManger.insertNoReply(greeted(5, 12, 2000))
        // A row owned by uid 6 is stored while 5 is signed in, so insertNoReply keeps the owner
        // given in the bean.
        NoReplyManger.insertNoReply(greeted(6, 13, 3000))
        await("three rows stored") { storedTids(5).size == 2 && storedTids(6).size == 1 }

        NoReplyManger.queryNoReply(1)
        await("first page read") { NoReplyManger.userNoReplyLiveData.value != null }
        val page = NoReplyManger.userNoReplyLiveData.value!!
        // Times 2000 and 1000 give the order 12 then 11. Tid 13 belongs to owner 6, so it stays
        // off user 5's page.
        assertEquals(listOf(12L, 11L), page.map { it.tid })
        assertEquals("user12", page[0].name)

        // a message from user 12 means a reply: the row goes
        runBlocking { NoReplyManger.deleteNoReply(12) }
        await("row of 12 deleted") { storedTids(5) == listOf(11L) }
        // The other owner's row is untouched by the delete.
        assertEquals(listOf(13L), storedTids(6))
    }
}
