/*
 * Shows a non-cancelable dialog that collects height, emotional status, a self-introduction and a
 * home region, then posts them to the user-update endpoint. Region names come from a JSON string
 * that getLocalJson reads on a background thread. When loading ends, a LOAD_FINISH message to
 * MyHandler builds the home picker, and the home row refuses to open until isLoad is set. Network
 * results and errors are also turned into Messages on the same handler. Request code 1018 then
 * closes every picker, notifies listener and dismisses the dialog.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.app.MainHandler
import com.live.play.xinlian.binding.DialogPerfectInfoBinding
import com.live.play.xinlian.bean.ProvinceCityBean
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.GsonTools
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.JsonUtilKt.getLocalJson
import com.live.play.xinlian.utils.showToast
import io.rong.imkit.picture.tools.ScreenUtils

//完善个人信息弹窗
class PerfectInfoDialog(private val contexts: Context) : Dialog(contexts, R.style.MyDialogStyle),
    ResultListener {

    private lateinit var mBinding: DialogPerfectInfoBinding
    /**
     * The height and emotion pickers are created lazily on first tap; the home picker is created
     * only when LOAD_FINISH is handled.
     */
    private var heightSelectDialog: CommSelectDialog? = null
    private var emotionDialog: CommSelectDialog? = null
    private var homeSelectDialog: CommSelectDialog? = null

    //身高，当前感情状态，个人简介，故居
    private var height = ""
    /**
     * All four values start empty, and checkSet treats an empty string as not yet chosen.
     */
    private var emotion = ""
    private var about = ""
    private var home = ""

    private lateinit var handler: MyHandler

    /**
     * Its onSuccess is invoked only from the 1018 branch of handleMessageInfo, after a successful
     * submit.
     */
    var listener: CommonCallDataBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it only closes through
        // dismiss, as after a successful submit.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        mBinding = DialogPerfectInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The handler must exist before startThread, because the worker thread sends LOAD_FINISH
        // to it.
        initHandle()
        startThread()

        mBinding.rlOldHome.clickNoRepeat {
            // Even after isLoad is true, homeSelectDialog stays null until LOAD_FINISH is handled,
            // so apply does nothing until then.
            if (!isLoad) {
                "加载数据中心，请稍后".showToast()
                return@clickNoRepeat
            }
            homeSelectDialog?.apply {
                showHomeDialog({
                    home = homeSelectDialog?.result.toString()
                    mBinding.tvHome.text = home
                    homeSelectDialog?.dismiss()
                }, "保密")
            }
        }


        mBinding.rlHeight.clickNoRepeat {
            // For example, a male user's picker opens at 170 and anyone else's at 160.
            val defaultHeight = if (UserSession.getInstance().isMale) 170 else 160
            if (heightSelectDialog == null) {
                heightSelectDialog = CommSelectDialog(context, 0)
            }
            heightSelectDialog?.showDefaultHeightDialog({
                height = heightSelectDialog?.result.toString()
                mBinding.tvHeight.text = heightSelectDialog?.result
                heightSelectDialog?.dismiss()
            }, defaultHeight)
        }

        mBinding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, keyCode: Int, event: KeyEvent?): Boolean {
                // Consumes the action only when it comes with an Enter key event; IME actions
                // without an event return false and keep default handling.
                return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps about in step with every edit, so the submit always sends the current
                // text.
                about = s?.toString()!!
            }


        })

        mBinding.rlEmotion.clickNoRepeat {
            if (emotionDialog == null) {
                emotionDialog = CommSelectDialog(context, 3)
            }
            emotionDialog?.apply {
                showEmotionDialog({
                    // The picker is dismissed first and its result is read afterwards.
                    emotionDialog?.dismiss()
                    emotion = emotionDialog?.result.toString()
                    mBinding.tvEmotion.text = emotionDialog?.result
                }, "")
            }
        }


        mBinding.tvComfirm.clickNoRepeat {
            // Nothing is sent unless all four fields are set.
            if (checkSet()) {
                //完善个人信息
                val params: java.util.HashMap<String, Any> = hashMapOf(
                    "emotion" to emotion,
                    "about" to about,
                    "height" to height,
                    "home" to home
                )
                // Request code 1018 comes back through handleResult as the Message what value,
                // which selects the success branch in handleMessageInfo.
                ApiRequest(this, ApiUrls.updateUserUrl, 1018)
                    .send(params, 0, null)
            }

        }
        // Full width and content height; the 32dp horizontal padding below insets the content from
        // the screen edges.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.apply {
            val params = attributes
            params.windowAnimations = R.style.animation_fade
            decorView.setPadding(
                ScreenUtils.dip2px(this@PerfectInfoDialog.context, 32.0f),
                0,
                ScreenUtils.dip2px(this@PerfectInfoDialog.context, 32.0f),
                0
            )
            // Reassigning attributes applies the changed window animation to the window.
            attributes = params
        }
    }

    /**
     * Marks the load-complete message, kept apart from the request code 1018.
     */
    private val LOAD_FINISH = 1001
    private val mProvinceCityBeans: MutableList<ProvinceCityBean> = ArrayList()
    private val mProvinceBeanList: MutableList<String> = ArrayList()
    private var isLoad = false
    private var mThread: Thread? = null

    private fun startThread() {
        // The thread object is created once, and startThread is called only from onCreate.
        if (null == mThread) {
            mThread = Thread {
                val localJson = getLocalJson()
                // With empty JSON the state is reset on the main thread, so the home picker will
                // offer only the entry added in handleMessageInfo.
                if ("" == localJson) {
                    MainHandler.getInstance().post {
                        isLoad = true
                        mProvinceCityBeans.clear()
                        mProvinceBeanList.clear()
                        handler.sendEmptyMessage(LOAD_FINISH)
                    }
                    return@Thread
                }
                try {
                    val provinceList: java.util.ArrayList<ProvinceCityBean> =
                        GsonTools.toList(
                            localJson,
                            ProvinceCityBean::class.java
                        ) as ArrayList<ProvinceCityBean>
                    // The lists are filled on the worker thread before LOAD_FINISH is sent, so the
                    // handler reads them only after they are complete.
                    mProvinceCityBeans.clear()
                    mProvinceBeanList.clear()
                    mProvinceCityBeans.addAll(provinceList)
                    // 添加省数据
                    for (j in provinceList.indices) {
                        mProvinceBeanList.add(provinceList[j].areaName)
                    }
                    isLoad = true
                    handler.sendEmptyMessage(LOAD_FINISH)
                } catch (e: java.lang.Exception) {
                    isLoad = true
                    handler.sendEmptyMessage(LOAD_FINISH)
                }
            }
        }
        mThread?.start()
    }

    private fun initHandle() {
        handler = MyHandler()
    }


    /**
     * Checks run in a fixed order (emotion, height, home, about), and only the first missing field
     * is reported.
     */
    private fun checkSet(): Boolean {
        if (emotion.isEmpty()) {
            ToastUtil.show("请选择情感")
            return false
        }
        if (height.isEmpty()) {
            ToastUtil.show("请选择身高")
            return false
        }
        if (home.isEmpty()) {
            ToastUtil.show("请选择籍贯")
            return false
        }
        if (about.isEmpty()) {
            ToastUtil.show("请输入个人简介")
            return false
        }
        return true
    }

    override fun dismiss() {
        super.dismiss()
        // Drops pending messages so no LOAD_FINISH or 1018 handling runs after the dialog closes.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds it; that is the thread
     * running onCreate.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleMessageInfo(msg)
        }
    }

    fun logOutError(
        first: Any?,
        second: Any?,
        third: Any?
    ) {

    }

    private fun handleMessageInfo(msg: Message) {
        // Any other what value, such as an error code from handleErrorInfo, falls through without
        // action.
        when (msg.what) {
            // 个人信息提交完成
            1018 -> {
                heightSelectDialog?.dismiss()
                emotionDialog?.dismiss()
                homeSelectDialog?.dismiss()
                listener?.onSuccess()
                dismiss()
            }
            LOAD_FINISH -> {
                // Puts the option first, e.g. [A, B] becomes [保密, A, B].
                mProvinceBeanList.add(0, "保密")
                homeSelectDialog = CommSelectDialog(context, 8, mProvinceBeanList)
            }
        }
    }

    override fun handleResult(
        result: Any?,
        firstExtra: Any?,
        secondExtra: Any?,
        thirdExtra: Any?,
        requestCode: Int,
        identity: Int,
        isUpdate: Int,
        actionType: Int
    ) {
        val message = Message()
        // The request code becomes what, which is how handleMessageInfo tells results apart.
        message.what = requestCode
        message.obj = result
        handler.sendMessage(message)
    }

    override fun handleErrorInfo(
        errorTip: String?,
        extra: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        val message = Message()
        // The error code is used as what, so the message is ignored unless it equals 1018 or
        // LOAD_FINISH.
        message.what = errCode
        message.obj = errorTip
        handler.sendMessage(message)
        (contexts as Activity).runOnUiThread {
            ToastUtil.show(errorTip)
        }
    }
}
