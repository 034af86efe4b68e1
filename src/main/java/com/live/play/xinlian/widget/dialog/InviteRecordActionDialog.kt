/*
 * Loads invite data for InviteRewardDialog and answers that dialog's list and tab callbacks.
 * dispose requests invite info, and the 2203 reply opens the dialog. The dialog then calls
 * refreshList, loadMoreList and refreshTab, whose replies (2204 and 2207) come back through
 * handleMessageInfo. page and inviteRecordList carry the paging state across these requests.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Message
import com.live.play.xinlian.bean.InviteRewardDetailBean
import com.live.play.xinlian.bean.UserInviteInfo
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.InviteHandler
import com.live.play.xinlian.widget.dialog.manger.BaseDialogAction

class InviteRecordActionDialog(val context: Context) : BaseDialogAction(),
    InviteRewardDialog.IRewardDialogAction {
    /**
     * Moves forward only when a page returns items, so an empty page is asked for again on the
     * next load.
     */
    private var page = 1
    private val inviteRecordList: MutableList<InviteRewardDetailBean> = ArrayList()

    private var dialog: InviteRewardDialog? = null

    init {
        initHandler()
    }

    override fun dispose() {
        getInviteInfo()
    }


    private fun showDialog(todayText: String, totalText: String) {
        dialog = InviteRewardDialog(context, this)
        dialog!!.showInviteDialog(todayText, totalText)
    }

    // message codes: 2203 invite info, 2207 refreshed invite info, 2204 invite list
    override fun handleMessageInfo(msg: Message?) {
        super.handleMessageInfo(msg)
        when (msg?.what) {
            // For example, counts of 3 and 20 become the today and total labels embedding 3 and
            // 20, and then the dialog is created.
            2203 -> {
                val data = msg.obj
                if (data is UserInviteInfo) {
                    val todayText = "今日邀请" + data.todayInviteNum + "人"
                    val totalText = "累计邀请" + data.totalInviteNum + "人"
                    showDialog(todayText, totalText)
                }
            }

            // Only updates the dialog's tab labels; it does nothing if the dialog was never
            // opened.
            2207 -> {
                val data = msg.obj
                if (data is UserInviteInfo) {
                    dialog?.setTabText(
                        "今日邀请" + data.todayInviteNum + "人",
                        "累计邀请" + data.totalInviteNum + "人"
                    )
                }
            }

            // Example: a first page of 10 items makes page 2, the list holds 10 and loading is
            // told more may follow. A later empty reply leaves page at 2 and reports false.
            2204 -> {
                val inviteRecordBeans =
                    msg.obj as List<InviteRewardDetailBean>
                if (!inviteRecordBeans.isEmpty()) page++
                inviteRecordList.addAll(inviteRecordBeans)
                dialog?.onListRefresh(inviteRecordList)
                dialog?.onLoadFinish(!inviteRecordBeans.isEmpty())
            }
        }
    }

    /**
     * On any request error, the current list is shown again and loading is reported as finished
     * with more possibly available, so the dialog leaves its loading state.
     */
    override fun handleErrorInfo(msg: String?, data: Any?, errCode: Int, requestCode: Int, identity: Int, actionType: Int) {
        super.handleErrorInfo(msg, data, errCode, requestCode, identity, actionType)
        handler?.post {
            dialog?.onListRefresh(inviteRecordList)
            dialog?.onLoadFinish(true)
        }
    }

    //request
    private fun getInviteInfo() {
        val handler = InviteHandler(this, ApiUrls.inviteInfoUrl, 2203)
        handler.send()
    }

    private fun refreshInviteInfo() {
        val handler = InviteHandler(this, ApiUrls.inviteInfoUrl, 2207)
        handler.send()
    }

    /**
     * Sends the current page together with the isTotal flag chosen by the dialog's tab.
     */
    private fun requestInviteList(isTotal: Int) {
        val handlerRecord =
            InviteHandler(this, ApiUrls.inviteRecordsUrl, 2204)
        val params: MutableMap<String, Any> = HashMap()
        params["isTotal"] = isTotal
        params["page"] = page
        handlerRecord.send(params)
    }

    //interface
    override fun refreshList(isTotal: Int, extra: Int) {
        // A refresh empties the list and resets page to 1 before requesting, so results start
        // over. loadMoreList keeps both and appends.
        inviteRecordList.clear()
        dialog?.onLoadData(true)
        page = 1
        requestInviteList(isTotal)
    }

    override fun loadMoreList(isTotal: Int, extra: Int) {
        dialog?.onLoadData(false)
        requestInviteList(isTotal)
    }

    override fun refreshTab() {
        refreshInviteInfo()
    }
}
