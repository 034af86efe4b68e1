/*
 * Holds one recharge entry in Kotlin. Each var has a default, so the class can be built with no
 * arguments and filled in afterwards.
 */
package com.live.play.xinlian.bean

import java.io.Serializable

/**
 * An entry of the recharge catalogue: code is sent with the order, price is in yuan, jewel the
 * diamonds bought, des the bonus text. click marks the chosen entry in the list.
 */
class RechargeInfo : Serializable {
    var code: Int = 0
    var price: Int = 0
    var jewel: Int = 0
    var des: String? = null

    /**
     * JvmName makes the Java getter isClick instead of getClick, the same form as the boolean
     * getters of the Java beans.
     */
    @get:JvmName("isClick")
    var click: Boolean = false
}
