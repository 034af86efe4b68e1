/*
 * Holds one image entry whose url may be any type; Serializable, with isError defaulting to false.
 */
package com.live.play.xinlian.bean

import java.io.Serializable

data class AddImgBean(
    val id: Int,
    val isAdd: Boolean,
    val url: Any,
    val type: Int,
    var isUpLoad: Boolean,
    var uploadNum: Int,
    var isError :Boolean = false
):Serializable
