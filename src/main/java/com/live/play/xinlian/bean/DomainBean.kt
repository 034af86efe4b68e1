/*
 * Pairs a host string with a boolean state; both are read-only and compared by value.
 */
package com.live.play.xinlian.bean

data class DomainBean(
    val host: String,
    val state: Boolean
)
