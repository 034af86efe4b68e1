/*
 * One reward record pairing a user's identity with jewel and amount doubles.
 */
package com.live.play.xinlian.bean

data class InviteRewardDetailBean(
    val recordId: Int,
    val uhead: String,
    val uname: String,
    val uid: Long,
    val jewel: Double,
    val amount: Double,
    val time: String
)
