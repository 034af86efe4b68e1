/*
 * Holds a fixed name with an Int type that can be reassigned.
 */
package com.live.play.xinlian.bean

data class DownLoadStatusBean(
    val name:String,
    var type: Int
)
