/*
 * Value for one award item that carries both a Double probability and an Int percentage.
 */
package com.live.play.xinlian.bean

data class WishRewardBean(
    val awardTitle: String,
    val id: Int,
    val awardNum: Int,
    val icon: String,
    val price: Long,
    val probability: Double,
    val percentage: Int,
    val type: Int
)
