/*
 * Groups popUp, a reassignable time, a mutable list of FirstReChargeListBean items, and
 * chargeCode.
 */
package com.live.play.xinlian.bean

data class FirstReChargeBean(
    val popUp: Int,
    var time: Long,
    val list: MutableList<FirstReChargeListBean>,
    val chargeCode: String
)
