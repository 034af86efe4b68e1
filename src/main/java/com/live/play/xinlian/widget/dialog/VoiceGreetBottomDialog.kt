/*
 * Shows a bottom dialog of voice greetings. Each time it starts, it requests the saved greetings
 * and fills a list. A list row opens a SendVoiceDialog, and the press-to-record button sends a new
 * recording. Both paths report through OnVoiceGreetListener, with isRecord true for a recording
 * and false for a saved greeting, so the listener has to be set before showing. getRootView stores
 * the binding that initViewAndData, the HTTP callback and onStop use, so it must run first.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.GreetMessageActivity
import com.live.play.xinlian.adapter.VoiceGreetAdapter2
import com.live.play.xinlian.adapter.decoration.LinearSpacingDecoration
import com.live.play.xinlian.bean.VoiceGreet
import com.live.play.xinlian.binding.DialogBottomVoiceGreetBinding
import com.live.play.xinlian.callback2.AbstractResultCallback
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.GreetingResponseHandler
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.LogDataUtils

/**
 * type decides whether closing also reports onExitPage (TYPE_EXIT_PAGE) or only closes
 * (TYPE_CLOSE). cancelable is handed to BaseDialog through cancelDismiss and is true by default.
 */
class VoiceGreetBottomDialog(
    context: Context,
    private val type: Int,
    private val cancelable: Boolean = true
) : BaseDialog(context) {

    private lateinit var binding: DialogBottomVoiceGreetBinding

    /**
     * The adapter's data list is cleared and refilled on each successful load, so it mirrors the
     * latest response.
     */
    private val mAdapter = VoiceGreetAdapter2()

    private var listener: OnVoiceGreetListener? = null

    override fun initViewAndData(bundle: Bundle?) {
        //覆盖一下默认背景
        binding.pressVoiceTv.setStateDrawable(R.drawable.btn_red_comm, R.drawable.btn_red_comm, R.drawable.btn_red_comm)

        //跳转到录音打招呼页面
        binding.tvToRecord.setOnClickListener {
            GreetMessageActivity.start(mContext, 1)
        }

        //关闭弹窗
        binding.tvClose.setOnClickListener {
            // Dismissal comes before the listener call. With TYPE_CLOSE, nothing is reported to
            // the listener.
            dismiss()
            if (type == TYPE_EXIT_PAGE && listener != null) {
                listener?.onExitPage()
            }
        }
        //实例化录音按钮
        binding.pressVoiceTv.initListener(binding.chatVoiceRecordView, mContext as Activity) { filePath, second, _ ->
            listener?.onSendVoiceMessage(filePath, second, true)
        }

        // Rows stack vertically with a 4dp gap, converted to pixels for the current screen.
        binding.recycler.layoutManager = LinearLayoutManager(mContext)
        binding.recycler.addItemDecoration(LinearSpacingDecoration(1, DisplayUtils.dip2px(4f)))
        binding.recycler.adapter = mAdapter

        // Tapping a row does not send anything by itself. It opens SendVoiceDialog, and only that
        // dialog's success callback forwards the greeting.
        mAdapter.setListener { item, _ ->
            //发送一条已有的语音
            showSendVoiceDialog(item)
        }

        //刷新界面
        mAdapter.notifyDataSetChanged()
    }

    override fun cancelDismiss(): Boolean {
        return cancelable
    }


    override fun getRootView(): View {
        // Stores the binding as a side effect of inflating and returns its rootLayout as the
        // dialog content.
        return DialogBottomVoiceGreetBinding.inflate(layoutInflater).also {
            binding = it
        }.rootLayout
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setOnVoiceGreetListener(listener: OnVoiceGreetListener): VoiceGreetBottomDialog {
        this.listener = listener
        return this
    }

    private fun showSendVoiceDialog(item: VoiceGreet) {
        // SendVoiceDialog only gets the greeting's name. On success, the greeting's content is
        // passed as the file path, with its seconds and isRecord false.
        val sendVoice = SendVoiceDialog(mContext, item.name).apply {
            setListener(object : CommonCallDataBack {
                override fun onSuccess(data: Any?) {
                    this@VoiceGreetBottomDialog.closeLoadingDialog()
                    this@VoiceGreetBottomDialog.listener?.onSendVoiceMessage(item.content, item.second, false)
                }
            })
        }
        sendVoice.show()
    }

    /**
     * Reloading on every start refreshes the list each time the dialog becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        LogDataUtils.w("dialog onStart")
        requestGetAllGreetVoice()
    }

    /**
     * One callback serves the requests that use it, and results are routed by taskId. onError does
     * nothing, so a failed load leaves the previous rows and empty-view state unchanged.
     */
    private val httpMsg = object : AbstractResultCallback() {
        override fun onSuccess(taskId: Int, data: Any?, holder: AbstractResultCallback.ResultHolder?) {
            when(taskId) {
                2044 -> {
                    val list = data as List<VoiceGreet>
                    val count = list.size
                    // An empty result shows the empty view and clears the old adapter rows, so
                    // items from an earlier load are removed.
                    if (count == 0) {
                        binding.llEmpty.visibility = View.VISIBLE
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Rows are replaced, not appended, so a load of 3 items after a load of 5
                        // leaves 3.
                        binding.llEmpty.visibility = View.GONE
                        mAdapter.data.clear()
                        mAdapter.data.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                2047 -> {
                    closeLoadingDialog()
                }
            }
        }

        override fun onError(taskId: Int, errorCode: String?, errorMsg: Int) {}
    }


    private fun requestGetAllGreetVoice() {
        // Task id 2044 routes the response into the list branch of httpMsg, and auditStatus is
        // sent as 0.
        val request = GreetingResponseHandler(httpMsg, ApiUrls.voiceGreetingsUrl, 2044)
        request.putParam("auditStatus", 0)
        request.send()
    }

    override fun onStop() {
        super.onStop()
        LogDataUtils.w("dialog onStop")
        // Recorder resources are released whenever the dialog stops, which pairs with the reload
        // in onStart.
        binding.pressVoiceTv.release()
    }


    /**
     * isRecord tells the receiver whether filePath is a fresh recording or a saved greeting's
     * content.
     */
    interface OnVoiceGreetListener {
        fun onSendVoiceMessage(filePath: String, seconds: Int, isRecord: Boolean)

        fun onExitPage()
    }

    /**
     * These constants are compared against the constructor's type argument.
     */
    companion object{
        //1-关闭后退出页面
        const val TYPE_EXIT_PAGE = 1
        //2-单纯关闭弹窗
        const val TYPE_CLOSE = 2
    }
}
