/*
 * Callback with a required success hook and an optional no-op failure hook.
 */
package com.live.play.xinlian.im.listener

interface CommonCallDataBack {
    fun onSuccess(data: Any?=null)
    fun onFail(data: Any?=null) {}
}
