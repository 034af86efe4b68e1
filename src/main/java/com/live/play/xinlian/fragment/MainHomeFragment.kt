/*
 * Builds the home screen's tabbed pager: a discover page is always shown, and a second new-user
 * page is added unless the config switch is 0, with its tab title chosen by the stored gender.
 * initViews binds the layout and fills the page list and the title list in the same order, so tab
 * index i always matches page i. It then attaches both lists to the ViewPager2 and the indicator,
 * links the two through ViewPager2Helper, wires recharge launches and plays an SVGA tip animation.
 * TabAdapter reads the fragment's binding, so it depends on initViews having set it first.
 */
package com.live.play.xinlian.fragment

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.me.RechargeMainActivity
import com.live.play.xinlian.ui.pager.DynamicPagerAdapter
import com.live.play.xinlian.binding.FragmentMainHomeBinding
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.utils.ViewPager2Helper
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.MessageTransitionPagerTitleView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class MainHomeFragment : BaseFragment(), ResultListener {

    private var tabTitleDefault = "推荐"
    private var tabTitleMale = "优质"
    private var tabTitleFemale = "新人"
    private lateinit var binding: FragmentMainHomeBinding

    private var recommendFragment: MaleDiscoverFragment? = null

    private var newUserFragment: NewPeopleFragment? = null
    /**
     * Gender comes from the stored user info and defaults to 1 when absent, so a user with no
     * saved gender is treated as male here.
     */
    private fun isMale(): Boolean {
        return UserInfoSharedPreference.getUserInfoInt(activity, "gender", 1) == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_home
    }

    override fun initViews() {
        // binding has to be set before any TabAdapter click handler runs, because those handlers
        // read fragment.binding and a lateinit property throws if it is read before assignment.
        binding = FragmentMainHomeBinding.bind(rootView)

        //新用户活动是否开启，有的是0  有的为1
        val womanList: ArrayList<Fragment> = ArrayList()
        val dynamicTitleList: ArrayList<String> = ArrayList()
        // A missing config falls back to 1, which turns the second tab on; only an explicit 0
        // hides it.
        val newUserSwitch = SystemConfigManager.getConfig()?.womanNewListSwitch ?: 1
        // Titles and pages are appended in step, so both lists always end up the same size, either
        // 1 or 2.
        dynamicTitleList.add(tabTitleDefault)

        MaleDiscoverFragment().also {
            recommendFragment = it
            womanList.add(it)
        }
        // Example: switch 1 with gender 2 gives the default title plus tabTitleFemale, and two
        // pages.
        if (newUserSwitch != 0) {
            if (isMale()) {
                dynamicTitleList.add(tabTitleMale)
            } else {
                dynamicTitleList.add(tabTitleFemale)
            }
            newUserFragment = NewPeopleFragment().also {
                womanList.add(it)
            }
        }
        val dynamicPageAdapter = DynamicPagerAdapter(this, womanList)
        binding.viewPaper.adapter = dynamicPageAdapter

        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = TabAdapter(dynamicTitleList, this)
        binding.tabMain.navigator = commonNavigator
        ViewPager2Helper.bind(binding.tabMain, binding.viewPaper)
        // Setting the limit to the page count (1 or 2) keeps every page attached, so switching
        // tabs never recreates either page.
        binding.viewPaper.offscreenPageLimit = womanList.size

        binding.svgaTip.clickNoRepeat {
            startActivity(
                Intent(
                    context,
                    RechargeMainActivity::class.java
                ).putExtra(
                    "type", 1
                )
            )
        }
        binding.viewPaper.clickNoRepeat {
            startActivity(
                Intent(
                    context,
                    RechargeMainActivity::class.java
                ).putExtra(
                    "type", 1
                )
            )
        }
        // Decoding runs through a callback; onComplete sets the drawable and starts playback, and
        // Forward fill with clearsAfterStop false leaves the last frame showing after playback
        // ends.
        SVGAParser(context).decodeFromAssets("svga/svga_main_recharge.svga", object : SVGAParser.ParseCallback {
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                val drawable = SVGADrawable(svgaVideoEntity)
                binding.svgaTip.setImageDrawable(drawable)
                binding.svgaTip.fillMode = SVGAImageView.FillMode.Forward
                binding.svgaTip.clearsAfterStop = false // 动画运行完毕后是否需要清除动画的内容
                binding.svgaTip.startAnimation()
            }

            override fun onError() {
            }
        })
        // Male users cannot swipe between pages, so they can only change pages by tapping a tab
        // title.
        if (isMale()) {
            binding.viewPaper.isUserInputEnabled = false
        } else {
            binding.viewPaper.isUserInputEnabled = true
        }
    }

    /**
     * Builds one title view per string in list for the CommonNavigator, and the tab count equals
     * the list size.
     */
    class TabAdapter(
        private val list: List<String>,
        private val fragment: MainHomeFragment
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int = list.size

        override fun getTitleView(
            context: Context, index: Int
        ): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            val simplePagerTitleView = MessageTransitionPagerTitleView(context, index)
            simplePagerTitleView.text = list[index]
            simplePagerTitleView.setNormalStyleId(R.style.TabLayoutTextUnSelected_new)
            simplePagerTitleView.setSelectStyleId(R.style.TabLayoutTextRedSelected_new)

            // Tapping a title moves the pager to the same index, which only works because titles
            // and pages share the same order.
            simplePagerTitleView.clickNoRepeat {
                fragment.binding.viewPaper.currentItem = index
            }
            badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
            // With auto-cancel off, a badge set on this title stays visible after the tab is
            // selected.
            badgePagerTitleView.isAutoCancelBadge = false
            return badgePagerTitleView
        }

        override fun getIndicator(
            context: Context
        ): IPagerIndicator? {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            return null
        }
    }
}
