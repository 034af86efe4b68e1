/*
 * Hosts a two-tab feed screen with a recommend page and a focus page in a ViewPager2, with a tab
 * strip above it. Counters from CheckUtil drive a badge on the focus tab and a number label on the
 * attention button. EventBus events from elsewhere can switch tabs, refresh those counters, toggle
 * the buttons or force a refresh. A two-minute countdown controls whether returning to the screen
 * reloads the visible page. initViews registers with EventBus and binds the views, loadData starts
 * the countdown, and onDestroyView undoes both.
 */
package com.live.play.xinlian.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.MomentNotificationActivity
import com.live.play.xinlian.activity.dynamic.DynamicPublish
import com.live.play.xinlian.ui.pager.DynamicPagerAdapter
import com.live.play.xinlian.binding.DynamicFragmentBinding
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.picker.AnalyticsTracker
import com.live.play.xinlian.utils.CheckUtil
import com.live.play.xinlian.utils.CountDownTimerUtil
import com.live.play.xinlian.utils.ViewPager2Helper
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import com.live.play.xinlian.widget.MessageTransitionPagerTitleView
import com.live.play.xinlian.widget.dialog.manger.DialogManger
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicFragment : LazyLoadFragment() {
    /**
     * Both pages are created lazily and reused, so the instances handed to the adapter are the
     * same ones that refreshCurrentPage calls refresh on.
     */
    private val recommendPage by lazy { DynamicRecommendFragment.newInstanceWithType(1) }
    private val focusPage by lazy { DynamicRecommendFragment.newInstanceWithType(2) }

    /**
     * Assigned in initViews, so onResume, getEvent and refreshCurrentPage all depend on initViews
     * having run first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: DynamicFragmentBinding
    private val fragments: MutableList<Fragment> = mutableListOf()
    val titles: MutableList<String> = mutableListOf()
    /**
     * Only set when the title view for index 1 is built, so until then the null-safe calls in the
     * code 82 handler do nothing.
     */
    private var countBadge: TextView? = null
    var needsRefresh = false

    override fun initViews() {
        EventBus.getDefault().register(this)
        dataBinding = DynamicFragmentBinding.bind(rootView)
        // Clearing first keeps a repeated initViews from adding duplicate pages. The two lists
        // must stay in the same order, so index 0 is recommend and index 1 is focus, matching the
        // when in refreshCurrentPage.
        fragments.clear()
        titles.clear()
        fragments.add(recommendPage)
        fragments.add(focusPage)
        titles.add(getString(R.string.str_recommend))
        titles.add(getString(R.string.str_focus_on))

        dataBinding.vpContent.adapter = DynamicPagerAdapter(this, fragments)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            // Each tab title is wrapped in a BadgePagerTitleView, but only index 1 gets a badge
            // view.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = MessageTransitionPagerTitleView(context, index, 50)
                simplePagerTitleView.text = titles[index]
                if (index == 1) {
                    countBadge =
                        LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null) as TextView
                    // A count of 0 hides the badge; a count of 3 shows "3".
                    val checkFocusOn = CheckUtil.checkFocusOn()
                    if (checkFocusOn == 0) {
                        countBadge?.visibleOrGone(false)
                    } else {
                        countBadge?.text = checkFocusOn.toString()
                        countBadge?.visibleOrGone(true)
                    }
                    badgePagerTitleView.badgeView = countBadge
                    // Places the badge against the title's right edge shifted 20dp left, and 8
                    // pixels above the top of the title content.
                    badgePagerTitleView.xBadgeRule =
                        BadgeRule(BadgeAnchor.RIGHT, -UIUtil.dip2px(context, 20.0))
                    badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, -8)
                }
                simplePagerTitleView.setNormalStyleId(R.style.TabLayoutTextUnSelected_new)
                simplePagerTitleView.setSelectStyleId(R.style.TabLayoutTextRedSelected_new)
                // Besides switching pages, a click on the focus tab while its count is above zero
                // clears that count and posts code 86.
                simplePagerTitleView.clickNoRepeat {
                    dataBinding.vpContent.currentItem = index
                    // 检查是否是跳转到关注页
                    if (CheckUtil.checkFocusOn() > 0 && index == 1) {
                        AnalyticsTracker.clearDynamicFocusNum()
                        val messageEvent = MessageEvent()
                        messageEvent.messageEventCode = 86
                        EventBus.getDefault().post(messageEvent)
                    }
                    if (index != 1) {
                        badgePagerTitleView.badgeView = null
                    }
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                // The badge is not removed automatically when the tab is selected; its visibility
                // is driven only by the counter checks here and in getEvent.
                badgePagerTitleView.isAutoCancelBadge = false
                return badgePagerTitleView
            }

            // No indicator is drawn under the tabs
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                return null
            }
        }
        dataBinding.magicIndicator.navigator = commonNavigator
        ViewPager2Helper.bindChange(dataBinding.magicIndicator, dataBinding.vpContent)
        // With two pages this keeps both alive off screen, so switching tabs does not recreate
        // them.
        dataBinding.vpContent.offscreenPageLimit = fragments.size
        setupPublishButtons()
        emptyHook()
    }

    private fun setupPublishButtons() {
        dataBinding.ivDynamicPublish.clickNoRepeat {
            DynamicPublish.start(activity)
        }
        // A count of 0 hides the label; any other count is shown as text.
        val checkGiveLike = CheckUtil.checkGiveLike()
        dataBinding.tvWhoSeeNum.visibleOrGone(checkGiveLike != 0)
        dataBinding.tvWhoSeeNum.text = checkGiveLike.toString()
        // Opening the notification screen first zeroes the stored count and hides the label, so
        // the number is gone on return.
        dataBinding.ivDynamicAttention.clickNoRepeat {
            AnalyticsTracker.clearDynamicGiveLikeNum()
            dataBinding.tvWhoSeeNum.visibleOrGone(false)
            CheckUtil.checkSendEvent()
            startActivity(Intent(activity, MomentNotificationActivity::class.java))
        }
    }

    /**
     * 120000 ms with 1000 ms ticks gives a two-minute countdown.
     */
    private val countdownDurationMs: Long = 120000
    /**
     * Makes loadData start the countdown only on its first call; later starts come from
     * refreshCurrentPage.
     */
    private var timerNotStarted: Boolean = true

    // The current page is only marked as due for a refresh once the countdown runs out
    private var countDownTimer: CountDownTimerUtil? = object : CountDownTimerUtil(countdownDurationMs, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            needsRefresh = false
        }

        override fun onFinish() {
            needsRefresh = true
        }
    }

    /**
     * Resuming reloads the page only if the countdown has finished. For example, returning 30 s
     * after the last start does nothing, while returning after 3 minutes refreshes.
     */
    override fun onResume() {
        super.onResume()
        refreshCurrentPage(false)
    }

    /**
     * Unless forced, this returns early while the countdown is still running. Otherwise it clears
     * the flag and restarts the countdown, so the next unforced refresh is at least two minutes
     * away. It then refreshes only the page currently shown; any other index matches neither
     * branch.
     */
    private fun refreshCurrentPage(forceFlag: Boolean) {
        if (!needsRefresh && !forceFlag) {
            return
        }
        needsRefresh = false
        countDownTimer?.cancel()
        countDownTimer?.start()
        when (dataBinding.vpContent.currentItem) {
            0 -> {
                recommendPage.refresh()
            }
            1 -> {
                focusPage.refresh()
            }
        }
    }

    /**
     * Delivered on the main thread, so the view updates below can run directly. Codes not listed
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getEvent(event: MessageEvent) {
        when (event.messageEventCode) {
            81 -> {
                dataBinding.vpContent.currentItem = 0
            }
            82 -> {
                // Re-reads the focus count so the badge matches the stored value; it has no effect
                // until the index 1 title view exists.
                if (CheckUtil.checkFocusOn() != 0) {
                    countBadge?.visibleOrGone(true)
                    countBadge?.text = CheckUtil.checkFocusOn().toString()
                } else {
                    countBadge?.visibleOrGone(false)
                }
            }
            83 -> {
                CheckUtil.checkSendEvent()
                // The event data must be an Int, and it is added to the stored count. For example,
                // a stored 2 plus data 3 saves 5, and the label shows "5".
                CheckUtil.saveGiveLike((event.messageEventData as Int) + CheckUtil.checkGiveLike())
                if (CheckUtil.checkGiveLike() != 0) {
                    dataBinding.tvWhoSeeNum.visibleOrGone(true)
                    dataBinding.tvWhoSeeNum.text = CheckUtil.checkGiveLike().toString()
                } else {
                    dataBinding.tvWhoSeeNum.visibleOrGone(false)
                }
            }
            88 -> {
                refreshCurrentPage(true)
            }
            97 -> {
                // Any zoneSwitch value other than 1 hides the publish button, the attention button
                // and its label. When they are shown again, the label still hides itself at a
                // count of 0.
                if (SystemConfigManager.getConfig().zoneSwitch != 1) {
                    dataBinding.ivDynamicPublish.visibleOrGone(false)
                    dataBinding.ivDynamicAttention.visibleOrGone(false)
                    dataBinding.tvWhoSeeNum.visibleOrGone(false)
                } else {
                    dataBinding.ivDynamicPublish.visibleOrGone(true)
                    dataBinding.ivDynamicAttention.visibleOrGone(true)
                    if (CheckUtil.checkGiveLike() != 0) {
                        dataBinding.tvWhoSeeNum.visibleOrGone(true)
                        dataBinding.tvWhoSeeNum.text = CheckUtil.checkGiveLike().toString()
                    } else {
                        dataBinding.tvWhoSeeNum.visibleOrGone(false)
                    }
                }
            }
        }
    }

    override fun loadData() {
        if (timerNotStarted) {
            timerNotStarted = false
            countDownTimer?.start()
        }
        // Called on every loadData, unlike the countdown start above it.
        DialogManger.dynamicStart()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initViews, so no events reach a fragment whose views are
        // gone. Cancelling the timer stops onFinish from setting needsRefresh afterwards.
        EventBus.getDefault().unregister(this)
        DialogManger.onDynamicCancel()
        countDownTimer?.cancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

    private fun emptyHook() {

    }

}
