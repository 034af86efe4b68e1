/*
 * Fetches an online goddess list for the app channel under request code 1611 and shows it in a
 * RegisterRecommendDialog created with true. Either outcome of that dialog, success or failure,
 * hands control on through doNext. The list is shown as it arrives, with no empty check.
 */
package com.live.play.xinlian.widget.dialog.manger

import android.content.Context
import android.os.Message
import com.live.play.xinlian.bean.UserBaseInfo
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.utils.CommTool
import com.live.play.xinlian.widget.dialog.RegisterRecommendDialog
import java.util.HashMap

class GoddessRecommendDialog(val context: Context) : BaseDialogAction() {

    init {
        initHandler()
    }

    override fun dispose() {
        val apiRequest = ApiRequest(this, ApiUrls.onlineGoddessUrl, 1611)
        val map = HashMap<String, Any>()
        map["channel"] = CommTool.getChannel(context)
        apiRequest.send(map, 0, null)
    }

    override fun handleMessageInfo(msg: Message?) {
        super.handleMessageInfo(msg)
        if (msg == null) return
        if (msg.what == 1611) {
            // Only request code 1611 is handled, and the payload is cast unchecked to a list of
            // UserBaseInfo.
            val list = msg.obj as MutableList<UserBaseInfo>
            val dialog = RegisterRecommendDialog(context, true)
            dialog.showDialogComm(list)
            dialog.setRegisterReCommonListener(object : RegisterRecommendDialog.RegisterReCommonListener {
                override fun onSuccess() {
                    doNext()
                }

                override fun onFail() {
                    doNext()
                }
            })
        }
    }
}
