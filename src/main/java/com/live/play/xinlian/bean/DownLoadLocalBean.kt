/*
 * A Serializable record of three read-only strings: urlMD5, url and name.
 */
package com.live.play.xinlian.bean

import java.io.Serializable

data class DownLoadLocalBean(
    val urlMD5: String,
    val url: String,
    val name: String,
):Serializable
