/*
 * Opens the customer-service entry, either as an in-app web page or as the Unicorn SDK service
 * screen. The public overloads add defaults and end in the three-argument startH5, which picks a
 * route from a ForbidInfo when one is given, otherwise from the system config. Jump type 0 means
 * the web page at the waiter URL, and only if InstallUtil reports WeChat available. Any other
 * type, or a missing config, goes to open(), which may register user info with the SDK before
 * showing the screen.
 */
package com.live.play.xinlian.utils

import android.app.Activity
import android.content.Context
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.activity.WebActivity
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.ForbidInfo
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo

object OpenH5Util {
        /**
     * 打开客服资源
     */
    fun startH5(context: Context){
        // Defaults to not muted and no ForbidInfo, so the system config decides the route.
        startH5(context,false)
    }

    /**
     * 打开客服资源
     */
    fun startH5(context: Context, isMute: Boolean){
        startH5(context,isMute,null)
    }

    /**
     * A non-null enventBean replaces the system config, and its own jumpH5Type and waiterUrl
     * decide the route; its non-web route always passes isMute = true, so the user-info step in
     * open() is skipped.
     */
    fun startH5(context: Context, isMute: Boolean, enventBean: ForbidInfo?){
        if(enventBean == null){
                // A null config skips the web page check and opens the SDK screen, with the
                // caller's isMute.
                if (SystemConfigManager.getConfig() != null) {
                    if(SystemConfigManager.getConfig().jumpH5Type == 0){
                        val url: String = SystemConfigManager.getConfig().waiterUrl
                        // An empty waiter URL returns with no toast and no fallback to the SDK
                        // screen.
                        if (url.isEmpty()) {
                            return
                        }
                        if(InstallUtil.isWeixinAvilible(context)){
                            WebActivity.start(context, url, "在线客服")
                        } else {
                            ErliaoApplication.getInstance().showToast("请先安装微信")
                        }
                    }else{
                        open(context, isMute)
                    }
                } else {
                    open(context, isMute)
                }
        }else{
            if(enventBean!!.jumpH5Type == 0){
                if(InstallUtil.isWeixinAvilible(context)){
                    WebActivity.start(context, enventBean.waiterUrl, "在线客服")
                } else {
                    ErliaoApplication.getInstance().showToast("请先安装微信")
                }
            }else{
                open(context, true)
            }
        }

    }

    /**
     * Muted calls open the service screen at once with a null source. Otherwise user info is sent
     * first and the screen opens only in onSuccess. Synchronous exceptions are caught and printed;
     * asynchronous failures come back through the callback.
     */
    private fun open(context: Context?, isMute: Boolean) {
        try {
            if (isMute) {
                val source = ConsultSource("","示例社交应用","")
                source.groupTmpId = 1094245
                Unicorn.openServiceActivity(context,"示例社交应用",null)

            } else {
                val userBean = YSFUserInfo()
                // Kept when no stored user detail exists.
                var name = "用户从被封禁的地方过来的"
                if(UserInfoSharedPreference.getUserDetailInfo(
                        ErliaoApplication.getInstance()) != null){
                    name = UserInfoSharedPreference.getUserDetailInfo(
                        ErliaoApplication.getInstance()).user.name
                }
                // Uid 0 is sent when there is no session instance.
                val  defaultUid  = if(UserSession.getInstance()!=null) UserSession.getInstance().loadUid() else 0L
                userBean.authToken = ""
                userBean.userId = defaultUid.toString()
                // Joins two GsonTools-serialized YSFUserBean entries into a bracketed,
                // comma-separated array string: index 1 carries the uid and index 0 the name.
                userBean.data  = "[" + GsonTools.toJson(YSFUserBean(1, "UID", "示例社交应用用户id", defaultUid)) + "," +  GsonTools.toJson(YSFUserBean(0, "name", "用户名称", name)) + "]"

                Unicorn.setUserInfo(userBean,object : RequestCallback<Void?>{
                    override fun onSuccess(result: Void?) {
                        val source = ConsultSource("","示例社交应用","")
                        source.groupTmpId = 1094245


                        Unicorn.openServiceActivity(context,"示例社交应用",source)
                    }

                    override fun onFailed(code: Int) {
                      // Code 702 posts a re-login toast to the top activity's UI thread, and shows
                      // nothing when no activity is on the stack; any other code toasts the raw
                      // number.
                      if(code ==702){
                          val ref = ActivityStack.INSTANCE.getTopActivityRef()
                          val curActivity: Activity?= ref?.get()
                          curActivity?.runOnUiThread(Runnable { ToastUtils.show("当前登录异常，请重新登录") })
                      }else{
                          ToastUtils.show("$code")
                      }
                    }

                    // Exceptions reported here produce no message to the user.
                    override fun onException(throwable: Throwable) {

                    }

                })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Lets Java call OpenH5Util.logoutQiYuSdk() statically, without going through INSTANCE.
     */
    @JvmStatic
    fun logoutQiYuSdk(){

        Unicorn.logout()

    }

    /**
     * value is Any so one shape can carry the Long uid and the String name.
     */
    data class YSFUserBean(val index:Int, val key: String, val label: String, val value: Any)

}
