/*
 * One read-only item of FirstReChargeBean's list: three strings, price, icon and name, and an Int
 * type.
 */
package com.live.play.xinlian.bean

data class FirstReChargeListBean(
    val price: String,
    val icon: String,
    val name: String,
    val type: Int
)
