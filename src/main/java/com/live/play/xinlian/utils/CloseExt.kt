/*
 * Lets a stream that may be null be closed in one call; only IOException is caught and printed,
 * never rethrown.
 */
package com.live.play.xinlian.utils

import java.io.Closeable
import java.io.IOException

/**
 * Closes the stream if there is one; a failure to close is only logged.
 */
fun Closeable?.closeSafely() {
    try {
        this?.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
