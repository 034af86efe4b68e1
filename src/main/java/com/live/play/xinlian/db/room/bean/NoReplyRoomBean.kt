package com.live.play.xinlian.db.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 在线未回复记录
 */
@Entity(tableName = "NoReplyRoomBean")
data class NoReplyRoomBean (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int,
    @ColumnInfo(name = "name")
    val name: String?,

    @ColumnInfo(name = "uid")
    val uid: Long?,

    @ColumnInfo(name = "head")
    val head: String?,

    @ColumnInfo(name = "about")
    val about: String?,

    @ColumnInfo(name = "age")
    val age: Int?,

    @ColumnInfo(name = "gender")
    val gender: Int?,

    @ColumnInfo(name = "status")
    val status: Int?,

    @ColumnInfo(name = "createTime")
    val createTime: Long?,

    @ColumnInfo(name = "msg")
    val msg: String?,

    @ColumnInfo(name = "tid")
    val tid: Long?,
)
