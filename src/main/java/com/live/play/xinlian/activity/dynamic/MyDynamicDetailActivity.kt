/*
 * Shows a user's dynamics list. The intent's is_self, name and uid extras choose the title, either
 * "我的动态" or the name followed by "的动态". A DynamicRecommendFragment for that uid is placed into
 * frame_layout, and the title bar's left view closes the screen.
 */
package com.live.play.xinlian.activity.dynamic

import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.fragment.DynamicRecommendFragment
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.titlebar.TitleBar

//我的动态
class MyDynamicDetailActivity : BaseActivity() {

    override fun initData() {
        super.initData()
        setContentView(getLayoutId())
        val tranSaction = supportFragmentManager.beginTransaction()
        // Defaults to true, so an intent without this extra is treated as the user's own page.
        val isSelf = intent.getBooleanExtra("is_self", true)
        val name = intent.getStringExtra("name")
        findViewById<TitleBar>(R.id.titleBar)!!.titleView.text =
            if (isSelf) "我的动态" else "${name}的动态"
        // A missing uid becomes 0 before it is passed to the fragment.
        val uid = intent.getLongExtra("uid", 0)
        tranSaction.replace(R.id.frame_layout, DynamicRecommendFragment.newInstance(isSelf, uid))
        tranSaction.commit()

        findViewById<TitleBar>(R.id.titleBar)!!.leftView.clickNoRepeat { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_dynamic_detail
    }
}
