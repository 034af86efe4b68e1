/*
 * Shows either invite records or income records, chosen by type before the dialog is shown. A
 * two-tab switch (tabType) and, in income mode, a four-cell period grid (timeType) pick what is
 * listed. The dialog fetches nothing itself: tab clicks, grid clicks and load-more call
 * IRewardDialogAction with the current tabType and timeType. The host answers through onLoadData,
 * onListRefresh and onLoadFinish. The grid is backed by dayEarnList, which showIncomeDialog fills
 * and onDayEarnChanged updates in place.
 */
package com.live.play.xinlian.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.live.play.xinlian.R
import com.live.play.xinlian.adapter.DayEarnAdapter
import com.live.play.xinlian.adapter.InviteRewardAdapter
import com.live.play.xinlian.binding.DialogInviteRewardBinding
import com.live.play.xinlian.bean.DayEarnBean
import com.live.play.xinlian.bean.InviteIncomeInfo
import com.live.play.xinlian.bean.InviteRewardDetailBean
import com.live.play.xinlian.utils.ResourceUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class InviteRewardDialog(context: Context, val action: IRewardDialogAction) :
    BaseDialog(context, R.style.MyDialogStyle) {
    /**
     * Nullable and assigned only in getRootView; every other method reaches views through
     * binding?.let, so calls made before inflation change no views.
     */
    private var binding: DialogInviteRewardBinding? =
        null

    private var tabType = 0
    private var timeType = 0
    private var isRefresh = false
    private var TYPE_INVITE_RECORD = 0
    private val TYPE_INCOME_RECORD = 1
    private val dayEarnAdapter = DayEarnAdapter()
    private val inviteRewardDetailAdapter = InviteRewardAdapter()

    /**
     * 0邀请记录 1收入记录
     */
    private var type = TYPE_INVITE_RECORD

    /**
     * Held so initView can apply the tab texts given to showInviteDialog once the view exists,
     * since setTabText alone does nothing before inflation.
     */
    private var leftTabText = ""
    private var rightTabText = ""

    /**
     * Backing list of the income grid; onDayEarnChanged edits its items and re-submits it to
     * dayEarnAdapter.
     */
    private val dayEarnList = mutableListOf<DayEarnBean>()

    override fun getRootView(): View {
        binding =
            DialogInviteRewardBinding.inflate(layoutInflater)
        return binding!!.root
    }

    fun setTabText(leftText: String, rightText: String) {
        binding?.let {
            it.tabLeftText.text = leftText
            it.tabRightText.text = rightText
        }
    }

    fun showInviteDialog(leftText: String, rightText: String) {
        leftTabText = leftText
        rightTabText = rightText
        type = TYPE_INVITE_RECORD
        show()
    }

    /**
     * Copies the given list into dayEarnList rather than keeping it, so later changes to the
     * caller's list do not reach the grid.
     */
    fun showIncomeDialog(list: List<DayEarnBean>) {
        dayEarnList.clear()
        dayEarnList.addAll(list)
        type = TYPE_INCOME_RECORD
        show()
    }

    fun onDayEarnChanged(info: InviteIncomeInfo) {
        // Incomes are written only when the grid holds exactly four cells, in the order today,
        // last month, current month, total; with any other size the list is re-submitted
        // unchanged. E.g. todayIncome 12.5 shows as ￥12.5.
        if (dayEarnList.size == 4) {
            dayEarnList[0].income = "${"￥"}${info.todayIncome}"
            dayEarnList[1].income = "${"￥"}${info.lastMonthIncome}"
            dayEarnList[2].income = "${"￥"}${info.currMonthIncome}"
            dayEarnList[3].income = "${"￥"}${info.totalIncome}"
        }
        dayEarnAdapter.setList(dayEarnList)
    }

    override fun initViewAndData(bundle: Bundle?) {
        initView()
        initEvent()
        // Loads the first page for tab 0 and period 0 as soon as views and listeners are set up.
        action.refreshList(tabType, timeType)
    }

    private fun initView() {
        binding?.let {
            it.refreshLayout.setEnableRefresh(false)

            // Four columns with scrolling disabled, so the four period cells sit in one fixed row.
            val dayEarnLayoutManager = object : GridLayoutManager(mContext, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            it.dayEarnList.layoutManager = dayEarnLayoutManager
            it.dayEarnList.adapter = dayEarnAdapter
            // initView reads type, so showInviteDialog or showIncomeDialog must set it before the
            // view is built; invite mode hides the grid and shows inviteRecordTextImage, income
            // mode shows the grid filled from dayEarnList.
            if (type == TYPE_INVITE_RECORD) {
                it.dayEarnList.visibility = View.GONE
                it.inviteRecordTextImage.visibility = View.VISIBLE
            } else {
                it.dayEarnList.visibility = View.VISIBLE
                it.inviteRecordTextImage.visibility = View.GONE
                dayEarnAdapter.setList(dayEarnList)
            }
            it.tabLeftText.text = leftTabText
            it.tabRightText.text = rightTabText
            it.inviteRewardDetailList.adapter = inviteRewardDetailAdapter
        }
    }

    private fun initEvent() {
        dayEarnAdapter.setOnItemClickListener { adapter, _, position ->
            if (position == timeType)
                return@setOnItemClickListener
            timeType = position
            val dataList = dayEarnAdapter.data
            // Marks only the clicked cell as selected, then redraws the whole grid and reloads the
            // list for the new period.
            for (i in dataList.indices) {
                (dataList[i] as DayEarnBean).isSelected = position == i
            }
            adapter?.notifyDataSetChanged()
            refreshDialog()
        }
        binding?.let {
            //上拉加载更多
            it.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
                action.loadMoreList(
                    tabType,
                    timeType
                )
            })

            it.tabLeftText.clickNoRepeat {
                onTabSelect(true)
            }
            it.tabRightText.clickNoRepeat {
                onTabSelect(false)
            }
        }
    }

    private fun onTabSelect(isLeft: Boolean) {
        // Ignores a click on the tab already active, so colors and data reload only on a real
        // switch.
        if ((tabType == 0 && isLeft) || (tabType == 1 && !isLeft)) {
            return
        }
        binding?.let {
            if (isLeft) {
                it.inviteTabLayout.setBackgroundResource(R.drawable.bg_invite_left)
                it.tabLeftText.setTextColor(ResourceUtils.getColor(R.color.color_985364))
                it.tabRightText.setTextColor(ResourceUtils.getColor(R.color.color_80985364))
                tabType = 0
            } else {
                it.inviteTabLayout.setBackgroundResource(R.drawable.bg_invite_right)
                it.tabLeftText.setTextColor(ResourceUtils.getColor(R.color.color_80985364))
                it.tabRightText.setTextColor(ResourceUtils.getColor(R.color.color_985364))
                tabType = 1
            }
            refreshDialog()
        }
    }

    /**
     * Re-enables load-more, since an earlier onLoadFinish may have turned it off, then asks the
     * host for the first page of the new selection and calls refreshTab.
     */
    private fun refreshDialog() {
        binding?.let {
            it.refreshLayout?.setEnableLoadMore(true)
        }
        action.refreshList(tabType, timeType)
        action.refreshTab()
    }

    /**
     * Closes the loading indicator, shows the empty view when the list is empty, and replaces the
     * adapter contents with this list.
     */
    fun onListRefresh(list: List<InviteRewardDetailBean>) {
        closeLoadingDialog()
        binding?.let {
            it.emptyLayout.visibleOrGone(list.isEmpty())

            // In income mode tab 0 speaks of income share and tab 1 of recharge share, while
            // timeType 0, 1 and 2 pick today, last week or this week and any other value names no
            // period; in invite mode tab 0 says no friend was invited today, tab 1 that none ever
            // was.
            it.emptyText.text = if (type == TYPE_INCOME_RECORD) {
                if (tabType == 0) {
                    when (timeType) {
                        0 -> "今日还没有获得邀请收入分成"
                        1 -> "上周还没有获得邀请收入分成"
                        2 -> "本周还没有获得邀请收入分成"
                        else -> "还没有获得邀请收入分成"
                    }
                } else {
                    when (timeType) {
                        0 -> "今日还没有获得邀请充值分成"
                        1 -> "上周还没有获得邀请充值分成"
                        2 -> "本周还没有获得邀请充值分成"
                        else -> "还没有获得邀请充值分成"
                    }
                }
            } else {
                if (tabType == 0) "今日还没有邀请过好友~" else "还没有邀请过好友～"
            }
        }

        inviteRewardDetailAdapter.setList(list)
    }

    /**
     * Records whether the coming load is a refresh so onLoadFinish ends the matching indicator.
     */
    fun onLoadData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        showLoadingDialog()
    }

    /**
     * Ends refresh or load-more according to the flag stored by onLoadData, sets load-more from
     * isLast and hides the loading dialog.
     */
    fun onLoadFinish(isLast: Boolean) {
        if (isRefresh) binding?.refreshLayout?.finishRefresh() else binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.setEnableLoadMore(isLast)
        closeLoadingDialog()
    }

    /**
     * Implemented by the host: tabType is 0 or 1 for the left or right tab, timeType the index of
     * the selected grid cell.
     */
    interface IRewardDialogAction {
        fun refreshTab()
        fun refreshList(tabType: Int, timeType: Int)
        fun loadMoreList(tabType: Int, timeType: Int)
    }
}
