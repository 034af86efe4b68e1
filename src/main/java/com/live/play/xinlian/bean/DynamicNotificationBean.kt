/*
 * A nine-field record in which only isRead is var, so it alone can change in place.
 */
package com.live.play.xinlian.bean

data class DynamicNotificationBean(
    val head: String,
    val msg: String,
    val uid: Long,
    val name: String,
    val zoneId: Long,
    val updateTime: Long,
    val thumbnail: String,
    var isRead:Int,
    val gender: Int
)
