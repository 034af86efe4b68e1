/*
 * Loads the system configuration and routes the result back to a CommonCallDataBack. requestConfig
 * reports success at once when the stored gender is 0; otherwise it sends request code 2049 with
 * this object as the listener. handleResult acts only on code 2049 with a SystemConfig result, and
 * on the UI thread it stores the config before notifying the callback. handleErrorInfo packs the
 * failure into a Message and passes it to onFail on the UI thread.
 */
package com.live.play.xinlian.config.handler

import android.os.Message
import com.blankj.utilcode.util.ThreadUtils
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.SystemConfig
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.SystemConfigHandler
import com.live.play.xinlian.im.listener.CommonCallDataBack

import java.util.HashMap

object ConfigResultHandler : ResultListener {

    override fun handleResult(
        resultObject: Any?,
        requestObject: Any?,
        extra1: Any?,
        extra2: Any?,
        requestCode: Int,
        identity: Int,
        isUpdate: Int,
        actionType: Int
    ) {

        if (requestCode == 2049 && resultObject is SystemConfig) {
            // Both the config update and the callback run through the same ThreadUtils.runOnUiThread
            // wrapper, so they keep the order shown: store first, then notify.
            ThreadUtils.runOnUiThread(Runnable { applySystemConfig(resultObject, requestObject) })
        }
    }

    private fun applySystemConfig(resultObject: Any, requestObject: Any?) {
        // The cast always holds because handleResult checked the type before posting this call.
        SystemConfigManager.updateConfig(resultObject as SystemConfig)
        (requestObject as? CommonCallDataBack)?.onSuccess(resultObject)
    }

    override fun handleErrorInfo(
        errorInfo: String?,
        requestObject: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        if (requestObject is CommonCallDataBack) {
            val message = Message.obtain()
            // what is always 100000; obj carries the error text, arg1 the request code and arg2 the
            // error code.
            message.what = 100000
            message.obj = errorInfo
            message.arg1 = requestCode
            message.arg2 = errCode

            ThreadUtils.runOnUiThread(Runnable { failCallback(requestObject, message) })

        }
    }

    /**
     * This is only reached from handleErrorInfo after its type check, so the cast holds.
     */
    private fun failCallback(requestObject: Any?, message: Message){
        (requestObject as CommonCallDataBack).onFail(message)
    }


    fun requestConfig(back: CommonCallDataBack?) {
        val gender = UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getInstance(), "gender", 0)
        // For example, a stored gender of 0, which is also the default when nothing is saved,
        // calls onSuccess() with no argument and sends no request.
        if (gender == 0) {
            back?.onSuccess()
        } else {
            SystemConfigHandler(this, ApiUrls.systemConfigUrl, 2049)
                    .send(HashMap(), 0, back)
        }
    }

}
