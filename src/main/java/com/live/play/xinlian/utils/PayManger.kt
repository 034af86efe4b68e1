/*
 * Starts a pre-order request for a payment type and turns server callbacks into UI actions. pay()
 * sends an ApiRequest tagged with request code 1022 or 1023. The ResultListener callbacks repack
 * each result or error into a Message and post it to MyHandler. handleMessageInfo then routes it
 * by code to a PayWebUtils page or to the stored callback's onFail. weChatPay is a separate path
 * that builds a PayReq from server JSON and sends it through WXAPI. Call cancel() when the owner
 * goes away, so queued messages and the web helper are released.
 */
package com.live.play.xinlian.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class PayManger : ResultListener {
    val context: Context

    var payWebUtils:PayWebUtils? = null
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so a PayManger must
     * be created on a thread that has one.
     */
    var handler:MyHandler? = MyHandler(this)

    private var callDataBack: CommonCallDataBack? = null

    /**
     * Holds PayManger only weakly, so queued messages don't keep it alive; once it is collected,
     * they are dropped.
     */
    class MyHandler(payManger: PayManger) : Handler() {
        private val weakReference: WeakReference<PayManger> = WeakReference(payManger)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val agsdkWebSocketManage: PayManger? = weakReference.get()
            agsdkWebSocketManage?.handleMessageInfo(msg)
        }

    }

    /**
     * Message codes here match those set in pay(), plus 100000 from handleErrorInfo; other codes
     * are ignored. The String casts throw if obj holds anything else.
     */
    fun handleMessageInfo(msg: Message){
        when(msg.what){
            1023 ->{
                showHtmlPayView(msg.obj as String)
            }
            1022 ->{
                // Requires handleResult to have received a non-null String data1; otherwise this
                // cast throws.
                val referUrl = msg.data["data1"] as String
                showHtmlPayViewWX(msg.obj as String,referUrl)
            }
            100000 ->{
                callDataBack?.onFail(msg.obj)
            }
        }
    }

    constructor(context: Context){
        this.context = context
    }

    private fun showHtmlPayView(data:String){
        // Creates one PayWebUtils lazily and reuses it for every later page.
        payWebUtils?:let {
            payWebUtils = PayWebUtils(context)
        }
        payWebUtils?.showHtmlPayView(data)
    }

    private fun showHtmlPayViewWX(data: String, referUrl: String){
        payWebUtils?:let {
            payWebUtils = PayWebUtils(context)
        }
        payWebUtils?.setPayReferer(referUrl)
        payWebUtils?.showHtmlPayViewWX(data)
    }

    /**
     * Type 1 sends chargeType 1 with the device IP and tags the reply 1022 (WeChat web view). Type
     * 2 sends chargeType 2 and tags it 1023. Any other type sends nothing, so the callback is
     * never called.
     */
    fun pay(orderInfo: String, payType: Int, call: CommonCallDataBack) {
        this.callDataBack = call
        val parmars  = HashMap<String,Any>()
        parmars["code"] = orderInfo
        val apiRequest:ApiRequest? = when(payType){
            1 ->{
                parmars["chargeType"] = 1
                val ip = CommTool.getIpAddressString()
                parmars["ip"] = ip
                ApiRequest(this,ApiUrls.preOrderH5Url,1022,payType)
            }
            2 ->{
                parmars["chargeType"] = 2
                ApiRequest(this,ApiUrls.preOrderH5Url,1023,payType)
            }
            else ->{
                null
            }
        }
        apiRequest?.send(parmars, 0, call)
    }

    private var api: IWXAPI? = null
    /**
     * Each field is read with getString, so a missing key throws JSONException and ends in the
     * retry toast. The app id is also stored on WXPayEntryActivity before the request is sent.
     */
    fun weChatPay(jsonData: String, payType: Int) {
        try {
            val jsonObject = JSONObject(jsonData)
            WXPayEntryActivity.APP_ID = jsonObject.getString("appid");
            val request = PayReq()
            request.appId = jsonObject.getString("appid")
            request.partnerId = jsonObject.getString("partnerid")
            request.prepayId = jsonObject.getString("prepayid")
            request.nonceStr = jsonObject.getString("noncestr")
            request.timeStamp = jsonObject.getString("timestamp")
            request.packageValue = jsonObject.getString("package")
            request.sign = jsonObject.getString("sign")

            val ref = ActivityStack.INSTANCE.getTopActivityRef()
            // The WXAPI is created with the topmost activity, which is null when the stack is
            // empty.
            val curActivity: Activity? = ref?.get()


            api = WXAPIFactory.createWXAPI(curActivity,null,true)

            api?.sendReq(request)




        } catch (e: JSONException) {
            ErliaoApplication.getInstance().showToast("服务器数据异常，请重新尝试!")
            e.printStackTrace()
        }


    }

    /**
     * Clears every pending message on the handler and destroys any open pay page.
     */
    fun cancel(){
        handler?.removeCallbacksAndMessages(null)
        payWebUtils?.destroy()
    }




    /**
     * Moves the result onto the handler's thread: what is the request code, obj the payload, arg1
     * identity, arg2 isUpdate; the extras go into the bundle, and extra is not forwarded.
     */
    override fun handleResult(data: Any?, data1: Any?, extra: Any?, dataString: Any?, requestCode: Int, identity: Int, isUpdate: Int, actionType: Int) {
        val msg = Message.obtain()
        msg.what = requestCode
        msg.obj = data
        msg.arg1 = identity
        msg.arg2 = isUpdate
        data1?.let {
            // data1 must be Serializable, or this cast throws.
            msg.data.putSerializable("data1",data1 as Serializable)
        }

        if(actionType!=0){
            // actionType 0 is left out of the bundle.
            msg.data.putSerializable("data_int",actionType as Serializable)
        }


        dataString?.let {
            msg.data.putString("data_string",dataString.toString() )
        }



        handler?.sendMessage(msg)
    }

    override fun handleErrorInfo(data: String?, any: Any?, errCode: Int, requestCode: Int, identity: Int, actionType: Int) {
        val msg = Message.obtain()
        // A fixed code routes every error to onFail; the original request code and errCode go in
        // arg1 and arg2.
        msg.what = 100000
        msg.obj = data
        msg.arg1 = requestCode
        msg.arg2 = errCode
        handler?.sendMessage(msg)
    }

    fun logOutError(data: Any?, data1: Any?, data2: Any?) {
    }

}
