package com.live.play.xinlian.db.room.manger

import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.LocalVisitBean
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.db.room.ab.AppDataBase
import com.live.play.xinlian.db.room.bean.LocalVisitRoomBean

class LocalVisitManger {
    companion object {
        fun getLocalBean(): LocalVisitBean? {
            val localVisitRoomBean =
                AppDataBase.Companion.getInstance().localVisitDao().getLocalVisitReadRoomBean()
            // Stays null when no row exists for the current uid.
            var localVisitBean: LocalVisitBean? = null
            localVisitRoomBean?.let {
                localVisitBean = LocalVisitBean().apply {
                    // A stored row with a null count throws here instead of yielding a bean.
                    count = it.count!!
                    head = it.head
                    text = it.content
                    uid = it.uid
                }
            }
            return localVisitBean
        }

        fun insert(bean: LocalVisitBean) {
            // The uid comes from shared preferences, not UserSession, and falls back to 0 when
            // absent, so rows can be written under uid 0.
            val userId: Long = UserInfoSharedPreference.getUserInfoLong(
                ErliaoApplication.getInstance(),
                "uid",
                0
            )
            val localVisitRoomBean = LocalVisitRoomBean(
                userId,
                bean.head,
                bean.time,
                bean.count,
                bean.text
            )
            AppDataBase.Companion.getInstance().localVisitDao().insertLocalVisit(localVisitRoomBean)
        }
    }
}
