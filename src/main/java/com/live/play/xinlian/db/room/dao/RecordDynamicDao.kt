package com.live.play.xinlian.db.room.dao

import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.room.bean.RecordDynamicRoomBean

interface RecordDynamicDao {
    /**
     * Both uid defaults come from UserSession, so read and delete act on the current user unless a
     * uid is given.
     */
    fun getRecordDynamicBeanByUid(uid: Long = UserSession.getInstance().loadUid()): RecordDynamicRoomBean?
    fun insertRecordDynamicBean(bean: RecordDynamicRoomBean)
    fun deleteRecordDynamicBeanByUid(uid: Long = UserSession.getInstance().loadUid())
}
