/*
 * Shows whether the user has finished real-name verification and bound an Alipay account and a
 * bank card, using a BaseWithdrawInfo passed in through the intent. onResume draws the three rows
 * from the withdrawInfo field, and tapping a row opens the matching verification or binding page.
 * When a WithdrawPlaceholder event arrives over EventBus, the activity requests fresh info under
 * request code 2092, and the reply replaces withdrawInfo and redraws the rows. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.live.play.xinlian.account.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.activity.me.AuthXLActivity
import com.live.play.xinlian.bean.BaseWithdrawInfo
import com.live.play.xinlian.binding.ActivityAccountBinding
import com.live.play.xinlian.call.handler.ChatActionHandler
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.withdraw.result.WithdrawPlaceholder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountActivity : BaseActivity() {
    private lateinit var binding: ActivityAccountBinding
    private var withdrawInfo: BaseWithdrawInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initHandler()

        val info = intent.getSerializableExtra("KEY_WITHDRAW_INFO")
        // A missing extra leaves this null, and the first onResume then closes the screen.
        this.withdrawInfo = info as BaseWithdrawInfo?

        binding.clRealName.setOnClickListener(this::onClick)
        binding.clAliPay.setOnClickListener(this::onClick)
        binding.clBankCard.setOnClickListener(this::onClick)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Redraws every time the screen returns to the front, from whatever withdrawInfo holds at
        // that moment.
        initDefault()
    }

    private fun initDefault() {
        if (this.withdrawInfo == null) {
            finish()
        } else {
            val realInfo = withdrawInfo!!
            // A null or blank certificationId shows the not-verified text; any other value shows
            // the verified text.
            binding.goAuth.text =
                if (realInfo.certificationId.isNullOrBlank()) getString(R.string.text_un_auth) else getString(
                    R.string.text_auth_done
                )
            // The Alipay and bank rows show the stored value itself when one is present, otherwise
            // the not-bound text.
            binding.textAliPay.text = if (realInfo.alipay.isNullOrBlank()) getString(R.string.text_un_bind) else realInfo.alipay
            binding.goBindBankCard.text = if (realInfo.bank.isNullOrBlank()) getString(R.string.text_un_bind) else realInfo.bank
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun requestWithdrawInfo() {
        // Request code 2092 is the value onMessageReceived matches to read the reply as a
        // BaseWithdrawInfo.
        val listener = ApiRequest(this, ApiUrls.withdrawBaseInfoUrl, 2092)
        val params: Map<String, String> = HashMap()
        listener.send(params, 0, null)
        showDefaultLoading()
    }

    fun onClick(view: View) {
        if (view === binding.clRealName) {
            // Only open the verification page while not yet verified
            if (withdrawInfo?.certificationId.isNullOrBlank()) {
                ChatActionHandler.getNoopHandler().openPage(AuthXLActivity::class.java)
            }
        } else if (view === binding.clAliPay) {
            ChatActionHandler.getNoopHandler().openPage(BindAliPayActivity::class.java)
        } else if (view === binding.clBankCard) {
            ChatActionHandler.getNoopHandler().openPage(BindBandCardActivity::class.java)
        }
    }

    override fun onMessageReceived(msg: Message) {
        super.onMessageReceived(msg)
        dismissLoading()
        val what = msg.what
        // Every message ends the loading indicator, but a 2092 reply without an object keeps the
        // old info and leaves the screen unchanged.
        if (what == 2092 && msg.obj != null) {
            this.withdrawInfo = msg.obj as BaseWithdrawInfo
            initDefault()
        }
    }

    override fun handleErrorInfo(
        infoResult: String?,
        obj: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(infoResult, obj, errCode, requestCode, identity, actionType)
        dismissLoading()
        // On failure withdrawInfo keeps its previous value, so the rows stay as they were.
        this.setAppTag(infoResult)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWithdrawEvent(event: WithdrawPlaceholder) {
        requestWithdrawInfo()
    }

    companion object
}
