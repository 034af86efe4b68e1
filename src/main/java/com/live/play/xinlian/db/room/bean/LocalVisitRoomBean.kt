package com.live.play.xinlian.db.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 路人记录
 */
@Entity(tableName = "user_local_visit")
data class LocalVisitRoomBean(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "uid")
    val uid: Long,

    @ColumnInfo(name = "head")
    val head: String?,

    @ColumnInfo(name = "time")
    val time: Long?,

    @ColumnInfo(name = "count")
    val count: Int?=0,

    @ColumnInfo(name = "content")
    val content: String?

)
