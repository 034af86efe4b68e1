package com.live.play.xinlian.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean

@Dao
interface NoReplyDao {
    /**
     * Takes a single bean despite the name; no list is inserted here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNoReplyList(list: NoReplyRoomBean)

    /**
     * 删除 未回复
     * @param uid
     */
    @Query("DELETE FROM NoReplyRoomBean WHERE tid = :uid")
    suspend fun deleteNoReply(uid: Long): Int

    /**
     * 查询 未回复
     *
     * @param page
     * @param pageSize
     * @param uid
     */
    @Query("SELECT * FROM NoReplyRoomBean WHERE uid = :uid ORDER BY createTime DESC LIMIT :pageSize OFFSET :page")
    suspend fun queryNoReplyList(
        page: Int,
        pageSize: Int = 20,
        uid: Long = UserSession.getInstance().loadUid()
    ): List<NoReplyRoomBean>
}
