/*
 * Decides whether a non-male user must first accept the rigorous-matters notice. For such users it
 * fetches the user's details (request 1010) and shows RigorousMattersDialog when the rigorous
 * field is 1; when the user agrees, it posts rigorous=1 (request 2106). Male users, any other
 * rigorous value, the 2106 reply and any request error all end in doNext. While the dialog is
 * open, nothing here calls doNext until its listener reports success.
 */
package com.live.play.xinlian.widget.dialog.manger

import android.content.Context
import android.os.Message
import com.live.play.xinlian.bean.UserDetailInfo
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.widget.dialog.RigorousMattersDialog
import java.util.HashMap

/**
 * 严谨事项
 *
 * */
class RigorousMatterCheckDialog(val context: Context) : BaseDialogAction() {

    /**
     * Runs once at construction, before dispose can send any request.
     */
    init {
        initHandler()
    }

    override fun dispose() {
        if (!UserSession.getInstance().isMale()) {
            ApiRequest(this, ApiUrls.selfUrl, 1010).send()
        } else {
            doNext()
        }

    }

    /**
     * Either failed request, 1010 or 2106, still calls doNext, so a network error does not stop
     * the chain.
     */
    override fun handleErrorInfo(errorMsg: String?, data: Any?, errCode: Int, requestCode: Int, identity: Int, actionType: Int) {
        super.handleErrorInfo(errorMsg, data, errCode, requestCode, identity, actionType)
        doNext()
    }

    override fun handleMessageInfo(message: Message?) {
        super.handleMessageInfo(message)
        when (message?.what) {
            1010 -> run {
                // The cast expects the 1010 reply to carry a UserDetailInfo.
                val detailInfo = message.obj as UserDetailInfo
                if (detailInfo.rigorous == 1) {
                    val rigorousMattersDialog = RigorousMattersDialog(context)
                    rigorousMattersDialog.listener = object : CommonCallDataBack {
                        override fun onSuccess(data: Any?) {
                            // Agreement only sends the update; doNext waits for the 2106 reply.
                            agreeRigorous()
                        }

                    }
                    rigorousMattersDialog.show()
                } else {
                    doNext()
                }
            }
            2106 -> run {
                doNext()
            }
        }
    }

    private fun agreeRigorous() {
        val request = ApiRequest(this, ApiUrls.updateRigorousUrl, 2106)
        val map = HashMap<String, Any>()
        map["rigorous"] = 1
        request.send(map)
    }

}
