/*
 * Pairs a File with a url string; both are read-only and compared by value.
 */
package com.live.play.xinlian.bean

import java.io.File

data class ChoicePicBean(
    val file: File,
    val url: String
)
