/*
 * Shows a paged list of BeautyInfo entries, fetched from the face-score list endpoint under
 * request code 1615, with pull-to-refresh and load-more. initListeners requests the first page,
 * and later pages come from the refresh layout listener, which sets page and refreshing before
 * each request. onMessageReceived uses refreshing to decide whether the reply replaces or extends
 * beautyList, then passes the whole list to the adapter.
 */
package com.live.play.xinlian.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import com.live.play.xinlian.adapter.BeautyAdapter
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.binding.BeautyBinding
import com.live.play.xinlian.bean.BeautyInfo
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.FindResponseHandler
import com.live.play.xinlian.utils.clickNoRepeat
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BeautyActivity : BaseActivity() {
    private val adapter by lazy { BeautyAdapter() }
    private lateinit var binding: BeautyBinding
    private var beautyList: MutableList<BeautyInfo> = mutableListOf()
    /**
     * Starts true, so the first load from initListeners replaces the list and ends the refresh
     * indicator just as a pull-to-refresh would.
     */
    private var refreshing = true
    /**
     * Counts from 1: two load-mores after a refresh send page 2 and then page 3, and a refresh
     * goes back to 1.
     */
    private var page = 1

    override fun initData() {
        super.initData()
        binding = BeautyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh and load-more both call the same request with the page they want; the
        // refreshing flag tells the reply how to merge.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@BeautyActivity.refreshing = true
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@BeautyActivity.refreshing = false
                page++
                requestList()
            }
        })
        binding.titleBar.getLeftView().clickNoRepeat {
            finish()
        }
    }

    private fun requestList() {
        val handler = FindResponseHandler(this, ApiUrls.faceScoreListUrl, 1615)
        val params: Map<String, String?> = hashMapOf("page" to page.toString())
        handler.send(params, 0, null)
    }

    override fun initListeners() {
        super.initListeners()
        initHandler()
        requestList()
    }

    override fun onMessageReceived(msg: Message?) {
        super.onMessageReceived(msg)
        when (msg?.what) {
            1615 -> {
                if (this.refreshing) {
                    this.beautyList.clear()
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                // obj must be a list of BeautyInfo, and the element type is not checked by this
                // cast at run time.
                val beauties = msg.obj as List<BeautyInfo>
                beautyList.addAll(beauties)
                // The adapter always gets the full accumulated list, so a 10-item first page
                // followed by a 10-item second page gives it 20 items.
                adapter.setList(this.beautyList)
            }
            // On MSG_ERROR both the refresh and load-more indicators are ended with false.
            MSG_ERROR -> {
                binding.refreshLayout.finishLoadMore(false)
                binding.refreshLayout.finishRefresh(false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the intent is still built, but the safe call skips
            // startActivity, so nothing opens.
            val intent = Intent(context, BeautyActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
