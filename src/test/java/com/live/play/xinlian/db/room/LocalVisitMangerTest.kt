/*
 * Checks that LocalVisitManger keeps one visitor summary per signed-in uid. There is nothing
 * before the first insert, and a second insert replaces the first instead of adding to it. The
 * stored bean carries the uid taken from the preferences, and signing in as another uid finds no
 * row. signIn only rewrites the "uid" key in "_user_info", and every manager call after it follows
 * the new value.
 */
package com.live.play.xinlian.db.room

import android.content.Context
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.LocalVisitBean
import com.live.play.xinlian.db.room.manger.LocalVisitManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The visitor card: the last visitor summary, one row per signed-in user, through LocalVisitDao. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ErliaoApplication::class)
class LocalVisitMangerTest {

    private fun signIn(uid: Long) {
        RuntimeEnvironment.getApplication().getSharedPreferences("_user_info", Context.MODE_PRIVATE)
            .edit().putLong("uid", uid).commit()
    }

    /**
     * The summary under test. time scales with count, so the two inserts differ in every field
     * except head (for example, count 3 gives time 3000).
     */
    private fun visit(count: Int, text: String) = LocalVisitBean().apply {
        head = "head"
        time = 1000L * count
        this.count = count
        this.text = text
    }

    @Test
    fun theVisitorSummaryIsStoredPerUserAndReplaced() {
        signIn(21)
        assertNull(LocalVisitManger.getLocalBean())

        LocalVisitManger.insert(visit(1, "one visitor"))
        LocalVisitManger.insert(visit(3, "three visitors"))
        // The `!!` turns a missing row into a failure right here rather than at the field checks.
        val bean = LocalVisitManger.getLocalBean()!!
        // The bean built by visit never sets uid. The manager fills it in from the signed-in user,
        // 21.
        assertEquals(21L, bean.uid)
        assertEquals(3, bean.count)
        assertEquals("three visitors", bean.text)
        assertEquals("head", bean.head)

        signIn(22)
        // User 21's row is not returned to user 22.
        assertNull(LocalVisitManger.getLocalBean())
    }
}
