/*
 * Shows newly joined users in a two-column grid with pull-to-refresh, load-more and a per-card
 * greet action. onResume, onRefresh and onLoadMore all fetch through loadData2, which sends
 * request code 2101; onHandlerMessage then either replaces or appends adapter data depending on
 * needRefresh. Tapping a card's chat button either opens a private conversation or sends a greet
 * request (code 2001). The greet reply marks the card as greeted and records the user id, and for
 * male users it also plays an image animation. The fields page, needRefresh, shouldRefresh and
 * animating are shared between the click listeners, onResume and the message handler, and
 * initViews must run before onResume can load anything.
 */
package com.live.play.xinlian.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.GreetMessageActivity
import com.live.play.xinlian.activity.me.AuthXLActivity
import com.live.play.xinlian.activity.me.UserDetailActivity
import com.live.play.xinlian.adapter.HomeNewPeopleAdapter
import com.live.play.xinlian.bean.FemaleUser.UserSimpleModel
import com.live.play.xinlian.binding.FragmentMainHomeNewpeopleBinding
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.ReplyUserIdManger
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.db.room.NoReplyManger
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.FindResponseHandler
import com.live.play.xinlian.im.IMUtil
import com.live.play.xinlian.utils.BaseNotDoubleClickListener
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.ListUtils
import com.live.play.xinlian.utils.RoomToBeanUtil
import com.live.play.xinlian.utils.StartDetailUtil
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog
import com.live.play.xinlian.widget.dialog.FemaleGreetDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.rong.imlib.model.Conversation

import java.util.HashMap

class NewPeopleFragment : LazyLoadFragment(), ResultListener {

    private lateinit var dataBinding: FragmentMainHomeNewpeopleBinding
    /**
     * Set at the end of initViews; onResume returns early until then, because dataBinding is
     * lateinit and would throw if read before binding.
     */
    private var viewReady = false

    private var adapter: HomeNewPeopleAdapter? = null
    /**
     * Starts at 0 but is set to 1 by onResume and onRefresh before any request, and onLoadMore
     * bumps it, so a refresh followed by one load-more sends page 2.
     */
    private var page = 0
    private var translateAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var alphaOutAnimator: ObjectAnimator? = null
    private var alphaInAnimator: ObjectAnimator? = null
    /**
     * True while animatorSet runs; while it is set, greet taps are ignored so a second animation
     * cannot start over the first.
     */
    private var animating = false
    private var startTranslationY = 0f

    /**
     * Chooses how the next 2101 reply is applied: true clears and replaces the list, false appends
     * it as a further page.
     */
    private var needRefresh = true
    /**
     * One-shot switch: opening a user's detail clears it so the next onResume skips the reload,
     * and that onResume sets it back to true.
     */
    var shouldRefresh = true
    private val animDuration: Long = 1500L

    override fun initViews() {
        dataBinding = FragmentMainHomeNewpeopleBinding.bind(rootView)
        initAnimators()

        initHandler()

        adapter = HomeNewPeopleAdapter()
        dataBinding.recycleView.run {
            adapter = this@NewPeopleFragment.adapter
            layoutManager = GridLayoutManager(context, 2)
        }

        // Only these two child views are routed to the child click listener below; clicks
        // elsewhere on a card are not handled here.
        adapter?.addChildClickViewIds(R.id.consortia_ll,R.id.tv_chat)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_chat -> {
                    val item = this@NewPeopleFragment.adapter?.data?.get(position)
                    val uid = item?.uid
                    // isGreet == 1 means a greet was already sent, either earlier or through
                    // markGreeted, so the tap opens chat instead of greeting again.
                    if (item!!.isGreet == 1) {
                        IMUtil.startConversation(
                            context, Conversation.ConversationType.PRIVATE,
                            uid.toString() + "", item.name, null
                        )
                    } else {
                        if (animating) {
                            return@setOnItemChildClickListener
                        }
                        // Only non-male users get a loading indicator; the matching stopLoading
                        // happens in the 2001 branch of onHandlerMessage.
                        if (!isMale()) {
                            showDefaultLoading()
                        }
                        // The position and item passed to send are what the 2001 branch later
                        // reads back to find the user to mark as greeted.
                        val handler = FindResponseHandler(this, ApiUrls.findGreetUrl, 2001)
                        val data: MutableMap<String, Any?> = HashMap()
                        data["tid"] = uid!!
                        handler.send(data, position, item)
                    }
                }
                R.id.consortia_ll->{
                    shouldRefresh=false
                    startActivity(
                        Intent(context, UserDetailActivity::class.java)
                            .putExtra("userBaseInfo", StartDetailUtil.detailBean(this@NewPeopleFragment.adapter?.data?.get(position)))
                    )
                }
            }
        }
        // Pull-to-refresh restarts from page 1 and replaces the list; load-more asks for the next
        // page and appends it.
        dataBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                needRefresh = true
                page = 1
                loadData2()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                needRefresh = false
                loadData2()
            }
        })

        viewReady = true

        // The greet button is hidden for male sessions, and for others it is shown only when the
        // server config flag showManRecommend equals 1.
        if (UserSession.getInstance().isMale) {
            dataBinding.rightImage.visibility = View.GONE
        } else {
            if (SystemConfigManager.getConfig().showManRecommend == 1) {
                dataBinding.rightImage.visibility = View.VISIBLE
            } else {
                dataBinding.rightImage.visibility = View.GONE
            }
        }

        dataBinding.rightImage.setOnClickListener(
            BaseNotDoubleClickListener { view: View -> onGreetClick(view) }
        )
    }

    private fun onGreetClick(view: View) {
        val context = context
        if (context != null) {
            FemaleGreetDialog.get(context).show()
        }
    }

    /**
     * Builds the greet animation on backImage only when isMale() is true; otherwise animatorSet
     * stays null, which is safe because startAnimation is only reached from the male branch.
     */
    fun initAnimators() {
        if (isMale()) {
            animatorSet = AnimatorSet()

            translateAnimator =
                ObjectAnimator.ofFloat(
                    dataBinding.backImage,
                    "translationY",
                    startTranslationY,
                    0f
                ).setDuration(animDuration)

            scaleXAnimator =
                ObjectAnimator.ofFloat(dataBinding.backImage, "scaleX", 0.2f, 1.2f)
                    .setDuration(animDuration)
            scaleYAnimator =
                ObjectAnimator.ofFloat(dataBinding.backImage, "scaleY", 0.2f, 1.2f)
                    .setDuration(animDuration)
            translateAnimator!!.interpolator = OvershootInterpolator()
            alphaInAnimator = ObjectAnimator.ofFloat(dataBinding.backImage, "alpha", 0.2f, 1f)
                .setDuration(animDuration)
            alphaOutAnimator =
                ObjectAnimator.ofFloat(dataBinding.backImage, "alpha", 1f, 0f).setDuration(500)

            // Scale (0.2 to 1.2), rise to translationY 0 with overshoot and fade-in all run
            // together over 1500 ms, then a 500 ms fade-out follows.
            animatorSet!!.play(scaleXAnimator).with(scaleYAnimator).with(translateAnimator)
                .with(alphaInAnimator).before(alphaOutAnimator)
            animatorSet!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animator: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animator: Animator) {
                    animating = false
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
    }

    /**
     * Reads gender from stored user info with a default of 1, so a missing value counts as male;
     * initViews checks UserSession separately for the greet button.
     */
    private fun isMale(): Boolean {
        return UserInfoSharedPreference.getUserInfoInt(
            activity,
            "gender", 1
        ) == 1
    }

    /**
     * The single entry point for list requests; the reply arrives in onHandlerMessage as what
     * 2101, and the current page and needRefresh decide how it is applied.
     */
    fun loadData2() {
        val handler =
            FindResponseHandler(this, ApiUrls.newListUrl, 2101)
        val data: MutableMap<String, Any?> = HashMap()
        data["page"] = page
        handler.send(data)
    }

    /**
     * Every resume reloads page 1 unless shouldRefresh was cleared, for example by returning from
     * a user detail screen.
     */
    override fun onResume() {
        super.onResume()
        if (!viewReady)
            return

        // Closes a load-more spinner that may still be open from before leaving, since the reload
        // below resets the paging.
        if (!needRefresh) {
            dataBinding.smartRefresh.finishLoadMore()
        }
        needRefresh = true
        page = 1
        if (shouldRefresh && needRefresh)
            loadData2()
        else shouldRefresh = true
    }

    override fun handleErrorInfo(
        url: String?,
        param: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        // Finishing the indicators goes through runOnUiThread, and only when the fragment's
        // context is an Activity; otherwise the error leaves them running.
        super.handleErrorInfo(url, param, errCode, requestCode, identity, actionType)
        if (context != null && context is Activity) {
            val context: Context? = context
            (context as Activity).runOnUiThread { finishRefreshUi() }
        }
    }

    /**
     * Passing false to both marks failure, so whichever of refresh or load-more was active stops.
     */
    private fun finishRefreshUi() {
        dataBinding.smartRefresh.finishRefresh(false)
        dataBinding.smartRefresh.finishLoadMore(false)
    }

    override fun onHandlerMessage(message: Message?) {
        super.onHandlerMessage(message)
        when (message?.what) {
            // With needRefresh true the old rows are cleared before adding. For example, a page 1
            // reply of 10 users after a refresh leaves exactly those 10, while a page 2 reply adds
            // to them.
            2101 -> {
                if (needRefresh) {
                    page = 1
                    adapter?.data?.clear()
                    dataBinding.smartRefresh.finishRefresh()
                } else {
                    // onLoadMore already advanced page before sending.
                    dataBinding.smartRefresh.finishLoadMore()
                }
                // The adapter list is edited in place, so a full notifyDataSetChanged is needed
                // for the grid to redraw.
                adapter?.data?.addAll(message.obj as MutableList<UserSimpleModel>)
                adapter?.notifyDataSetChanged()
                if (page == 1) {
                    dataBinding.recycleView.scrollToPosition(0)
                }

                // An empty page only shows a toast; page is not rolled back.
                if ((message.obj as MutableList<UserSimpleModel>).isEmpty()) {
                    ToastUtils.show("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566")
                }
            }
            2001 -> {
                if (!isMale()) {
                    stopLoading()
                }
                // A male user's reply carries an image URL in obj, which is loaded into backImage
                // and animated; an empty URL skips the animation but still marks the user below.
                if (isMale()) {
                    val url = message.obj as String
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.loadPlayImg(url, dataBinding.backImage)
                        startAnimation()
                    }
                } else {
                    ToastUtils.show("\u642d\u8baa\u6210\u529f")
                }
                // When the reply bundle holds the user under callBackData1Key, the card is flipped
                // to greeted and the id is stored through ReplyUserIdManger.
                if (message.data[callBackData1Key] != null) {
                    val user =
                        message.data[callBackData1Key] as UserSimpleModel
                    markGreeted(user)
                    ReplyUserIdManger.getInstance().insertReplyId("" + user.getUid())
                    // Only non-male users also get a no-reply record built from the same user.
                    if (!isMale() ) {

                        NoReplyManger.insertNoReply(RoomToBeanUtil.INSTANCE.beanToNoReply(user))
                    }
                }
            }
            // Codes 620, 621 and -9 in arg2 open a specific prompt or screen; any other code just
            // shows obj as a toast.
            100000 -> {
                if (message.arg2 == 620 || message.arg2 == 621 || message.arg2 == -9) {
                    showPromptDialog(message.arg2)
                } else {
                    ToastUtils.show(message.obj.toString())
                }
            }
        }
    }
    /**
     * Codes other than -9, 620 and 621 fall through and do nothing.
     */
    fun showPromptDialog(code: Int) {
        when (code) {
            -9 -> {
                AppCommonOkCancelDialog.display(context,"\u6e29\u99a8\u63d0\u793a","\u4f60\u8fd8\u6ca1\u6709\u5b9e\u540d\u8ba4\u8bc1\uff0c\u662f\u5426\u524d\u5f80",
                    "\u53bb\u8ba4\u8bc1","\u53d6\u6d88",
                    {gotoAuth()},null)
            }
            620->{
                AppCommonOkCancelDialog.display(context,"\u6e29\u99a8\u63d0\u793a","\u4f60\u8fd8\u6ca1\u6709\u8bbe\u7f6e\u6253\u62db\u547c\u5185\u5bb9\uff0c\u8bbe\u7f6e\u540e\u5373\u53ef\u6253\u62db\u547c",
                    "\u53bb\u8bbe\u7f6e","\u53d6\u6d88",
                    {gotoGreetSettings()},null)


            }
            // Unlike 620, this goes straight to GreetMessageActivity with the toast extra set,
            // without a confirmation dialog.
            621->{
                val intent = Intent(activity, GreetMessageActivity::class.java)
                    .putExtra("toast", true)
                requireContext().startActivity(intent)
            }
        }

    }

    private fun gotoGreetSettings() {
        val intent = Intent(activity, GreetMessageActivity::class.java)
        requireContext().startActivity(intent)
    }
    private fun gotoAuth() {
        requireContext().startActivity(
            Intent(activity, AuthXLActivity::class.java)
        )
    }

    /**
     * Stops at the first card whose uid matches; the return exits markGreeted itself because
     * forEachIndexed is inline.
     */
    fun markGreeted(user: UserSimpleModel) {
        if (ListUtils.isEmpty(adapter?.data))
            return
        adapter?.data?.forEachIndexed { index, userSimpleModel ->
            if (userSimpleModel.uid == user.getUid()) {
                userSimpleModel.isGreet = 1
                // Adapter positions count header views, so headerLayoutCount is added to the data
                // index; for example, with one header, data index 3 is notified as position 4.
                adapter?.notifyItemChanged(index + adapter!!.headerLayoutCount)
                return
            }
        }
    }

    fun startAnimation() {
        animatorSet!!.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_home_newpeople
    }

    /**
     * Left empty because loading is driven by onResume and the refresh listeners through
     * loadData2.
     */
    override fun loadData() {

    }
}
