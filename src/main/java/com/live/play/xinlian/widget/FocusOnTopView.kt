/*
 * Shows a panel of recommended accounts to follow. getFocusOnData requests the list with request
 * code 2102. handleResult packs each result into a Message and posts it to MyHandler, which
 * forwards it to handleMessage. handleMessage uses followNum to pick the four-column grid
 * (followNum 0) or the three-column grid, marks every entry selected, and reports the list to
 * listener. Tapping an item's tick flips isClick on that item. Either one-key button then sends
 * the selected uids with code 2103, and success hides the panel and empties the list.
 */
package com.live.play.xinlian.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.bean.FocusOnBean
import com.live.play.xinlian.bean.RecommendFollowListBean
import com.live.play.xinlian.binding.FocusOnTopBinding
import com.live.play.xinlian.dynamic.adapter.RecommendFollowAdapter
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.FocusResponseHandler
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * @description:关注页顶部推荐
 */
class FocusOnTopView(context: Context) : ConstraintLayout(context, null), ResultListener {

    /**
     * Receives the loaded list with tip 1 when followNum is 0 and tip 2 otherwise, and receives
     * the emptied list through onTop after a successful follow.
     */
    var listener: FocusOnTopListener? = null

    /**
     * Holds the last loaded recommendations; commitFocusOn builds the follow request from the
     * entries here whose isClick is set.
     */
    private val list = mutableListOf<RecommendFollowListBean>()

    val dataBinding: FocusOnTopBinding by lazy { FocusOnTopBinding.inflate(LayoutInflater.from(context)) }

    private val mAdapter by lazy { RecommendFollowAdapter() }
    private val mBigAdapter by lazy { RecommendFollowAdapter() }

    /**
     * Results go through this handler, so handleMessage runs on the looper of the thread that
     * built the view rather than on the thread that delivered the callback.
     */
    private var myHandler: MyHandler? = MyHandler(this)

    init {
        addView(dataBinding.root)

        // Style 1 goes with the three-column grid and style 2 with the four-column grid.
        mAdapter.itemStyle = 1
        mBigAdapter.itemStyle = 2
        dataBinding.firstRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter
            itemAnimator = null
        }
        dataBinding.secondRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mBigAdapter
            itemAnimator = null
        }
        initEvent()
    }

    /**
     * 推荐关注接口
     */
    fun getFocusOnData() {
        // 2102 comes back as message.what and selects the list-filling branch of handleMessage.
        FocusResponseHandler(this, ApiUrls.recommendFollowListUrl, 2102).send()
    }

    private fun initEvent() {
        //选择关注
        mBigAdapter.addChildClickViewIds(R.id.tick_img, R.id.rl_focus_on)
        mBigAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rl_focus_on, R.id.tick_img -> {
                    val item = adapter.data[position] as RecommendFollowListBean
                    // Entries arrive already selected, so the first tap on an item deselects it
                    // and a second tap selects it again.
                    item.isClick = !(adapter.data[position] as RecommendFollowListBean).isClick
                    mBigAdapter.notifyItemChanged(position)
                }
            }
        }
        //选择关注
        mAdapter.addChildClickViewIds(R.id.tick_img, R.id.rl_focus_on)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rl_focus_on, R.id.tick_img -> {
                    val item = adapter.data[position] as RecommendFollowListBean
                    item.isClick = !(adapter.data[position] as RecommendFollowListBean).isClick
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

        //一键关注
        dataBinding.tvOneKeyLogin.clickNoRepeat {
            // With nothing loaded there is nothing to submit, so the tap is ignored.
            if (list.isNotEmpty()) {
                //关注接口
                commitFocusOn()
            }
        }
        //一键关注
        dataBinding.tvAll.clickNoRepeat {
            if (list.isNotEmpty()) {
                //关注接口
                commitFocusOn()
            }
        }
    }

    /**
     * 一键关注接口
     */
    private fun commitFocusOn() {
        // For example, entries with isClick true, false, true give the uids of the first and
        // third; if no entry is selected, a toast is shown and no request is made.
        val ids = mutableListOf<Long>()
        list.forEach {
            if (it.isClick) {
                ids.add(it.uid)
            }
        }
        if (ids.size == 0) {
            ToastUtils.show("请选择要关注的人")
            return
        }
        // The uids go under the key tids, and code 2103 sends success to the branch that hides the
        // panel.
        FocusResponseHandler(this, ApiUrls.oneKeyFollowUrl, 2103).send(hashMapOf<String, Any>("tids" to ids))
    }

    override fun handleResult(
        obj: Any?,
        data1: Any?,
        data2: Any?,
        data3: Any?,
        requestCode: Int,
        identity: Int,
        isUpdate: Int,
        actionType: Int
    ) {
        // what carries the request code, obj the parsed bean, arg1 identity and arg2 isUpdate;
        // data1 is attached only when it is non-null, and the Serializable cast throws for any
        // other type.
        val message = Message()
        message.what = requestCode
        message.obj = obj
        message.arg1 = identity
        message.arg2 = isUpdate
        if (data1 != null)
            message.data.putSerializable("data1", data1 as Serializable)
        myHandler?.sendMessage(message)
    }

    override fun handleErrorInfo(
        errMsg: String?,
        data1: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        val message = Message()
        // Errors are dispatched with errCode as the what code, so only an errCode of 2102 or 2103
        // triggers a branch; other values fall through.
        message.what = errCode
        message.obj = errMsg
        message.arg1 = requestCode
        message.arg2 = errCode
        myHandler?.sendMessage(message)
    }


    fun handleMessage(message: Message) {
        if (context == null) {
            return
        }
        when (message.what) {
            2102 -> {
                visibility = VISIBLE
                val `object` = message.obj
                `object`.let {
                    val bean = `object` as FocusOnBean
                    // A followNum of 0 means the user follows nobody, so llAll and the four-column
                    // grid are shown; otherwise consortiaLl and the three-column grid are used.
                    if (bean.followNum == 0) {
                        dataBinding.consortiaLl.visibleOrGone(false)
                        dataBinding.llAll.visibleOrGone(true)
                        if (bean.recommendFollowList.isNotEmpty()) {
                            list.clear()
                            list.addAll(bean.recommendFollowList)
                        } else {
                            // With an empty response, list keeps its earlier entries, which are
                            // still selected and passed to the adapter below.
                            dataBinding.llAll.visibleOrGone(false)
                        }
                        list.forEach {
                            it.isClick = true
                        }
                        mBigAdapter.setList(list)
                        listener?.onData(list, 1)
                    } else {
                        dataBinding.llAll.visibleOrGone(false)
                        if (bean.recommendFollowList.isNotEmpty()) {
                            list.clear()
                            list.addAll(bean.recommendFollowList)
                            dataBinding.consortiaLl.visibleOrGone(true)
                        } else {
                            dataBinding.consortiaLl.visibleOrGone(false)
                        }
                        list.forEach {
                            it.isClick = true
                        }
                        mAdapter.setList(list)
                        listener?.onData(list, 2)
                    }
                }
            }
            2103 -> {
                // After a successful one-key follow the panel hides itself and passes the emptied
                // list to onTop.
                visibility = GONE
                list.clear()
                listener?.onTop(list)
            }
        }
    }

    fun logOutError(data: Any?, data1: Any?, data2: Any?) {}

    /**
     * Holds the view only weakly, so pending messages do not keep it alive; once the view has been
     * collected, messages are dropped.
     */
    class MyHandler(view: FocusOnTopView) : Handler() {

        private val weakReference: WeakReference<FocusOnTopView> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            weakReference.get()?.handleMessage(msg)
        }
    }

    interface FocusOnTopListener {
        //tips 当前显示的是推荐列表1 还是关注2
        fun onData(list: MutableList<RecommendFollowListBean>, tips: Int)

        fun onTop(list: MutableList<RecommendFollowListBean>)
    }

}
