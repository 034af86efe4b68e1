/*
 * Holds a fixed dayDes with an income string and a selection flag that can be reassigned.
 */
package com.live.play.xinlian.bean

data class DayEarnBean(
    val dayDes: String,
    var income: String,
    var isSelected: Boolean
)
