/*
 * Shows one paged list of either followed users or fans, chosen by the "fragment_type" argument,
 * and lets the user follow or unfollow people from the list. Every network call goes through
 * ApiRequest with a numeric code, and each reply comes back to onHandlerMessage under that same
 * code: 1013/1014 carry list pages, 1015/1016 confirm a follow or unfollow, and 100000 reports an
 * error text. A follow tap first stores the target uid, its current follow state and the row
 * position in fields, and requestFollowChange and the reply handler read them back afterwards.
 * isRefresh decides whether loadList restarts at page 1 and clears the list, or appends the next
 * page.
 */
package com.live.play.xinlian.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.MainActivity
import com.live.play.xinlian.activity.me.UserDetailActivity
import com.live.play.xinlian.adapter.FanFollowAdapter
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.FanFollowInfo
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.binding.AttentionAndFansFragmentBinding
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.utils.BaseNotDoubleItemClickListener
import com.live.play.xinlian.utils.StartDetailUtil
import com.live.play.xinlian.widget.EmptyFansAttentionView
import com.live.play.xinlian.widget.dialog.AttentionFansCancelDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

class FansAttentionFragment : BaseFragment(), ResultListener {
    private var page = 0
    private val fanFollowList: MutableList<FanFollowInfo> = ArrayList()
    private lateinit var binding: AttentionAndFansFragmentBinding
    private var fragmentType = 0
    /**
     * The tapped row's follow state at tap time; it selects the request code (1016 or 1015) and
     * the "flag" value sent, and which dialog button sends the request.
     */
    private var isFollowing = false
    /**
     * The row position the 1015/1016 replies update, so it must be set before requestFollowChange
     * runs.
     */
    private var clickedPosition = 0
    private var targetUid = 0
    /**
     * True means the next reply replaces the list and ends the pull-to-refresh; false means it is
     * appended and ends load-more.
     */
    private var isRefresh = true
    private var cancelDialog: AttentionFansCancelDialog? = null
    /**
     * Only sets the flag; nothing loads until loadList runs next, for example from onResume, which
     * sets it back to true.
     */
    fun setRefresh(refresh: Boolean) {
        isRefresh = refresh
    }

    private lateinit var adapter: FanFollowAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_attention_and_fans
    }

    fun prepareViews() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // A missing "fragment_type" falls back to 1, which isFollowMode treats as the follow list.
            fragmentType = arguments.getInt("fragment_type", 1)
        }
    }

    override fun initViews() {
        prepareViews()
        binding = AttentionAndFansFragmentBinding.bind(rootView)
        initHandler()
        cancelDialog = context?.let {
            AttentionFansCancelDialog(it).setText(
                getString(R.string.no_longer_focus_on),
                getString(R.string.no_longer_focus),
                getString(R.string.continue_focus))
        }
        // The dialog is shown only for an already-followed row, so here OK just dismisses and the
        // other button sends the unfollow request; the isFollowing checks keep each button correct
        // for either state.
        cancelDialog!!.setOkListener { _, _ ->  //确认按钮
            if (!isFollowing) {
                requestFollowChange()
            } else {
                cancelDialog!!.dismiss()
            }
        }
        cancelDialog!!.setOnClickListener { _, _ ->
            if (!isFollowing) {
                cancelDialog!!.dismiss()
            } else {
                requestFollowChange()
            }
        }
        binding!!.emptyView.setOnTextViewClickListener(object : EmptyFansAttentionView.OnTextViewClickListener {
            override fun onRefresh() {
                isRefresh = true
                loadList()
            }

            // Opens the main screen and finishes the host activity, whatever the type argument is.
            override fun onClick(type: Int) {
                MainActivity.start(context)
                val activity = activity
                activity?.finish()
            }
        })
        adapter = FanFollowAdapter()
        binding!!.recyclerView.layoutManager = LinearLayoutManager(binding!!.recyclerView.context)
        binding!!.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(*intArrayOf(R.id.tv_attention, R.id.rl_visit))
        // A follow-button tap on a followed row asks for confirmation first, while a tap on an
        // unfollowed row sends the follow request at once.
        adapter.setOnItemChildClickListener(BaseNotDoubleItemClickListener { _, view, pos ->
            val data = adapter.data[pos]
            if (view.id == R.id.tv_attention) {
                if (cancelDialog == null) return@BaseNotDoubleItemClickListener
                targetUid = data.uid
                isFollowing = data.isFollow
                clickedPosition = pos
                if (isFollowing) {
                    cancelDialog?.setId(pos, targetUid)
                    cancelDialog?.show()
                } else {
                    requestFollowChange()
                }
            } else if (view.id == R.id.rl_visit) {
                // The application-level visited flag is checked first, so the event with code 96
                // is posted at most once until that flag is cleared.
                if (!ErliaoApplication.getInstance().isOfficialVisited()) {
                    if (adapter.data[pos].uid.toLong() == 888888L) {
                        ErliaoApplication.getInstance().setOfficialVisited(true)
                        val event = MessageEvent()
                        event.messageEventCode = 96
                        EventBus.getDefault().post(event)
                        //官方账号：更新标记并通知刷新
                        adapter.notifyItemChanged(clickedPosition + adapter.headerLayoutCount)
                    }
                }
                // A visit tap always opens the detail screen, passing the row's data and its uid
                // widened to Long.
                val intent1 = Intent(
                    context, UserDetailActivity::class.java)
                intent1.putExtra("userBaseInfo", StartDetailUtil.detailBean(data))
                intent1.putExtra("uid", data.uid.toLong())
                context!!.startActivity(intent1)
            }
        })
        binding!!.emptyView.setEmpty(EmptyFansAttentionView.STATE.NORMAL, fragmentType)
        binding!!.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {         //刷新
                isRefresh = true
                loadList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {        //加载更多
                isRefresh = false
                loadList()
            }
        })
    }

    /**
     * Every resume reloads from page 1, so the list shows follow changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        isRefresh = true
        loadList()
    }

    private fun requestFollowChange() {
        // Code 1016 (unfollow, flag 0) or 1015 (follow, flag 1) comes from isFollowing; the reply
        // handler uses the same code to know which state to write into the row.
        val request = ApiRequest(this, ApiUrls.followUrl, if (isFollowing) 1016 else 1015)
        val params: MutableMap<String, Any?> = HashMap()
        params["tid"] = targetUid
        params["flag"] = if (isFollowing) 0 else 1
        request.send(params, 0, null)
    }

    override fun onHandlerMessage(msg: Message?) {
        super.onHandlerMessage(msg)
        // Each branch matches a code passed to ApiRequest; any other code is ignored.
        when (msg!!.what) {
            100000 -> {
                ErliaoApplication.getInstance().showToast((msg.obj as String))
                // Whichever indicator was started is stopped, and the FAIL empty state appears
                // only if nothing has loaded yet, so an error during load-more keeps the rows
                // already shown.
                if (isRefresh) binding!!.smartRefresh.finishRefresh() else binding!!.smartRefresh.finishLoadMore()
                if (fanFollowList.size == 0) binding!!.emptyView.setEmpty(EmptyFansAttentionView.STATE.FAIL, fragmentType)
            }
            // Fans (1013) and follows (1014) are handled the same way, since only one type is ever
            // loaded by a given instance.
            1013, 1014 -> {
                if (isRefresh) {
                    binding!!.smartRefresh.finishRefresh()
                    // Clearing only on refresh keeps earlier pages on load-more: page 1 with 20
                    // items and page 2 with 20 items give 40 rows.
                    fanFollowList.clear()
                } else {
                    binding!!.smartRefresh.finishLoadMore()
                }
                val list = msg.obj as List<FanFollowInfo>
                fanFollowList.addAll(list)
                adapter.setList(fanFollowList)
                // An empty result hides the list and shows the empty view instead.
                if (fanFollowList.size > 0) {
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.emptyView.visibility = View.GONE
                } else {
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.emptyView.visibility = View.VISIBLE
                }
            }
            // The row is changed in place and only that item is redrawn; the list is not reloaded.
            1016 -> {
                val userInfo = adapter.data?.get(clickedPosition)
                userInfo?.isFollow = false
                adapter.notifyItemChanged(clickedPosition)
                dismissDialog()
            }
            1015 -> {
                //操作成功后刷新界面
                val userInfo1 = adapter.data?.get(clickedPosition)
                userInfo1?.isFollow = true
                adapter.notifyItemChanged(clickedPosition)
                ErliaoApplication.getInstance().showToast(getString(R.string.focus_success))
                dismissDialog()
            }
            else -> {}
        }
    }

    private fun loadList() {
        // page starts at 0, but the first load comes from onResume with isRefresh true, so the
        // first request always asks for page 1.
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        // Type 1 loads the follow list under code 1014; any other type loads fans under code 1013.
        val request = ApiRequest(
            this,
            if (isFollowMode) ApiUrls.followListUrl else ApiUrls.fansListUrl,
            if (isFollowMode) 1014 else 1013)
        val params: MutableMap<String, Any?> = HashMap()
        params["tid"] = uid2
        params["page"] = page
        // The page number also goes as the second argument of send, next to the "page" parameter.
        request.send(params, page, null)
    }

    private fun dismissDialog() {
        // Follow replies arrive whether or not the dialog is open, so it is dismissed only while
        // it is showing.
        if (cancelDialog != null && cancelDialog!!.isShowing) cancelDialog!!.dismiss()
    }

    /**
     * True only for type 1, which is also the default when the argument is missing.
     */
    private val isFollowMode: Boolean
        private get() = fragmentType == 1

    companion object Factory {
        @JvmStatic
        fun newInstance(type: Int): FansAttentionFragment {
            val bundle = Bundle()
            bundle.putInt("fragment_type", type)
            val fragment = FansAttentionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
