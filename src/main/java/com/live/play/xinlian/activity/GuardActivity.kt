/*
 * Shows a paged list of guard entries in a RecyclerView, pulling from the guard list endpoint.
 * Pull-to-refresh and load-more both change the paging state and then call initDefault, which
 * sends a request tagged 2084. The reply comes back through onMessageReceived, which replaces or
 * extends watchList depending on the refreshing flag, then toggles the empty view. The binding
 * must be set in initData before any reply is handled, since the reply handler reads it.
 */
package com.live.play.xinlian.activity

import android.os.Message
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.adapter.WatchListAdapter
import com.live.play.xinlian.binding.FansAttentionBindingBase
import com.live.play.xinlian.bean.WatchBean
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.FindResponseHandler
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

// 功    能：守护列表
class GuardActivity : BaseActivity() {

    private val adapter: WatchListAdapter by lazy {
        WatchListAdapter(R.layout.item_guard_list)
    }
    private lateinit var binding: FansAttentionBindingBase

    private val watchList = mutableListOf<WatchBean>()
    /**
     * Tells the next reply whether to replace the list (true) or append to it (false); starts true
     * so the first load replaces.
     */
    private var refreshing = true
    /**
     * Page number sent with each request: 1 on the first load and on refresh, then 2, 3 and so on
     * after each load-more.
     */
    private var page = 1

    override fun initData() {
        super.initData()
        binding =
            DataBindingUtil.setContentView<FansAttentionBindingBase>(this, getLayoutId())
        binding.titleBar.titleTv.text = "守护"
        binding.titleBar.leftImg.clickNoRepeat {
            finish()
        }
        if (isMale()) {
            binding.empView.setEmptyText("还没有守护的人哦～")
        } else {
            binding.empView.setEmptyText("还未有人守护你，\n成为守护即可获得收益哦~")
        }

        binding.rv.apply {
            adapter = this@GuardActivity.adapter
            layoutManager = LinearLayoutManager(this@GuardActivity)
        }

        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshing = true
                page = 1
                initDefault()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshing = false
                page++
                initDefault()
            }
        })
        initHandler()
    }
    /**
     * If no gender is stored, the default of 1 makes this true.
     */
    private fun isMale() = UserInfoSharedPreference.getUserInfoInt(
        this,
        "gender",
        1
    ) == 1
    override fun initListeners() {
        super.initListeners()
        initDefault()
    }

    fun initDefault() {
        // The code 2084 must match the check in onMessageReceived, or replies are dropped.
        val handler = FindResponseHandler(this, ApiUrls.guardListUrl, 2084)
        val param = hashMapOf<String, Any?>()
        param["page"] = page
        handler.send(param, 0, null)
    }

    override fun onMessageReceived(msg: Message?) {
        super.onMessageReceived(msg)
        val messageCode = msg?.what
        // Ignores null messages and replies for any other request code.
        if (msg == null || messageCode != 2084) return

        // Both are called because the reply does not say whether it answers a refresh or a
        // load-more.
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()

        val list: MutableList<WatchBean> = msg.obj as MutableList<WatchBean>
        // Example: after two load-mores, a refresh clears pages 1 to 3 and shows only the new page
        // 1. An empty load-more page keeps the earlier items.
        if (refreshing) {
            watchList.clear()
        }
        watchList.addAll(list)

        // The empty view and the list are shown one at a time, never both.
        binding.empView.visibleOrGone(watchList.isEmpty())
        binding.rv.visibleOrGone(watchList.isNotEmpty())

        adapter.setData(watchList)
    }

    override fun getLayoutId() = R.layout.activity_guard

}
