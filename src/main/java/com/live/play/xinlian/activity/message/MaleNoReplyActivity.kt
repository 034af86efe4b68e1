/*
 * Shows unreplied conversations by placing a Rong IM ConversationListFragment in the layout
 * container under a title bar whose more button opens a delete-all dialog. initData builds the
 * view and then creates the fragment, which the dialog callback reaches through the stored field.
 * isResumed follows onResume and onPause, and each resume posts an EventBus event.
 */
package com.live.play.xinlian.activity.message

import android.content.Context
import android.content.Intent
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.binding.MaleNoReplyBinding
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.dialog.MaleNoReplyOperateDialog
import io.rong.imkit.conversationlist.ConversationListFragment
import org.greenrobot.eventbus.EventBus

class MaleNoReplyActivity : BaseActivity() {
    private lateinit var binding: MaleNoReplyBinding
    /**
     * Stays null until initDefault runs, so the delete callback uses a safe call and does nothing
     * before then.
     */
    private var conversationListFragment: ConversationListFragment? = null
    override fun initData() {
        super.initData()
        binding = MaleNoReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleLayout.apply {
            titleTv.text = "未回复消息"
            leftImg.setOnClickListener { finish() }
            rightImg.visibility = View.VISIBLE
            rightImg.setImageResource(R.drawable.btn_more_black_normal)
            // clickNoRepeat guards against repeated taps, and each accepted tap builds a new
            // dialog with its own listener.
            rightImg.clickNoRepeat {
                val maleNoReplyOperateDialog = MaleNoReplyOperateDialog(this@MaleNoReplyActivity)
                maleNoReplyOperateDialog.setDeleteListener(object :
                    MaleNoReplyOperateDialog.OperateListener {
                    override fun onDeleteAll() {
                        conversationListFragment?.removeNoReplyConversations()
                    }
                })
                maleNoReplyOperateDialog.show()
            }
        }

        // Called after setContentView so that R.id.layout_container exists when the fragment
        // replaces into it.
        initDefault()
    }

    override fun onResume() {
        super.onResume()
        // Cleared in onPause; @JvmField lets Java callers read it as a static field.
        Companion.isResumed = true
        // Posted on every resume, including returns from other screens, not just the first start.
        EventBus.getDefault().post(MessageEvent().apply {
            messageEventCode = 95
        })
    }

    override fun onPause() {
        super.onPause()
        Companion.isResumed = false
    }

    companion object {
        // True while this screen is in the foreground
        @JvmField
        var isResumed = false


        @JvmStatic
        fun start(context: Context?) {
            // A null context returns without starting anything.
            if (context == null) return
            val intent = Intent(context, MaleNoReplyActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun initDefault() {
        conversationListFragment = ConversationListFragment.newInstance(2)
        // commit schedules the transaction, so the fragment may not be attached yet when initData
        // returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, conversationListFragment!!).commit()
    }
}
