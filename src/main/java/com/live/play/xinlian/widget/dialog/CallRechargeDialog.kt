/*
 * Shows recharge packages in a three-column grid and starts a payment for the selected package
 * through an Alipay H5 page, a WeChat H5 page, or a WeChat mini program. Each time the dialog
 * starts, it requests the package catalog. Network callbacks pack each reply into a Message keyed
 * by its request code and post it through MyHandler, which hands it to handleMessageInfo. That
 * method refills the list, restores the selection, stores the jewel count, or opens a pay page.
 * The pay buttons do nothing until a package is selected, so they only work once the catalog has
 * loaded with at least one entry.
 */
package com.live.play.xinlian.widget.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.adapter.RechargeAdapter
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.binding.CallRechargeDialogBinding
import com.live.play.xinlian.bean.BaseRechargeInfo
import com.live.play.xinlian.bean.RechargeInfo
import com.live.play.xinlian.bean.UserDetailInfo
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.utils.CommTool
import com.live.play.xinlian.utils.InstallUtil
import com.live.play.xinlian.utils.PayWebUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Serves as its own ResultListener, so every ApiRequest it sends reports back to handleResult or
 * handleErrorInfo.
 */
class CallRechargeDialog(context: BaseActivity) : BaseDialog(context, R.style.MyDialogStyle),
    ResultListener {

    private val TAG = "CallRechargeDialog"
    private val binding by lazy {
        CallRechargeDialogBinding.inflate(layoutInflater)
    }

    /**
     * The adapter receives this list in the 1021 branch, and the click flags set on its items
     * drive the selected look in the grid.
     */
    private val rechargeInfoList_normal = mutableListOf<RechargeInfo>()
    private var currentRecharge: RechargeInfo? = null
    /**
     * Starts at 1, so the second package is preselected on first load. With three packages index 1
     * is used; with one package it resets to 0.
     */
    private var curPosition = 1
    private val rechargeAdapter = RechargeAdapter()
    private val handler = MyHandler(this)

    private var payWebUtils: PayWebUtils? = null
    /**
     * The order methods check this flag, and the 1022, 1023 and error branches clear it.
     */
    private var loading = false
    private val context: BaseActivity
    private var payReferer: String? = null


    override fun initViewAndData(savedInstanceState: Bundle?) {
        // Marks exactly one item as clicked. For example, tapping position 2 of 4 leaves the flags
        // false, false, true, false.
        rechargeAdapter.setOnItemClickListener { adapter, _, position ->
            this.curPosition = position
            this.currentRecharge = rechargeInfoList_normal[position]
            val size = rechargeInfoList_normal.size
            if (size > 0) for (i in 0 until size) rechargeInfoList_normal[i].click =
                i == position
            adapter.notifyDataSetChanged()
        }

        binding.rv.adapter = rechargeAdapter
        val layoutManager = GridLayoutManager(mContext, 3)
        binding.rv.layoutManager = layoutManager

        // Sends the order request and then dismisses at once. The reply still arrives later
        // through the handler.
        binding.aliPay.clickNoRepeat {
            if (currentRecharge == null) return@clickNoRepeat
            if (!InstallUtil.checkIsInstallAliPay(context)) {
                ErliaoApplication.getInstance().showToast("请先安装支付宝")
                return@clickNoRepeat
            }
            getAliPayOrder()
            dismiss()
        }

        binding.wechatPay.clickNoRepeat {
            if (currentRecharge == null) return@clickNoRepeat

            if (!InstallUtil.isWeixinAvilible(context)) {
                ErliaoApplication.getInstance().showToast("请先安装微信")
                return@clickNoRepeat
            }

            /**
             * 支付跳转到小程序中
             */
            if (isLLPay) {
                jumpSmallApp()
                Log.i(TAG, "PayMethod_LLPay---")
            } else {
                getWxPayOrder()
                Log.i(TAG, "PayMethod_WechatPay---")
            }
            dismiss()
        }

        binding.titleLayout.leftView.clickNoRepeat {
            dismiss()
        }

    }

    private fun jumpSmallApp() {
        // Appending "" turns the stored uid into a String.
        val uid: String =
            UserInfoSharedPreference.getUserDetailInfo(context).getUser().getUid().toString() + ""
        // A null package would give the text "null" here, but the button handler returns early
        // when currentRecharge is null.
        val code: String = currentRecharge?.code.toString()

        val appId = "YOUR_WECHAT_APP_ID" // 填应用AppId
        val api = WXAPIFactory.createWXAPI(context, appId)

        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        // The uid and package code are passed to the mini program page as query parameters.
        req.path =
            "/pages/pay/pay?uid=$uid&code=$code&osType=2&channel=XL_OPPO" // 拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版:0，测试版:1，体验版:2
        api.sendReq(req)
    }

    /**
     * True only when a config exists and its wxPayMethod is 1. A missing config falls back to the
     * H5 order.
     */
    private val isLLPay: Boolean
        get() {
            if (SystemConfigManager.getConfig() != null) {
                val wxPayMethod: Int = SystemConfigManager.getConfig().wxPayMethod
                Log.i(TAG, "wxPayMethod: $wxPayMethod")
                return wxPayMethod == 1
            }
            return false
        }


    /**
     * The reply comes back with request code 1021 and is handled by the catalog branch of
     * handleMessageInfo.
     */
    private fun getRechargeList() {
        val request = ApiRequest(this, ApiUrls.chargeCatalogUrl, 1021)
        val obj: MutableMap<String, Any> = HashMap()
        obj["isQuickPay"] = 1
        request.send(obj, 0, null)
    }


    /**
     * The reply, with code 1010, updates the stored jewel count when it carries a user.
     */
    fun refreshJewel() {
        val request = ApiRequest(this, ApiUrls.selfUrl, 1010)
        val obj: MutableMap<String, Any> = HashMap()
        obj["tid"] = context.getUserId2()
        request.send(obj, 0, null)
    }

    fun handleMessageInfo(msg: Message) {
        // Drops every reply once the activity is finishing, so no toast or pay page appears on a
        // closing screen.
        if (context.isFinishing) return
        when (msg.what) {
            // 刷新钻石
            1010 -> {
                if (msg.obj is UserDetailInfo) {
                    val detailInfo: UserDetailInfo = msg.obj as UserDetailInfo
                    if (detailInfo.getUser() != null)
                        UserInfoSharedPreference.saveUserInfoInt(
                            context,
                            "jewel",
                            detailInfo.getUser().jewel
                        )
                }
            }

            // 充值列表
            1021 -> {
                // Assumes that a 1021 reply always carries a BaseRechargeInfo as its object.
                val rechargeInfo = msg.obj as BaseRechargeInfo

                rechargeInfoList_normal.clear()
                rechargeInfoList_normal.addAll(rechargeInfo.catalogs)
                rechargeAdapter.setList(rechargeInfoList_normal)

                if (rechargeInfoList_normal.size > 0) {
                    // Keeps the previous choice if it is still in range. A stored position of 4
                    // with a new list of 3 falls back to 0.
                    if (curPosition >= rechargeInfoList_normal.size) curPosition = 0
                    currentRecharge = rechargeInfoList_normal[curPosition]
                    rechargeInfoList_normal[curPosition].click = true
                } else {
                    currentRecharge = null
                }
                rechargeAdapter.notifyDataSetChanged()
                // The jewel value comes from msg.arg1, which handleResult fills from identity.
                UserInfoSharedPreference.saveUserInfoInt(
                    context,
                    "jewel",
                    msg.arg1
                )
            }

            // 微信H5支付
            1022 -> {
                loading = false
                context.dismissLoading()
                // The referer comes from the "data1" bundle entry written by handleResult. It must
                // be stored before showHtmlPayViewWX, which passes it to PayWebUtils.
                payReferer = msg.data["data1"] as String?
                showHtmlPayViewWX(msg.obj as String)
            }

            // 支付宝H5支付
            1023 -> {
                loading = false
                context.dismissLoading()
                showHtmlPayView(msg.obj as String)
            }

            // 请求出错
            100000 -> {
                // All failures arrive here with the failed request code in arg1 and the error code
                // in arg2. Only the text is shown.
                loading = false
                context.dismissLoading()
                ErliaoApplication.getInstance().showToast(msg.obj as String)
            }
        }
    }

    fun logOutError(arg1: Any?, arg2: Any?, statusCode: Any?) {}

    /**
     * One PayWebUtils is created lazily and reused for both pay kinds until destroy.
     */
    private fun showHtmlPayView(url: String) {
        if (payWebUtils == null) {
            payWebUtils = PayWebUtils(context)
        }
        payWebUtils!!.showHtmlPayView(url)
    }

    private fun showHtmlPayViewWX(url: String) {
        if (payWebUtils == null) {
            payWebUtils = PayWebUtils(context)
        }
        payWebUtils!!.setPayReferer(payReferer)
        payWebUtils!!.showHtmlPayViewWX(url)
    }


    /**
     * The WeChat H5 order uses chargeType 1 and sends the device IP. Its reply is code 1022.
     */
    private fun getWxPayOrder() {
        if (loading) return
        val request = ApiRequest(this, ApiUrls.preOrderH5Url, 1022)
        val obj: MutableMap<String, Any> = HashMap()
        obj["code"] = currentRecharge!!.code
        obj["osType"] = 2
        obj["chargeType"] = 1
        val ip = CommTool.getIpAddressString()
        obj["ip"] = ip
        request.send(obj, 0, null)
    }

    /**
     * The Alipay order uses chargeType 2 and sends no IP. Its reply is code 1023.
     */
    private fun getAliPayOrder() {
        if (loading) return
        val request = ApiRequest(this, ApiUrls.preOrderH5Url, 1023)
        val obj: MutableMap<String, Any> = HashMap()
        obj["code"] = currentRecharge!!.code
        obj["osType"] = 2
        obj["chargeType"] = 2
        request.send(obj, 0, null)
    }


    fun showRechargeDialogList() {
        show()
    }

    /**
     * Fetches the catalog again on every start, so reopening the dialog refreshes the prices.
     */
    override fun onStart() {
        super.onStart()
        getRechargeList()
    }

    /**
     * Frees the pay web view and ignores any exception. Callers must invoke this themselves,
     * because dismiss does not.
     */
    fun destroy() {
        try {
            if (payWebUtils != null) payWebUtils!!.destroy()
        } catch (e: Exception) {
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog. The weak
     * reference lets queued messages be dropped if the dialog has been collected.
     */
    class MyHandler(callRechargeDialog: CallRechargeDialog) : Handler() {
        private val callRechargeDialogWeakReference: WeakReference<CallRechargeDialog>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val callRechargeDialog = callRechargeDialogWeakReference.get()
            callRechargeDialog?.handleMessageInfo(msg)
        }

        init {
            callRechargeDialogWeakReference = WeakReference(callRechargeDialog)
        }
    }

    init {
        this.context = context
    }

    override fun handleResult(
        arg1: Any?,
        arg22: Any?,
        extra: Any?,
        arg4: Any?,
        requestCode: Int,
        identity: Int,
        isUpdate: Int,
        actionType: Int
    ) {
        // Maps the callback onto a Message: requestCode becomes what, arg1 becomes obj, identity
        // becomes arg1 and isUpdate becomes arg2.
        val msg = Message.obtain()
        msg.what = requestCode
        msg.obj = arg1
        msg.arg1 = identity
        msg.arg2 = isUpdate
        // arg22 must be Serializable, or the cast throws.
        if (arg22 != null) msg.data.putSerializable(
            "data1",
            arg22 as Serializable?
        )
        // actionType is stored only when it is nonzero, so readers see a missing "data_int" entry
        // for 0.
        if (actionType != 0) msg.data.putSerializable(
            "data_int",
            Integer.valueOf(
                actionType
            ) as Serializable?
        )
        if (arg4 != null) msg.data.putString("data_string", arg4.toString())
        handler.sendMessage(msg)
    }

    override fun handleErrorInfo(
        result: String?,
        extra: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        val msg = Message.obtain()
        // Every error shares the single code 100000, whatever request failed.
        msg.what = 100000
        msg.obj = result
        msg.arg1 = requestCode
        msg.arg2 = errCode
        handler.sendMessage(msg)
    }

    override fun getRootView(): View? {
        // Accessing binding here triggers the lazy inflation from layoutInflater.
        return binding.root
    }
}
