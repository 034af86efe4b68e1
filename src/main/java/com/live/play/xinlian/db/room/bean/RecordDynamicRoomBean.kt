package com.live.play.xinlian.db.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.live.play.xinlian.bean.AddImgBean

/**
 * 本地动态记录
 */
@Entity(tableName = "user_record_dynamic")
@TypeConverters(AddImgBeanConverter::class)
data class RecordDynamicRoomBean (

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "uid")
    val uid: Long,

    @ColumnInfo(name = "content")
    val content: String?,

    @ColumnInfo(name = "imgbeans")
    val beans: List<AddImgBean>?,

)
