/*
 * Holds a follow count alongside the list of recommended-follow entries.
 */
package com.live.play.xinlian.bean

data class FocusOnBean(
    val followNum: Int,
    val recommendFollowList: List<RecommendFollowListBean>
)
