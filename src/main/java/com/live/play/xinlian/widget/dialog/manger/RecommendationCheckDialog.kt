/*
 * Shows the registration recommendation list once. dispose sends request 1602 with the channel
 * only while isInterceptor is false and then sets it, so repeated dispose calls do not fetch
 * again. The reply also carries guide URLs, which are stored in preferences before the list is
 * handled. An empty list, or either outcome of the dialog, hands control on through doNext.
 */
package com.live.play.xinlian.widget.dialog.manger

import android.content.Context
import android.os.Message
import com.live.play.xinlian.activity.base.BaseFragmentActivity
import com.live.play.xinlian.bean.UserBaseInfo
import com.live.play.xinlian.db.AppConfigSharedPreferences
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.utils.CommTool
import com.live.play.xinlian.widget.dialog.RegisterRecommendDialog
import java.util.HashMap

class RecommendationCheckDialog(val context: Context) : BaseDialogAction() {


    init {
        isInterceptor = false
        initHandler()
    }

    override fun dispose() {
        if (!isInterceptor) {
            isInterceptor = true
            val apiRequest = ApiRequest(this, ApiUrls.recommendListUrl, 1602)
            val map = HashMap<String, Any>()
            map["channel"] = CommTool.getChannel(context)
            apiRequest.send(map, 0, null)
        }
    }

    override fun handleMessageInfo(msg: Message?) {
        super.handleMessageInfo(msg)
        if (msg == null) return
        if (msg.what == 1602) {
            val list = msg.obj as MutableList<UserBaseInfo>
            // The guide URLs come from the message bundle under callBackData1Key and may be null.
            // They are saved whether or not the list is empty.
            val url = msg.data.get(BaseFragmentActivity.callBackData1Key) as MutableList<String>?
            AppConfigSharedPreferences.setGuideUrl(context, url)
            // Null and empty lists both skip the dialog and go straight to doNext.
            if (!list.isNullOrEmpty()) {
                val dialog = RegisterRecommendDialog(context)
                dialog.showDialogComm(list)
                dialog.setRegisterReCommonListener(object :
                    RegisterRecommendDialog.RegisterReCommonListener {
                    override fun onSuccess() {
                        doNext()
                    }

                    override fun onFail() {
                        doNext()
                    }
                })
            } else {
                doNext()
            }
        }
    }
}
