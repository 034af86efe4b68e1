/*
 * Immutable value for one user profile row, with intimacy, flag and status kept as plain integers.
 */
package com.live.play.xinlian.bean

data class GuardListBean(
    val about: String,
    val age: Int,
    val flag: Int,
    val gender: Int,
    val head: String,
    val intimacy: Int,
    val name: String,
    val status: Int,
    val uid: Int,
)
