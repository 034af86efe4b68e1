/*
 * Pairs two integer amounts, money and score, as one immutable value.
 */
package com.live.play.xinlian.bean

data class WithDrawBean(
    val money: Int,
    val score: Int
)
