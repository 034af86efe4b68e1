/*
 * Shows a bottom-sheet list of incoming friend requests, loaded page by page from the server, and
 * lets the user accept or reject each one. Every request goes out with a request code: 2062 for a
 * list page, 2060 for an answer and 2081 for the price text. handleResult packs each response into
 * a Message for MyHandler, which hands it to handleMessageInfo on the handler's thread, and that
 * method branches on the code. Errors skip the handler and run through the activity's UI thread.
 * page is shared state: show and refresh reset it to 1, and only a non-empty page moves it
 * forward.
 */
package com.live.play.xinlian.im.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.live.play.xinlian.adapter.FriendAskAdapter
import com.live.play.xinlian.app.AppEventCode
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.activity.base.BaseFragmentActivity
import com.live.play.xinlian.bean.Friend
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.binding.FriendRequestListBinding
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.http.handler.FriendListCallback
import com.live.play.xinlian.manager.NotificationManager
import com.live.play.xinlian.R
import com.live.play.xinlian.utils.ListUtils
import com.live.play.xinlian.utils.NoEnoughMoneyUtil
import com.live.play.xinlian.widget.dialog.CommDialog
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 好友申请列表对话框
 * 显示收到的好友申请列表，用户可以同意或拒绝好友请求
 * 主要功能：
 * 1. 显示好友申请列表
 * 2. 支持下拉刷新和上拉加载更多
 * 3. 处理同意/拒绝好友请求的操作
 * 4. 支持付费添加好友功能
 * 5. 显示空状态和错误处理
 * 
 * @property activity 所在的Activity，用于回调和获取上下文
 */
class FriendRequestDialog(val activity: BaseFragmentActivity) :
    AppCompatDialog(activity, R.style.bottom_sheet_dialog), ResultListener {

    /** 视图绑定对象 */
    private lateinit var binding: FriendRequestListBinding

    /** 公共对话框实例 */
    private var commDialog2: CommDialog? = null

    /** 当前选中的好友数据 */
    var friendData: Friend? = null

    /**
     * The Dialog framework runs this on the first show(), so binding is set before show() sends
     * its first list request. Every later response can therefore rely on binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 初始化视图绑定
        binding = FriendRequestListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // 设置返回按钮点击事件
        binding.back.setOnClickListener {
            dismiss()
        }

        // 初始化 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
        mAdapter?.notifyRangeInserted()

        // 设置头部和底部刷新监听器
        binding.refresh.setOnRefreshListener(OnRefreshListener {
            // Resetting page to 1 makes the 2062 branch clear the adapter, so the response
            // replaces the list instead of being appended to it.
            page = 1;
            requestGetFriendAskList()
        })
        // Load-more sends the current page, which the 2062 branch advanced after the last
        // non-empty response.
        binding.refresh.setOnLoadMoreListener(OnLoadMoreListener {
            requestGetFriendAskList()
        })

        // 设置好友申请适配器监听器
        mAdapter.setListener(object : FriendAskAdapter.FriendAskListener {
            override fun onAgree(friend: Friend) {
                // 同意好友申请，显示确认对话框
                showDialog(friend)
            }

            override fun onReject(friend: Friend) {
                // 拒绝好友申请，直接发送拒绝请求
                requestAnswer(friend, 2)
            }
        })
    }

    /**
     * super.show() triggers onCreate on the first call, which is why the list request comes after
     * it. The height is the screen height minus 310dp. For example, a 2000px screen at density 3
     * gives 2000 - 930 = 1070px. Every show reloads from page 1.
     */
    override fun show() {
        super.show()
        // 设置对话框窗口属性
        val window = window
        if (window != null) {
            window.setDimAmount(0.5f) // 设置背景变暗
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度填充父容器
            lp.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(310f) // 设置高度
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM) // 从底部弹出
            window.setWindowAnimations(R.style.BottomDialogAnimation) // 设置动画
        }
        // 初始化数据
        page = 1
        requestGetFriendAskList()
    }

    /** 列表适配器 */
    var mAdapter: FriendAskAdapter = FriendAskAdapter(activity)
    
    /** 页码，用于分页加载 */
    var page: Int = 1
    
    /** 提示信息 */
    var tips: String? = null

    /**
     * 获取添加好友价格提示信息
     * @param friend 要添加的好友
     */
    private fun getAddFriendTips(friend: Friend) {
        // Request code 2081 sends the response to the branch in handleMessageInfo that builds the
        // confirmation prompt from the returned text.
        val callback = ApiRequest(this, ApiUrls.addFriendPriceTxtUrl, 2081)
        val item: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        item["tid"] = friend.uid
        callback.send(item, 0, null)
    }

    /**
     * 显示同意好友申请的确认对话框
     * @param friendData 要同意的好友数据
     */
    private fun showDialog(friendData: Friend) {
        // The friend is stored on the dialog because, when the server supplies the prompt, the
        // answer buttons are only built later in the 2081 branch, which reads friendData.
        this.friendData = friendData
        var message: String? = null
        
        // 初始化对话框
        if (commDialog2 == null) {
            commDialog2 = CommDialog(activity)
        }
        
        // 根据性别显示不同的提示信息
        if (UserInfoSharedPreference.getUserInfoInt(activity, "gender", 1) == 1) {
            message =
                ("添加对方为好友需要花费" + SystemConfigManager.getConfig().addFriendPrice + "钻石，好友间发文字消息免费")
            commDialog2!!.showDialogComm({
                commDialog2!!.dismiss()
                requestAnswer(friendData, 1)
            }, message, {
                commDialog2!!.dismiss()
                requestAnswer(friendData, 2)
            }, "拒绝", "同意", null, false)
        } else {
            // 获取添加好友的价格提示
            getAddFriendTips(friendData)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // This removes only the messages that are already queued, so responses waiting in the
        // queue are not applied after dismissal.
        handler.removeCallbacksAndMessages(null)
    }

    /** 消息处理器，使用弱引用避免内存泄漏 */
    private var handler: Handler = MyHandler(this@FriendRequestDialog)

    /**
     * 消息处理器的静态内部类，使用弱引用避免内存泄漏
     */
    class MyHandler(dialog: FriendRequestDialog) : Handler() {
        // Once the dialog has been garbage-collected, get() returns null and the message is
        // silently dropped.
        private val weakReference: WeakReference<FriendRequestDialog> = WeakReference(dialog)
        
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val dialog = weakReference.get()
            if (dialog != null) {
                dialog.handleMessageInfo(msg)
            }
        }
    }

    /**
     * 处理来自服务器的消息
     * @param msg 消息对象
     */
    fun handleMessageInfo(msg: Message) {
        // 停止刷新动画
        binding?.refresh?.finishRefresh()
        binding?.refresh?.finishLoadMore()
        
        when (msg.what) {
            2081 -> {
                // 获取添加好友价格提示信息
                tips = msg.obj as String
                if (commDialog2 == null) {
                    commDialog2 = CommDialog(activity)
                }
                // If the server text is null, no prompt appears and no answer is sent.
                tips?.let {
                    commDialog2!!.showDialogComm({
                        commDialog2!!.dismiss()
                        requestAnswer(friendData, 1)
                    }, it, {
                        commDialog2!!.dismiss()
                        requestAnswer(friendData, 2)
                    }, "拒绝", "同意", null, false)
                }
            }

            2062 -> {
                // 获取好友申请列表
                val data: MutableList<Friend?> = msg.obj as MutableList<Friend?>
                // An empty page always resets the reminder and posts the hidden event, whatever
                // page was asked for. The empty state is shown only on page 1, so an empty later
                // page leaves the list as it is. page is not advanced, so the next load-more asks
                // for the same page again.
                if (ListUtils.isEmpty(data)) {
                    // 没有更多数据
                    NotificationManager.reSetRemind()
                    var messageEvent = MessageEvent()
                    messageEvent.setMessageEventCode(AppEventCode.EVENT_CODE_ACTIVITY_HIDDEN)
                    EventBus.getDefault().post(messageEvent)
                    if (page == 1) {
                        // 显示空状态
                        binding.recyclerView?.setVisibility(View.GONE)
                        binding?.groupEmpty?.setVisibility(View.VISIBLE)
                    }
                } else {
                    // 有数据，更新列表
                    if (page == 1) {
                        mAdapter?.clear()
                    }
                    binding.recyclerView?.setVisibility(View.VISIBLE)
                    binding?.groupEmpty?.setVisibility(View.GONE)
                    mAdapter?.addAll(data)
                    mAdapter?.notifyDataSetChanged()
                    
                    // 计算未处理的好友申请数量
                    var num = 0
                    // The count covers every loaded page, not just this response. For example, 2
                    // pending entries on page 1 and 1 on page 2 set the reminder to 3, and event
                    // 49 is then posted.
                    for (friend in mAdapter.data) {
                        if (friend.flag == 0) {
                            num++
                        }
                    }
                    NotificationManager.setRemind(num)
                    var messageEvent = MessageEvent()
                    messageEvent.setMessageEventCode(49)
                    EventBus.getDefault().post(messageEvent)
                    // Advanced only after a non-empty page, so load-more asks for the next page.
                    page++
                }
            }

            2060 -> {
                // 处理好友申请结果（同意/拒绝）
                page = 1
                requestGetFriendAskList()
                setAddFriendCount()
            }
        }
    }

    /**
     * 设置添加好友数量，更新通知数量
     */
    private fun setAddFriendCount() {
        // This decrements the stored count by one, for example 4 becomes 3. The reload sent just
        // before it later recomputes the count from the list and overwrites this value.
        val num = NotificationManager.getNum() - 1
        NotificationManager.setRemind(num)
        val messageEvent = MessageEvent()
        messageEvent.setMessageEventCode(49)
        EventBus.getDefault().post(messageEvent)
    }

    /**
     * 处理成功结果回调
     */
    override fun handleResult(
        data: Any?,
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        requestCode: Int,
        identity: Int,
        isUpdate: Int,
        actionType: Int
    ) {
        // The request code becomes what, so handleMessageInfo can branch on it. Of all these
        // fields, only what and obj are read there.
        val message = Message()
        message.what = requestCode
        message.obj = data
        message.arg1 = identity
        message.arg2 = isUpdate
        message.data.putInt(BaseFragmentActivity.callBackDataIntKey, actionType)
        // Each extra argument is stored only when non-null, and it must be Serializable or the
        // cast throws.
        arg0?.let {
            message.data.putSerializable(BaseFragmentActivity.callBackData1Key, it as Serializable)
        }
        arg1?.let {
            message.data.putSerializable(BaseFragmentActivity.callBackData2Key, it as Serializable)
        }
        arg2?.let {
            message.data.putSerializable(BaseFragmentActivity.callBackData3Key, it as Serializable)
        }
        handler.sendMessage(message)
    }

    /**
     * 处理错误结果回调
     */
    override fun handleErrorInfo(
        errorMsg: String,
        arg0: Any,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        // Errors bypass the handler, so dismiss() does not cancel them. Error code 605 opens the
        // not-enough-diamonds dialog, and any other code only shows a toast.
        activity.runOnUiThread(Runnable {
            // 停止刷新动画
            binding?.refresh?.finishRefresh()
            binding?.refresh?.finishLoadMore()
            if (errCode == 605) {
                // 钻石不足
                NoEnoughMoneyUtil.showNoEnoughDialog(errorMsg)
            } else {
                ErliaoApplication.getInstance().showToast(errorMsg)
            }
        })
    }

    /**
     * 处理登出错误
     */
    fun logOutError(arg0: Any?, arg1: Any?, arg2: Any?) {
    }

    /**
     * 回应好友申请
     * @param friend 好友对象
     * @param flag 回应标志 (1: 同意, 2: 拒绝)
     */
    private fun requestAnswer(friend: Friend?, flag: Int) {
        // A null friend does nothing, which happens when friendData was never set before the
        // prompt's buttons fire.
        if (friend == null) {
            return
        }
        // The flag is written onto the friend, and the friend is attached to the callback with
        // setData.
        friend.setType(flag)
        val callback = FriendListCallback(this, ApiUrls.updateFriendUrl, 2060)
        callback.putParam("tid", friend.uid)
        callback.putParam("type", flag)
        // Gender is sent as 1 when the stored value is 1, and as 2 for any other value.
        callback.putParam(
            "gender",
            if (UserInfoSharedPreference.getUserInfoInt(
                    activity,
                    "gender",
                    1
                ) == 1
        ) 1 else 2
        )
        callback.setData(friend)
        callback.send()
    }

    /**
     * 获取好友申请列表
     */
    private fun requestGetFriendAskList() {
        // Sends the current page, so the response's position in the list depends on page at the
        // moment of sending.
        val callback = FriendListCallback(this, ApiUrls.friendApplyListUrl, 2062)
        callback.putParam("page", page)
        callback.putParam(
            "gender",
            if (UserInfoSharedPreference.getUserInfoInt(
                    activity,
                    "gender",
                    1
                ) == 1
        ) 1 else 2
        )
        callback.send()
    }
}
