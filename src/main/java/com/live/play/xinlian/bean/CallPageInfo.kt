/*
 * Kotlin holder of call page data, with mutable nullable fields.
 */
package com.live.play.xinlian.bean

import java.io.Serializable

/**
 * What the call page shows of the other side: the user, the follow state, the price text and,
 * for a newcomer, the welfare panel texts (HTML).
 */
class CallPageInfo : Serializable {
    var userSimple: UserBaseInfo? = null

    /**
     * JvmName renames the Java getter to isFollow() instead of getFollow(); the setter stays
     * setFollow().
     */
    @get:JvmName("isFollow")
    var follow: Boolean = false

    /**
     * Same renaming, so Java callers read isNewcomer().
     */
    @get:JvmName("isNewcomer")
    var newcomer: Boolean = false
    var newcomerWelfare: String? = null
    var newcomerTitle: String? = null
    var newcomerDesc: String? = null
    var callPriceText: String? = null
}
