/*
 * Pairs a user id string with its token string as one value.
 */
package com.live.play.xinlian.bean

data class ImTokenInfo(
    val userId: String,
    val token: String
)
