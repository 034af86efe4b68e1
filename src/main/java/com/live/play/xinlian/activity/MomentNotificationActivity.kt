/*
 * Shows a paged list of moment notifications from the like-list endpoint, with pull-to-refresh and
 * load-more. Each gesture sets refreshing and page, then loadNotifications sends a request tagged
 * 2105. The reply comes back through onMessageReceived, which either replaces or extends the
 * accumulated list and toggles the empty view. The refreshing flag and page are shared between a
 * request and its reply, so onMessageReceived and handleErrorInfo read the flag as set when the
 * request was made.
 */
package com.live.play.xinlian.activity

import android.content.Intent
import android.os.Message
import androidx.databinding.DataBindingUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.activity.dynamic.DynamicPublish
import com.live.play.xinlian.activity.dynamic.MyDynamicDetailActivity
import com.live.play.xinlian.adapter.NotificationAdapter
import com.live.play.xinlian.binding.MyMomentBindingBase
import com.live.play.xinlian.bean.DynamicNotificationBean
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.FocusResponseHandler
import com.live.play.xinlian.utils.GsonTools
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MomentNotificationActivity : BaseActivity() {
    private val adapter by lazy { NotificationAdapter() }
    private val notifications = mutableListOf<DynamicNotificationBean>()
    private lateinit var binding: MyMomentBindingBase
    /**
     * Starts true so the first load, started from initListeners, clears the list and ends with
     * finishRefresh.
     */
    private var refreshing = true
    /**
     * Page number sent with each request; a refresh resets it to 1.
     */
    private var page = 1
    override fun initData() {
        super.initData()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_moment_notification)
        binding.titleBar.titleTv.text = "动态通知"
        binding.titleBar.leftImg.clickNoRepeat {
            finish()
        }
        binding.rv.adapter = adapter
        binding.emptyView.rootLayout.clickNoRepeat {
            DynamicPublish.start(this)
        }
        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshing = true
                page = 1
                loadNotifications()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshing = false
                // Advanced before the request: from page 2 this asks for page 3, and if page 3
                // comes back empty or fails, page drops back to 2.
                page++
                loadNotifications()
            }
        })
        binding.tvMyMoment.clickNoRepeat {
            val intent = Intent(this, MyDynamicDetailActivity::class.java)
            intent.putExtra("is_self", true)
            startActivity(intent)
        }
        initHandler()
    }

    override fun initListeners() {
        super.initListeners()
        loadNotifications()
    }

    private fun loadNotifications() {
        // The 2105 tag is the only way onMessageReceived tells this reply apart from other
        // messages.
        FocusResponseHandler(this, ApiUrls.likeListUrl, 2105).apply {
            send(hashMapOf<String, Any>("page" to page))
        }
    }

    override fun onMessageReceived(msg: Message?) {
        super.onMessageReceived(msg)
        if (msg != null) {
            if (msg.what == 2105) {
                if (refreshing) {
                    // Cleared only on refresh, so a load-more appends to the pages already shown.
                    notifications.clear()
                    binding.srl.finishRefresh()
                } else {
                    binding.srl.finishLoadMore()
                }
                val toList = GsonTools.toList(msg.obj.toString(), DynamicNotificationBean::class.java)
                notifications.addAll(toList)
                adapter.setNewData(notifications as MutableList<Any>)
                // Visibility is based on the accumulated list, not the latest page, so an empty
                // later page keeps earlier items on screen.
                binding.emptyView.rootLayout.visibleOrGone(notifications.isEmpty())
                binding.emptyView.moreText.text = "发布动态"
                binding.emptyView.emptyText.text = "您还没收到过点赞～\n发布动态对异性吸引力提高300%"
                binding.rv.visibleOrGone(notifications.isNotEmpty())
                // An empty page means nothing more to load: stay on the last loaded page
                if (notifications.isNotEmpty() && toList.isEmpty()) {
                    page--
                }
            }
        }

    }

    override fun handleErrorInfo(
        info: String?,
        data: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(info, data, errCode, requestCode, identity, actionType)
        // On failure the matching spinner is still stopped; a failed load-more steps page back,
        // so the next load-more asks for the same page again.
        if (refreshing) {
            binding.srl.finishRefresh()
        } else {
            binding.srl.finishLoadMore()
            page--
        }
    }
}
