/*
 * Shows a paged feed of posts in a RecyclerView, in one of several modes chosen by the "type",
 * "isSelf" and "uid" arguments. initViews reads the arguments, builds the greet animation, sets up
 * the list, headers and pull-to-refresh, then starts the first load. Each request goes through a
 * response handler built with a request code, and the reply comes back into onHandlerMessage (or
 * handleErrorInfo on failure) under that same code. dynamicList holds the loaded posts, and minId
 * and refreshing decide whether a reply replaces the list or is appended to it. EventBus events
 * keep greet and like state in step with other screens and trigger reloads; the registration made
 * in initViews is removed in onDestroy.
 */
package com.live.play.xinlian.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.GreetMessageActivity
import com.live.play.xinlian.activity.dynamic.DynamicDetailActivity
import com.live.play.xinlian.activity.dynamic.DynamicPublish
import com.live.play.xinlian.activity.me.AuthXLActivity
import com.live.play.xinlian.activity.me.RechargeMainActivity
import com.live.play.xinlian.activity.me.UserDetailActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.binding.FragmentDynamicRecommendBinding
import com.live.play.xinlian.bean.BannerInfo
import com.live.play.xinlian.bean.DynamicBean
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.bean.RecommendFollowListBean
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.ReplyUserIdManger
import com.live.play.xinlian.db.room.NoReplyManger
import com.live.play.xinlian.dynamic.adapter.DynamicAdapter
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.FindResponseHandler
import com.live.play.xinlian.http.handler.FocusResponseHandler
import com.live.play.xinlian.http.handler.HomeDataResponseHandler
import com.live.play.xinlian.im.IMUtil
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.GsonTools
import com.live.play.xinlian.utils.ListUtils
import com.live.play.xinlian.utils.RoomToBeanUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import com.live.play.xinlian.widget.FocusOnTopView
import com.live.play.xinlian.widget.ScrollImage
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog
import com.live.play.xinlian.widget.dialog.CommDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DynamicRecommendFragment : LazyLoadFragment() {
    /**
     * Bound on first access to rootView, so dataBinding can only be used once the root view
     * exists.
     */
    private val binderLazy = lazy { FragmentDynamicRecommendBinding.bind(rootView) }
    /**
     * Empty-state header used only in type 2; inflated without a parent and added to the adapter
     * as a header in initViews2.
     */
    private val emptyViewLazy = lazy {
        LayoutInflater.from(
            activity
        ).inflate(R.layout.item_add_head_focus_on_empty, null)
    }
    private val dataBinding get() = binderLazy.value
    private val emptyView get() = emptyViewLazy.value
    /**
     * Created on first access with activity!!, so it must be touched only while attached; only the
     * type 2 paths access it.
     */
    private val focusOnTopViewLazy = lazy { FocusOnTopView(activity!!) }
    private val focusOnTopView get() = focusOnTopViewLazy.value

    /**
     * Accumulates every loaded page; a refresh clears it before the new page is added.
     */
    private val dynamicList = mutableListOf<DynamicBean>()
    /**
     * Filled by the FocusOnTopView callbacks; only its size is read, to decide whether the empty
     * header is shown.
     */
    private val focusOnList = mutableListOf<RecommendFollowListBean>()
    private val adapterLazy = lazy { DynamicAdapter(dynamicList) }
    private val adapter get() = adapterLazy.value
    /**
     * Assigned only by createHeaderView, which runs for type 1; the 1300 reply dereferences it
     * with !!.
     */
    var scrollImage: ScrollImage? = null
        private set
    /**
     * True means the next list reply replaces the feed and stops the refresh indicator; false
     * means it is appended and stops the load-more indicator. handleErrorInfo uses it the same
     * way.
     */
    private var refreshing = true

    //是否为个人自己
    private var isSelf = false

    //用户uid
    private var uid = 0L
    /**
     * 1 and 2 select the all-posts and followed feeds; -1 is read when the argument is absent, and
     * then isSelf and uid pick the list.
     */
    private var type = -1

    /**
     * msg.what equals the request code passed to the response handler, so each branch handles the
     * reply of one kind of request.
     */
    override fun onHandlerMessage(msg: Message?) {
        super.onHandlerMessage(msg)
        if (msg == null) return
        when (msg.what) {
            // 2030 comes from zoneListUrl requests and 2034 from followZoneListUrl; both carry
            // JSON array text in msg.obj.
            2034, 2030 -> {
                if (refreshing) {
                    dynamicList.clear()
                    dataBinding.smartRefresh.finishRefresh()
                } else {
                    dataBinding.smartRefresh.finishLoadMore()
                }
                var list: List<DynamicBean>? = null
                val data = msg.obj.toString()
                // An empty body skips every update below, including the load-more toggle and the
                // adapter update.
                if (data.isNotEmpty()) {
                    list = GsonTools.toList(data, DynamicBean::class.java)
                    list?.let {
                        for (dynamicBean in it) {
                            if (dynamicBean.zoneImgList != null) {
                                // Chooses the item layout from the image count, e.g. 2 images give
                                // type 2 and 5 images give type 3; a null list or more than 6
                                // images leaves the type unchanged.
                                when (dynamicBean.zoneImgList.size) {
                                    0, 1 -> dynamicBean.setItemType(1)
                                    2 -> dynamicBean.setItemType(2)
                                    3, 5, 6 ->         //显示3个图片的情况
                                        dynamicBean.setItemType(3)
                                    4 -> dynamicBean.setItemType(4)
                                }
                            }
                        }
                    }
                    if (list != null) {
                        dynamicList.addAll(list)
                    }
                    // Load-more is turned off when the accumulated feed is empty, so an empty
                    // first page ends paging.
                    if (dynamicList.size == 0) {
                        dataBinding.smartRefresh.setEnableLoadMore(false)
                    } else {
                        dataBinding.smartRefresh.setEnableLoadMore(true)
                    }
                    // In type 2 the empty header appears only when both the followed-user strip
                    // and the feed are empty.
                    if (type == 2) {
                        emptyView.visibleOrGone(focusOnList.size == 0 && dynamicList.size == 0)
                    }
                    // A refresh hands the whole list to setList; a load-more appends only the page
                    // just parsed.
                    if (refreshing) {
                        adapter.setList(dynamicList)
                    } else {
                        adapter.addData(list!!)
                    }
                    //第一次刷新自动滑动到顶部
                    if (minId == 0) {
                        dataBinding.recycleView.scrollToPosition(0)
                    }
                    // Only the owner's own empty feed shows the publish prompt; tapping it opens
                    // DynamicPublish, as set in initViews2.
                    if (dynamicList.isEmpty() && isSelf) {
                        dataBinding.statusBar.emptyText.text = "您还没发布过动态呢~"
                        dataBinding.statusBar.moreText.text = "发布动态"
                        dataBinding.statusBar.rootLayout.visibleOrGone(true)
                    } else {
                        dataBinding.statusBar.rootLayout.visibleOrGone(false)
                    }
                }
            }
            // Greet reply. For male users msg.obj is an image URL loaded into topImage before the
            // animation built in playEntryAnimation runs; other users only get a toast.
            2001 -> {
                if (UserSession.getInstance().isMale) {
                    val play = msg.obj as String
                    if (!TextUtils.isEmpty(play)) {
                        GlideUtil.loadPlayImg(play, dataBinding.topImage)
                        startAnimation()
                    }
                } else {
                    ToastUtils.show("搭讪成功")
                }
                // The bundle carries the DynamicBean and the position that greetUser passed to
                // send().
                val bean =
                    msg.data.get(callBackData1Key) as DynamicBean
                val noReply =
                    msg.data.get(callBackData1Key) as DynamicBean?
                val position = msg.data.get(callBackDataIntKey) as Int
                bean.isGreet = 1
                // Every post by the greeted uid is marked greeted and redrawn. Adapter positions
                // count headers first, e.g. with 2 headers list index 3 is adapter position 5.
                for ((index, value) in dynamicList.withIndex()) {
                    if (value.uid == bean.uid) {
                        value.isGreet = bean.isGreet
                        if (index != -1)
                            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
                // The uid is always recorded in ReplyUserIdManger; only a bean with gender 1 is
                // also converted and stored through NoReplyManger.
                ReplyUserIdManger.getInstance().insertReplyId("${noReply?.uid}")
                if (noReply != null && noReply.gender == 1) {
                    NoReplyManger.insertNoReply(
                        RoomToBeanUtil.INSTANCE.beanToNoReply(
                            noReply
                        )
                    )
                }
            }
            // Like reply. A "data" of 0 means unliked; any other value, including a missing field
            // read as -1, takes the liked branch.
            2029 -> {
                val jsonObject = msg.obj as JSONObject
                val responseData = jsonObject.optInt("data", -1)
                if (responseData == 1) {
                    ToastUtils.show("点赞成功")
                }
                val baseLikeUser =
                    msg.data.get(callBackData1Key) as DynamicBean?
                val position = msg.data.get(callBackDataIntKey) as Int
                // The like count is moved by one on the bean carried in the message, and the item
                // at the returned position gets the reply value as isLike.
                if (msg.data.get(callBackData1Key) != null) {
                    if (responseData == 0) {
                        //取消喜欢
                        baseLikeUser?.isPeopleClick = false
                        baseLikeUser?.likeNum = baseLikeUser?.likeNum!! - 1
                    } else {
                        //喜欢
                        baseLikeUser?.isPeopleClick = true
                        baseLikeUser?.likeNum = baseLikeUser?.likeNum!! + 1
                    }
                    (adapter.data[position] as DynamicBean).isLike =
                        responseData
                    // position is a data index, so the header count is added before redrawing.
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                }
            }
            // Reply to requestHeadData; the adapter is expanded only when msg.obj equals 1.
            2108 -> adapter.setExpanded(msg.obj == 1)
            // Banner reply: a non-empty list shows the carousel and starts it rotating every 5000;
            // an empty list hides it.
            1300 -> {
                val bannerInfosList = msg.obj as List<BannerInfo>
                if (!ListUtils.isEmpty(bannerInfosList)) {
                    scrollImage!!.visibility = View.VISIBLE
                    scrollImage!!.setImageList(bannerInfosList)
                    scrollImage!!.start(5000)
                } else {
                    scrollImage!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs for any failed request. It first stops whichever indicator matches refreshing, then
     * reacts to errCode on the UI thread.
     */
    override fun handleErrorInfo(
        info: String?,
        data: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(info, data, errCode, requestCode, identity, actionType)
        if (refreshing) {
            dataBinding.smartRefresh.finishRefresh()
        } else {
            dataBinding.smartRefresh.finishLoadMore()
        }
        // Dialogs and toasts are posted to the UI thread; nothing is shown if the fragment has no
        // activity.
        activity?.runOnUiThread {
            when (errCode) {
                -9, 620, 621 ->
                    handleErrorCode(errCode)
                // 600 offers a recharge dialog; the positive button opens RechargeMainActivity and
                // both buttons dismiss it.
                600 -> {
                    //余额不足
                    val dialog = CommDialog(context)
                    dialog.showRechargeComm({
                        val intent = Intent(context, RechargeMainActivity::class.java)
                        context!!.startActivity(intent)
                        dialog.dismiss()
                    }, "余额不足是否前往充值", {
                        dialog.dismiss()
                    }, "取消", "充值", null, false)
                }
                else -> if (requestCode == 1300) {
                    scrollImage?.visibleOrGone(false)
                } else {
                    ToastUtils.show(info)
                }
            }
        }
    }

    /**
     * Only type 1 asks for the header tip; the reply arrives as 2108.
     */
    private fun requestHeadData() {
        if (type != 1) {
            return
        }
        val handler = FocusResponseHandler(this, ApiUrls.checkShowZoneTipUrl, 2108)
        handler.send()
    }

    companion object {
        /**
         * Sets no type, so the fragment reads -1 and chooses between the own feed and another
         * user's feed by isSelf.
         */
        fun newInstance(isSelf: Boolean, UId: Long): DynamicRecommendFragment {
            val fragment = DynamicRecommendFragment()
            val bundle = Bundle()
            bundle.putBoolean("isSelf", isSelf)
            bundle.putLong("uid", UId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Omitted isSelf and UId default to false and 0, which suits the type 1 and 2 feeds that
         * do not read them.
         */
        fun newInstanceWithType(type: Int, isSelf: Boolean = false, UId: Long = 0): DynamicRecommendFragment {
            val fragment = DynamicRecommendFragment()
            val bundle = Bundle()
            bundle.putBoolean("isSelf", isSelf)
            bundle.putLong("uid", UId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * -9 asks for real-name authentication and 620 asks the user to set greeting content, both
     * through a confirm dialog; 621 opens GreetMessageActivity directly with the "toast" extra.
     */
    private fun handleErrorCode(command: Int) {
        when (command) {
            -9 -> AppCommonOkCancelDialog.display(
                context,
                "温馨提示",
                "你还没有实名认证，是否前往",
                "去认证",
                "取消",
                {
                    this.requireContext().startActivity(
                        Intent(activity, AuthXLActivity::class.java)
                    )
                },
                null
            )
            620 -> AppCommonOkCancelDialog.display(
                context,
                "温馨提示",
                "你还没有设置打招呼内容，设置后即可打招呼",
                "去设置",
                "取消",
                { context!!.startActivity(Intent(activity, GreetMessageActivity::class.java)) },
                null
            )
            621 -> {
                val intent = Intent(activity, GreetMessageActivity::class.java)
                intent.putExtra("toast", true)
                context!!.startActivity(intent)
            }
        }
    }

    /**
     * Built once in playEntryAnimation and stays null for non-male users, so startAnimation then
     * does nothing.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * 初始化搭讪成功后的头像动画
     */
    private fun playEntryAnimation() {
        // Only male users get the animation, matching the 2001 branch, which is the only caller of
        // startAnimation.
        if (UserSession.getInstance().isMale) {
            animatorSet = AnimatorSet()
            // Moves the avatar from bottomY up to its laid-out position, with an overshoot set
            // below.
            val objectAnimator1 = ObjectAnimator.ofFloat(
                dataBinding.topImage,
                "translationY",
                bottomY,
                0f
            ).setDuration(1500)
            val objectAnimator2 = ObjectAnimator.ofFloat(
                dataBinding.topImage,
                "scaleX",
                0.2f,
                1.2f
            ).setDuration(1500)
            val objectAnimator3 = ObjectAnimator.ofFloat(
                dataBinding.topImage,
                "scaleY",
                0.2f,
                1.2f
            ).setDuration(1500)
            objectAnimator1.interpolator = OvershootInterpolator()
            val objectAnimator4 = ObjectAnimator.ofFloat(
                dataBinding.topImage,
                "alpha",
                0.2f,
                1f
            ).setDuration(1500)
            val hideTopView = ObjectAnimator.ofFloat(
                dataBinding.topImage,
                "alpha",
                1f,
                0f
            ).setDuration(500)
            // Scale, rise and fade-in run together for 1500, then hideTopView fades the image out
            // over 500.
            animatorSet?.play(objectAnimator2)?.with(objectAnimator3)?.with(objectAnimator1)
                ?.with(objectAnimator4)?.before(hideTopView)
            // animating stays true while the set runs; like taps are ignored during that time.
            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animator: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animator: Animator) {
                    animating = false
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }

    private fun startAnimation() {
        animatorSet?.start()
    }

    /**
     * Filled by the post in initViews2 once topImage has been laid out.
     */
    private var bottomY = 0f
    private var topY = 0f
    private var animating = false
    /**
     * Paging cursor: 0 asks for the first page; load-more sets it to the id of the last loaded
     * post.
     */
    private var minId = 0

    /**
     * Arguments must be read before playEntryAnimation and initViews2, which branch on type and
     * isSelf, and the adapter must be set up before the first load.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        val bundle = arguments
        if (bundle != null) {
            isSelf = bundle.getBoolean("isSelf", false)
            uid = bundle.getLong("uid", 0)
            type = bundle.getInt("type", -1)
        }
        playEntryAnimation()
        initHandler()
        initViews2()
        loadDynamics()
    }

    /**
     * The feed is loaded from initViews; here only the header tip is requested.
     */
    override fun loadData() {
        requestHeadData()
    }

    /**
     * Public entry to reload from the first page, the same reset done by pull-to-refresh and event
     * 86.
     */
    fun refresh() {
        minId = 0
        refreshing = true
        loadDynamics()
    }

    /**
     * Sends the list request for the current mode. showAdapterTop controls whether type 2 also
     * refetches the followed-user strip.
     */
    private fun loadDynamics(showAdapterTop: Boolean = true) {
        //服务器关闭  列表数据也屏蔽
        if (SystemConfigManager.getConfig().getZoneSwitch() == 0) return
        // Type 1 loads all posts, marked by isAll = 1.
        if (type == 1) {
            val findListHandler = FocusResponseHandler(this, ApiUrls.zoneListUrl, 2030)
            val params: MutableMap<String, Any> = HashMap()
            params["minId"] = minId
            params["isAll"] = 1
            findListHandler.send(params, 0, null)
        } else if (type == 2) {
            if (showAdapterTop) {
                if (UserSession.getInstance().isMale) {
                    focusOnTopView.getFocusOnData()

                }
            }
            loadHotList()
        } else if (isSelf) {
            val findListHandler = FocusResponseHandler(this, ApiUrls.zoneListUrl, 2030)
            val params: MutableMap<String, Any> = HashMap()
            params["minId"] = minId
            params["tid"] = if (isSelf) getUid2() else uid
            findListHandler.send(params, 0, null)
        } else {
            if (!isSelf) {
                val findListHandler = FocusResponseHandler(
                    this,
                    ApiUrls.zoneListUrl,
                    2030
                )
                val params: MutableMap<String, Any> = HashMap()
                params["minId"] = minId
                params["tid"] = if (isSelf) getUid2() else uid
                findListHandler.send(params, 0, null)
            } else if (type == -1) {
                val findListHandler = FocusResponseHandler(this, ApiUrls.zoneListUrl, 2030)
                val params: MutableMap<String, Any> = HashMap()
                params["minId"] = minId
                findListHandler.send(params, 0, null)
            }
        }
    }

    /**
     * Followed feed request, answered under code 2034 and paged by minId.
     */
    private fun loadHotList() {
        val findListHandler =
            FocusResponseHandler(this, ApiUrls.followZoneListUrl, 2034)
        val params: MutableMap<String, Any> = HashMap()
        params["minId"] = minId
        findListHandler.send(params, 0, null)
    }

    private var initialized = false
    private fun initViews2() {
        // Runs after layout, so top and bottom are the measured positions of topImage.
        dataBinding.topImage.post(Runnable {
            bottomY = dataBinding.topImage.bottom.toFloat()
            topY = dataBinding.topImage.top.toFloat()
        })
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recycleView.layoutManager = manager
        dataBinding.recycleView.adapter = adapter
        dataBinding.statusBar.rootLayout.clickNoRepeat {
            DynamicPublish.start(activity)
        }
        // Type 1 adds the banner header; type 2 adds the strip and then the empty view as headers,
        // and both count toward headerLayoutCount.
        when (type) {
            1 -> {
                createHeaderView()?.let {
                    adapter.addHeaderView(it)
                    loadBanners()
                }
                adapter.setShowName(false)
                adapter.setRefreshing(true)
                adapter.clickEnabled = true
            }
            2 -> {
                adapter.addHeaderView(focusOnTopView)
                val moreView = emptyView.findViewById<View>(R.id.tv_more)
                // Posts event code 81 for other subscribers; this fragment has no branch for it.
                moreView!!.clickNoRepeat {
                    val event = MessageEvent()
                    event.messageEventCode = 81
                    EventBus.getDefault().post(event)
                }
                adapter.addHeaderView(emptyView)
                emptyView.visibleOrGone(false)
                adapter.clickEnabled = true
                adapter.setShowName(false)
                // onTop stores the strip data and reloads the feed; onData stores it and, when
                // showType is 2, updates the empty header.
                focusOnTopView.listener = object : FocusOnTopView.FocusOnTopListener {
                    override fun onTop(list: MutableList<RecommendFollowListBean>) {
                        focusOnList.clear()
                        focusOnList.addAll(list)
                        loadDynamics(showAdapterTop = false)
                    }

                    override fun onData(list: MutableList<RecommendFollowListBean>, showType: Int) {
                        focusOnList.clear()
                        focusOnList.addAll(list)
                        if (showType == 2) {
                            emptyView.visibleOrGone(focusOnList.size == 0 && dynamicList.size == 0)
                        }
                    }

                }
            }
            else -> {
                // Other modes show names only on the owner's own feed and the chat button only on
                // other users' feeds.
                adapter.setShowName(isSelf)
                adapter.setShowChat(!isSelf)
                if (isSelf)
                    adapter.clickEnabled = true
            }

        }
        // Without an item animator, notifyItemChanged redraws rows without a change animation.
        dataBinding.recycleView.itemAnimator = null
        adapter.addChildClickViewIds(R.id.iv_love_or_chat, R.id.ll_like, R.id.consortia_ll, R.id.circle_head)
        // pos is an index into adapter.data, which holds only posts and no headers.
        adapter.setOnItemChildClickListener { adapter, view, pos ->
            val circleBean = adapter.data[pos] as DynamicBean
            when (view.id) {
                R.id.circle_head -> {
                    // Tapping the avatar of uid 888888 also triggers sendFlagEvent before the
                    // profile opens.
                    if (circleBean.uid == 888888L) {
                        sendFlagEvent()
                    }
                    UserDetailActivity.start(context, circleBean)
                }
                R.id.iv_love_or_chat -> {
                    // A user already greeted opens a private chat; otherwise a greet request is
                    // sent and answered as 2001.
                    if (circleBean.isGreet == 1) {
                        IMUtil.startConversation(
                            context,
                            Conversation.ConversationType.PRIVATE,
                            circleBean.uid.toString(),
                            circleBean.name,
                            null
                        )
                    } else {
                        greetUser(circleBean, pos)
                    }
                }
                R.id.consortia_ll -> DynamicDetailActivity.start(
                    activity,
                    circleBean,
                    isSelf
                )
                R.id.ll_like -> {
                    if (animating) return@setOnItemChildClickListener
                    likeDynamic(circleBean, pos, view)
                }
            }
        }
        // Modes other than -1, 1 and 2 do nothing on refresh or load-more.
        dataBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshing = true
                // A refresh resets the cursor; in type 2 it also refetches the strip through the
                // default showAdapterTop.
                minId = 0
                if (type == -1 || type == 1) {
                    loadDynamics()
                } else if (type == 2) {
                    loadDynamics()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshing = false
                // The cursor comes from the last loaded post, e.g. a last id of 1052 makes the
                // next request send minId 1052.
                if (adapter.data.size > 0) {
                    minId =
                        (adapter.data[adapter.data.size - 1] as DynamicBean).id.toInt()
                }
                if (type == -1 || type == 1) {
                    loadDynamics()
                } else if (type == 2) {
                    loadDynamics(showAdapterTop = false)
                }
            }
        })
        //item分割线
        val dividerItemDecoration = DividerItemDecoration(
            activity,
            LinearLayoutManager.VERTICAL
        )
        if (getActivity() != null) {
            val hDrawable = ContextCompat.getDrawable(
                getActivity()!!,
                R.drawable.shape_rv_divider_f2f6fc
            )
            if (hDrawable != null) {
                dividerItemDecoration.setDrawable(hDrawable)
            }
        }
        if (type == 2) {

        } else {

        }
        initialized = true
    }

    /**
     * Acts only the first time the application flag is unset; event 96 then updates every
     * subscriber, this fragment included.
     */
    private fun sendFlagEvent() {
        if (!ErliaoApplication.getInstance().isFlagClicked()) {
            ErliaoApplication.getInstance().setFlagClicked(true)
            val event = MessageEvent()
            event.messageEventCode = 96
            EventBus.getDefault().post(event)
        }
    }

    //加载头部轮播图
    private fun loadBanners() {
        // Reply arrives as 1300; a failure hides the carousel in handleErrorInfo.
        val handler = HomeDataResponseHandler(
            this,
            ApiUrls.bannerListUrl,
            1300
        )
        handler.send(HashMap(), 0, null)
    }

    /**
     * Returns null when detached, in which case no header is added and no banners are requested.
     */
    private fun createHeaderView(): View? {
        val context = context ?: return null
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_home_page_head, null)
        scrollImage = view.findViewById<View>(R.id.scroll_image) as ScrollImage?
        val lp =
            scrollImage?.layoutParams as ConstraintLayout.LayoutParams
        // Width is the screen minus 32dp and height keeps a 351:94 ratio, e.g. 1080 px and 96 px
        // of margin give 984 wide and 984 * 94 / 351 = 263 high after integer division.
        lp.width = screenWidth - DisplayUtils.dip2px(context, 32f)
        lp.height = (screenWidth - DisplayUtils.dip2px(context, 32f)) * 94 / 351
        scrollImage?.layoutParams = lp
        return view
    }

    /**
     * 点赞动态
     */
    private fun likeDynamic(info: DynamicBean, position: Int, view: View) {
        // Sends the current isLike as "type"; the position and bean are passed along and come back
        // in the 2029 reply.
        val handler = FocusResponseHandler(
            this,
            ApiUrls.likeZoneUrl,
            2029
        )
        val params: MutableMap<String, Any> = HashMap()
        params["zoneId"] = info.id
        params["tid"] = info.uid
        params["type"] = info.isLike
        handler.send(params, position, info)
    }

    /**
     * 打招呼
     */
    private fun greetUser(info: DynamicBean, position: Int) {
        // The position and bean passed here return in the bundle read by the 2001 branch.
        val handler = FindResponseHandler(
            this,
            ApiUrls.findGreetUrl,
            2001
        )
        val params: MutableMap<String, Any> = HashMap()
        params["tid"] = info.uid
        handler.send(params, position, info)
    }


    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: MessageEvent) {
        when (event.messageEventCode) {
            // Syncs changes made on another screen: the post with the same id copies greet, like
            // and count, and every post by the same uid copies greet state.
            87 -> {
                val data = event.messageEventData as DynamicBean
                for ((index, value) in dynamicList.withIndex()) {
                    if (value.id == data.id) {
                        value.isGreet = data.isGreet
                        value.isLike = data.isLike
                        value.likeNum = data.likeNum
                        if (index != -1)
                            adapter.notifyItemChanged(
                                adapter.headerLayoutCount + index
                            )
                    }
                    if (value.uid == data.uid) {
                        value.isGreet = data.isGreet
                        if (index != -1)
                            if (type == 2) {
                                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                            } else adapter.notifyItemChanged(
                                index + adapter.headerLayoutCount
                            )
                    }
                }
            }
            // Reloads from the first page.
            86 -> {
                minId = 0
                refreshing = true
                loadDynamics()
            }
            // The zone switch changed: when it is not 1 both indicators are stopped and refresh
            // and load-more are turned off; otherwise both are turned back on.
            97 -> {
                if (SystemConfigManager.getConfig().getZoneSwitch() != 1) {
                    dataBinding.smartRefresh.finishRefresh()
                    dataBinding.smartRefresh.finishLoadMore()
                    dataBinding.smartRefresh.setEnableLoadMore(false)
                    dataBinding.smartRefresh.setEnableRefresh(false)
                } else {
                    dataBinding.smartRefresh.setEnableLoadMore(true)
                    dataBinding.smartRefresh.setEnableRefresh(true)
                }
            }
            // Marks the flag set and redraws every post from uid 888888.
            96 -> {
                ErliaoApplication.getInstance().setFlagClicked(true)
                for ((index, value) in dynamicList.withIndex()) {
                    if (value.uid == 888888L) {
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
            }

        }
    }

    /**
     * Removes the EventBus registration made in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_recommend
    }

}
