/*
 * Recommended user entry whose isClick is the only mutable field and defaults to true.
 */
package com.live.play.xinlian.bean

data class RecommendFollowListBean(
    val head: String,
    val uid: Long,
    var isClick: Boolean = true,
    val name: String
)
