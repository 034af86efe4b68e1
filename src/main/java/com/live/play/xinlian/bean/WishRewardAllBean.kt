/*
 * Groups a reward id and count with its list of WishRewardBean items.
 */
package com.live.play.xinlian.bean

data class WishRewardAllBean(
    val wishRewardId: Int,
    val rewardNum: Int,
    val list: List<WishRewardBean>
)
