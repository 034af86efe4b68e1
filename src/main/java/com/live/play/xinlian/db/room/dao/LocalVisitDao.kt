/*
 * Reads and writes the user_local_visit row for a uid, defaulting to the session uid. An insert
 * whose key clashes with a stored row replaces that row.
 */
package com.live.play.xinlian.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.room.bean.LocalVisitRoomBean

@Dao
interface LocalVisitDao {
    /**
     * Returns null when no row matches the uid.
     */
    @Query("SELECT * FROM user_local_visit WHERE uid = :uid")
    fun getLocalVisitReadRoomBean(uid: Long = UserSession.getInstance().loadUid()): LocalVisitRoomBean?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalVisit(localVisitRoomBean: LocalVisitRoomBean)
}
