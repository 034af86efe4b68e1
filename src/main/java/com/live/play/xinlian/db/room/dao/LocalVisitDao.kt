package com.live.play.xinlian.db.room.dao

import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.db.room.bean.LocalVisitRoomBean

interface LocalVisitDao {
    /**
     * The uid default is read from UserSession on each call that omits it, so lookups follow
     * whichever user is logged in at that moment.
     */
    fun getLocalVisitReadRoomBean(uid: Long = UserSession.getInstance().loadUid()): LocalVisitRoomBean?
    fun insertLocalVisit(localVisitRoomBean: LocalVisitRoomBean?)
}
