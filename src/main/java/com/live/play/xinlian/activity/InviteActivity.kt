/*
 * Shows an invite screen with the user's invite code, earned amounts and a list of invite records,
 * all filled from one request whose reply arrives as a message. initData inflates the binding and
 * sets up the list and fonts. The binding must exist before initListeners runs, because that
 * method wires clicks on binding views and then sends the request. The reply branch for what-code
 * 2202 fills the views and caches the two earned values, which control the title bar's right
 * button. Three action dialogs are created on first tap, reused afterwards and cancelled in
 * onDestroy.
 */
package com.live.play.xinlian.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.adapter.InviteRecordAdapter
import com.live.play.xinlian.binding.ActivityInviteBinding
import com.live.play.xinlian.bean.InviteEarnMoneyInfo
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.InviteHandler
import com.live.play.xinlian.utils.ClipboardUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.AutoScrollGridLayoutManager
import com.live.play.xinlian.widget.dialog.InviteIncomeActionDialog
import com.live.play.xinlian.widget.dialog.InviteRecordActionDialog
import com.live.play.xinlian.widget.dialog.InviteRuleDialog
import com.live.play.xinlian.widget.dialog.ShareActionDialog
import com.live.play.xinlian.widget.dialog.ShareCodeDialog
import com.live.play.xinlian.widget.titlebar.OnTitleBarListener

class InviteActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context means nothing is started.
            context?.apply {
                startActivity(Intent(this, InviteActivity::class.java))
            }
        }
    }

    private val adapter = InviteRecordAdapter()

    private lateinit var binding: ActivityInviteBinding
    /**
     * Both stay 0 until the 2202 reply arrives. While both are 0, the title bar's right button
     * does nothing.
     */
    private var chatEarned = 0
    private var serveEarned = 0
    private var shareDialog: ShareActionDialog? = null
    private var recordDialog: InviteRecordActionDialog? = null
    private var incomeDialog: InviteIncomeActionDialog? = null

    override fun initData() {
        super.initData()
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        binding.recyclerView.layoutManager =
            AutoScrollGridLayoutManager(this, 2).apply {
                setMillisecondsPerInch(15000f)
            }
        binding.recyclerView.adapter = adapter
        val typeface = Typeface.createFromAsset(
            assets, "fonts/DIN_Alternate_Bold.ttf"
        )
        binding.tvServeEarned.typeface = typeface
        binding.tvChatEarned.typeface = typeface
    }

    override fun initListeners() {
        super.initListeners()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
                // The rule dialog opens only after at least one earned value is nonzero. For
                // example, a reply with chatrEwaed 5 and serveEwaed 0 enables it.
                if (chatEarned != 0 || serveEarned != 0) {
                    InviteRuleDialog(
                        this@InviteActivity,
                        chatEarned.toString(),
                        serveEarned.toString()
                    ).show()
                }
            }
        })

        //活动规则
        binding.ivActivityRule.clickNoRepeat {
            val intent =
                Intent(mContext, GeneralWebViewActivity::class.java)
            intent.putExtra(
                "url",
                "https://static.example/invite/invite_rule_xl.png"
            )
            intent.putExtra("name", "活动规则")
            mContext.startActivity(intent)
        }

        //奖励记录
        binding.ivRewardRecord.clickNoRepeat {
            // Created once and kept in a field, so later taps call dispose on the same instance.
            if (incomeDialog == null) {
                incomeDialog = InviteIncomeActionDialog(this)
            }
            incomeDialog!!.dispose()
        }

        //邀请记录
        binding.tvInviteRecord.clickNoRepeat {
            if (recordDialog == null) {
                recordDialog = InviteRecordActionDialog(this)
            }
            recordDialog!!.dispose()
        }

        binding.clInviteCode.clickNoRepeat {
            val inviteCode = binding.tvInviteCode.text.toString()
            // Before the reply fills tvInviteCode the text is empty, so a tap copies nothing and
            // shows no message.
            if (TextUtils.isEmpty(inviteCode)) {
                return@clickNoRepeat
            }
            ClipboardUtils.copy("code", inviteCode)
            setAppTag("已将邀请码复制到剪贴板")
        }

        binding.ivInvite.clickNoRepeat {
            if (shareDialog == null) {
                shareDialog = ShareActionDialog(this)
            }
            shareDialog!!.dispose()
        }

        binding.ivInviLink.clickNoRepeat {
            // Shares the shareDialog field with ivInvite, so both buttons lazily create and reuse
            // one instance.
            if (shareDialog == null) {
                shareDialog = ShareActionDialog(this)
            }
            shareDialog!!.dispose()
        }

        binding.ivInviQr.clickNoRepeat {
            // A new dialog is built on each tap and never stored, so onDestroy does not cancel it.
            ShareCodeDialog(this).show()
        }
        initAll()
        initDefault()
    }

    override fun onMessageReceived(msg: Message?) {
        super.onMessageReceived(msg)
        // Only 2202 is handled, the tag given to InviteHandler in initDefault. Any other
        // what-code, or a null msg, falls through.
        when (msg?.what) {
            2202 -> {
                dismissLoading()
                val `object` = msg.obj
                // The loading indicator is dismissed even when obj is not an InviteEarnMoneyInfo,
                // and in that case no view is updated.
                if (`object` is InviteEarnMoneyInfo) {
                    val records = `object`.records
                    adapter.setData(records)
                    // When the adapter reports Integer.MAX_VALUE items, a smooth scroll toward the
                    // last position is started.
                    if (adapter.itemCount == Integer.MAX_VALUE) {
                        binding.recyclerView.smoothScrollToPosition(Integer.MAX_VALUE - 1)
                    }
                    binding.tvInviteCode.text = `object`.inviteCode.toString()
                    binding.tvTotalAmount.text = `object`.totalAmount.toString()
                    // Cached here so that onRightClick can pass them to InviteRuleDialog.
                    chatEarned = `object`.chatrEwaed
                    serveEarned = `object`.serveEwaed
                    binding.tvChatEarned.text = `object`.chatrEwaed.toString()
                    binding.tvServeEarned.text = `object`.serveEwaed.toString()
                }
            }
        }
    }

    private fun initDefault() {
        // The request is sent with an empty parameter map, and its reply comes back to
        // onMessageReceived tagged 2202.
        val handler = InviteHandler(this, ApiUrls.earnMoneyInfoUrl, 2202)
        handler.send(HashMap<String, Any>())
        // Shown after sending and dismissed in the 2202 branch.
        showDefaultLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe calls are used because each dialog exists only if its button was tapped.
        shareDialog?.onCancel()
        recordDialog?.onCancel()
        incomeDialog?.onCancel()
    }
}
