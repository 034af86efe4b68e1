/*
 * Room calls these to turn the picture list into JSON text on write and back into a list on read.
 * A null list or a null column stays null in both directions.
 */
package com.live.play.xinlian.db.room.bean

import androidx.room.TypeConverter
import com.live.play.xinlian.bean.AddImgBean
import com.live.play.xinlian.utils.GsonTools

/**
 * Keeps RecordDynamicRoomBean's pictures in its imgbeans TEXT column as a JSON array.
 */
class AddImgBeanConverter {

    @TypeConverter
    fun toJson(beans: List<AddImgBean>?): String? = beans?.let { GsonTools.toJson(it) }

    @TypeConverter
    fun fromJson(json: String?): List<AddImgBean>? = json?.let { GsonTools.toList(it, AddImgBean::class.java) }
}
