/*
 * Reads the app-wide young-mode flag and sets IM sound and vibration to match it.
 */
package com.live.play.xinlian.utils

import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.im.IMUtil

object CheckYoungMode {

    fun checkMode(): Boolean {
        return ErliaoApplication.getInstance().isYoungMode
    }

    /**
     * Defaults to silencing both; passing false restores them from the session's status and role,
     * and does nothing when no session exists.
     */
    fun closeVoiceAndVibrate(isYoung: Boolean = true) {
        if (isYoung) {
            IMUtil.setIMVoiceAndVibrate(0, 0)
        } else {
            if (UserSession.getInstance() != null)
                IMUtil.setIMVoiceAndVibrate(
                    UserSession.getInstance().status,
                    UserSession.getInstance().role
                )
        }
    }

}
