package com.live.play.xinlian.db.room.dao

import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean

interface NoReplyDao {
    /**
     * Takes a single nullable bean despite the name; no list is inserted here.
     */
    suspend fun insertNoReplyList(list: NoReplyRoomBean?)

    /**
     * 删除 未回复
     * @param uid
     */
    suspend fun deleteNoReply(uid: Long): Int

    /**
     * 查询 未回复
     *
     * @param page
     * @param pageSize
     * @param uid
     */
    suspend fun queryNoReplyList(
        page: Int,
        pageSize: Int = 20,
        uid: Long = UserSession.getInstance().loadUid()
    ): List<NoReplyRoomBean>
}
