/*
 * This step in the dialog chain shows the new sign-in dialog to male users once per day of the
 * year, and otherwise passes straight on through doNext. dispose compares today's day of the year
 * with the day stored in AnalyticsTracker and fetches the sign-in list under request code 2056.
 * handleMessageInfo then builds the NewSignDialog. The stored day is updated only after that
 * dialog is opened, and doNext runs when the dialog finishes, when the list is empty, or when the
 * request fails.
 */
package com.live.play.xinlian.widget.dialog.manger

import android.content.Context
import android.os.Message
import com.live.play.xinlian.bean.SignIn
import com.live.play.xinlian.bean.ViewItemType
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.SignInHandler
import com.live.play.xinlian.picker.AnalyticsTracker
import com.live.play.xinlian.widget.dialog.NewSignDialog
import java.util.Calendar

class DayTaskCheckDialog(val context: Context) : BaseDialogAction() {

    /**
     * 新签到
     */

    private var today = 0
    init {
        initHandler()
        isInterceptor = false
    }
    override fun dispose() {
        val savedDay = AnalyticsTracker.getDailyTaskDay()
        try {
            // Day of the year ignores the year, so the same day number a year later also counts as
            // already shown.
            today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            if (today != savedDay && UserSession.getInstance().isMale) {
                requestGetDailyList()
            } else {
                doNext()
            }
        } catch (e: NullPointerException) {
            if (UserSession.getInstance().isMale) {
                requestGetDailyList()
            } else {
                doNext()
            }
        }
    }

    private fun requestGetDailyList() {
        SignInHandler(this, ApiUrls.newSignInTaskListUrl, 2056).send()
    }

    override fun handleMessageInfo(msg: Message?) {
        super.handleMessageInfo(msg)
        if (msg == null) return
        if (2056 == msg.what) {
            // 获取签到成功
            val signList = msg.obj as List<SignIn>
            if (signList.isNotEmpty()) {
                onGetSignInfoSuc(signList)
            } else {
                doNext()
            }
        }
    }

    override fun handleErrorInfo(
        errorMessage: String?,
        extra: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(errorMessage, extra, errCode, requestCode, identity, actionType)
        doNext()
    }

    private fun onGetSignInfoSuc(signInList: List<SignIn>) {
        var retorDay = 0
        var finishSign: SignIn? = null
        // The last entry gets view type 2 and all others get 1; for example, seven days yield six
        // entries of type 1 and then one of type 2.
        val siginList = signInList.mapIndexed { index, signIn ->
            val type  = if (index == signInList.size - 1)
                2
            else
                1
            ViewItemType(type, signIn)
        }
        // Picks the first entry with finishState 1 and the balance of the first entry with
        // finishState 3. A balance of 0 there leaves the search open for a later state-3 entry.
        for (index in signInList.indices) {
            val it = signInList[index]
            if (it.finishState == 1) {
                if (finishSign == null) {
                    finishSign = it
                }
            }
            if (it.finishState == 3) {
                if (retorDay == 0) {
                    retorDay = it.balance
                }
            }
        }
        NewSignDialog.display(context, siginList, finishSign, retorDay) {
            doNext()
        }
        // Recorded only after display is called, so a failed or empty fetch leaves the day
        // unchanged and the next dispose fetches again.
        AnalyticsTracker.setDailyTaskDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
    }
}
