/*
 * Reads, replaces and deletes the user_record_dynamic row for a user id. Each method falls back to
 * the UserSession uid when no uid is passed.
 */
package com.live.play.xinlian.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.room.bean.RecordDynamicRoomBean

@Dao
interface RecordDynamicDao {
    /**
     * Returns null when no row exists for that uid.
     */
    @Query("SELECT * FROM user_record_dynamic WHERE uid = :uid")
    fun getRecordDynamicBeanByUid(uid: Long = UserSession.getInstance().loadUid()): RecordDynamicRoomBean?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecordDynamicBean(bean: RecordDynamicRoomBean)
    /**
     * Does nothing when no row matches.
     */
    @Query("DELETE FROM user_record_dynamic WHERE uid = :uid")
    fun deleteRecordDynamicBeanByUid(uid: Long = UserSession.getInstance().loadUid())
}
