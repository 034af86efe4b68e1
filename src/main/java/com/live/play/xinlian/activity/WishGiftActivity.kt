/*
 * Loads a reward list for the id passed in as "tid", shows it in a three-column grid with a
 * remaining-draws line and a rules text, and lets the user trigger a draw. Both requests go
 * through WishHandler with this activity as the ResultListener, and replies come back in
 * onMessageReceived, routed by the request code each handler was built with. The list reply stores
 * wishRewardId, which the next draw request sends back. The draw reply carries an item id that is
 * matched against the adapter's list to fill and show the dialog. When the dialog reports success,
 * the list is requested again.
 */
package com.live.play.xinlian.activity

import android.app.ActivityManager
import android.content.Context
import android.os.Message
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.common.toast.ToastUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.activity.call.CallMainActivity
import com.live.play.xinlian.activity.voice.VoiceMainActivity
import com.live.play.xinlian.adapter.WishRewardAdapter
import com.live.play.xinlian.app.AppConfig
import com.live.play.xinlian.binding.WishGiftBinding
import com.live.play.xinlian.bean.WishRewardAllBean
import com.live.play.xinlian.bean.WishRewardBean
import com.live.play.xinlian.call.handler.ActivityStack
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.ResultListener
import com.live.play.xinlian.http.handler.WishHandler
import com.live.play.xinlian.im.listener.CommonCallBack
import com.live.play.xinlian.utils.GlideUtil
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.dialog.WishReWardDialog
import io.rong.imkit.picture.tools.ScreenUtils

class WishGiftActivity : BaseActivity(), ResultListener {

    /**
     * Created in initData just after the first list request is sent, so a reply handler must
     * tolerate it being null.
     */
    private var wishRewardDialog: WishReWardDialog?=null
    private val rewardAdapter by lazy {
        WishRewardAdapter()
    }

    /**
     * Holds an empty string until the first list reply arrives, so a draw clicked before that
     * sends the empty value.
     */
    private var wishRewardId:Any = ""

    private lateinit var dataBinDing:WishGiftBinding

    private var tid = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_wish_gift
    }

    override fun initData() {
        super.initData()
        dataBinDing = WishGiftBinding.inflate(layoutInflater)
        setContentView(dataBinDing.root)
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null, so tid is never null.
        tid = "${intent.getStringExtra("tid")}"
        initHandler()
        requestWishData()
        wishRewardDialog = WishReWardDialog(this)
        GlideUtil.loadLocalImg(AppConfig.localPng0,dataBinDing.backgroundImage)
        GlideUtil.loadLocalImg(AppConfig.localPng1,dataBinDing.awardImage)
        GlideUtil.loadLocalImg(AppConfig.localPng2,dataBinDing.ivRightNowRaffle)
        GlideUtil.loadLocalImg(AppConfig.localPng3,dataBinDing.ruleImage)
        dataBinDing.ivRightNowRaffle.clickNoRepeat {
            requestWishReward()
        }
        dataBinDing.titleBar.leftView.clickNoRepeat {
            exitToPreviousPage()
        }
        dataBinDing.recyclerView.layoutManager = GridLayoutManager(this,3)
        dataBinDing.recyclerView.adapter = rewardAdapter
        // The cast assumes the RecyclerView's parent is a ConstraintLayout; 70dp is converted to
        // pixels for the current screen density.
        val layoutParams = dataBinDing.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtils.dip2px(this,70f)
        // Success refreshes the list and draw count; failure is ignored.
        wishRewardDialog?.listener = (object :CommonCallBack{
            override fun onSuccess() {
                requestWishData()
            }

            override fun onFail() {
            }

        })
    }


    /**
     * On API 23 and above, scans this app's tasks, and the first task whose top activity is the
     * voice or video room relaunches that room and finishes this screen. Otherwise it finishes the
     * first live room activity held in ActivityStack, then finishes itself.
     */
    private fun exitToPreviousPage() {
        // 检查任务栈
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTasks = activityManager.appTasks

            for (task in appTasks) {
                val taskInfo = task.taskInfo
                // 检查语音厅页面
                if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity!!.className == VoiceMainActivity::class.java.name) {
                    VoiceMainActivity.launch(this, null)
                    finish()
                    Log.e("TAG", "onViewClicked: 返回语音页面")
                    return
                }
                // 检查视频房页面
                else if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity!!.className == CallMainActivity::class.java.name) {
                    CallMainActivity.start3(this, null)
                    finish()
                    Log.e("TAG", "onViewClicked: 返回视频页面")
                    return
                }
            }
        }
        // Reached when no task top matched or below API 23; the breaks mean at most one room
        // activity is finished here.
        val activityRefs = ActivityStack.INSTANCE.getActivityRefs()
        for (activityRef in activityRefs) {
            val activity = activityRef.get()
            if (activity != null) {
                if (activity is CallMainActivity) {
                    activity.finish()
                    break
                } else if (activity is VoiceMainActivity) {
                    activity.finish()
                    break
                }
            }
        }
        finish()
    }

    override fun handleErrorInfo(
        msg: String?,
        data: Any?,
        errCode: Int,
        requestCode: Int,
        identity: Int,
        actionType: Int
    ) {
        super.handleErrorInfo(msg, data, errCode, requestCode, identity, actionType)
        // runOnUiThread makes the toast run on the main thread, whichever thread delivered the
        // error.
        runOnUiThread { ToastUtil.show(msg) }
    }

    private fun requestWishReward(){
        // The request code given here is the message.what that onMessageReceived matches to route
        // this reply.
        val wishHandler = WishHandler(this,ApiUrls.finishWishRewardsUrl,900020)
        val requestData = HashMap<String, Any>()
        requestData["wishRewardId"] = wishRewardId
        wishHandler.send(requestData)
    }

    /**
     * Called on create and again after each successful dialog, so the adapter and texts are
     * rebuilt from scratch each time.
     */
    private fun requestWishData(){
        val wishHandler = WishHandler(this,ApiUrls.wishAwardsUrl,900019)
        val requestData = HashMap<String, Any>()
        requestData["tid"] = tid
        wishHandler.send(requestData)
    }

    override fun onMessageReceived(message: Message?) {
        super.onMessageReceived(message)
        when(message?.what){
            900019 ->{
                // For this code the reply object must be a WishRewardAllBean, or the cast throws.
                val userInfo = message.obj as WishRewardAllBean
                val list = userInfo.list
                wishRewardId = userInfo.wishRewardId
                // Clearing first keeps a refresh from appending to the previous rewards.
                rewardAdapter.list.clear()
                rewardAdapter.setList(list)
                dataBinDing.numText.text = "-您有 ${userInfo.rewardNum} 次抽奖机会-"
                // The first branch reads list[0] through list[4] directly, so it needs at least
                // five rewards. Probability is scaled and truncated, e.g. 0.125 becomes 12%.
                val content = if (UserSession.getInstance().isMale) "1、活动可开出礼物${list[0].awardTitle}*${list[0].awardNum}(概率${(100 * list[0].probability).toInt()}%)，${list[1].awardTitle}*${list[1].awardNum}(概率${(100 * list[1].probability).toInt()}%)，${list[2].awardTitle}*${list[2].awardNum}(概率${(100 * list[2].probability).toInt()}%)，${list[3].awardTitle}*${list[3].awardNum}(概率${(100 * list[3].probability).toInt()}%)，${list[4].awardTitle}*${list[4].awardNum}(概率${(100 * list[4].probability).toInt()}%)。 \n2、活动所开得的礼物及视频卡即时到账，礼物可在礼物背包进行查询，视频卡拨打视频即生效，具体到账物品以实际下发为准，如有疑问可联系在线客服。 \n3、活动所得礼物及视频卡有效期为7天，视频卡免费通话一分钟，每通视频通话只可使用一张，请及时安排使用。  \n4、平台严令禁止恶意刷数据、欺诈送礼等恶意行为，一经发现核实将取消活动奖励。 \n5、本次活动解释权归平台所有" else {
                    var sb = StringBuilder()
                    var name = ""
                    for (i in list.indices) {
                        // Type 2 entries show their percentage before the title instead of a
                        // count, e.g. percentage 5 and probability 0.3 give "5%", then the title,
                        // then 30%.
                        if (list[i].type == 2) {
                            sb.append("${list[i].percentage}%${list[i].awardTitle}(概率${(100 * list[i].probability).toInt()}%),")
                        } else {
                            sb.append("${list[i].awardTitle}*${list[i].awardNum}(概率${(100 * list[i].probability).toInt()}%),")
                        }
                    }
                    // Drops the trailing comma; this needs a non-empty list, since substring(0,
                    // -1) throws.
                    name = sb.substring(0, sb.length - 1)
                    "1、活动可开出礼物${name}。 \n2、活动所开得的礼物及红包即时到账，礼物可在礼物背包进行查询，红包为额外积分奖励获得后可在我的收益中查询，具体到账物品以实际下发为准，如有疑问可联系在线客服。 \n3、活动所得礼物有效期为7天，注意在有效期内安排使用。  \n4、平台严令禁止恶意刷数据、欺诈送礼等恶意行为，一经发现核实将取消活动奖励。 \n5、本次活动解释权归平台所有"
                }
                dataBinDing.contentText.text = content
            }
            900020 ->{
                // For this code the reply object must be the Int id of the drawn item.
                val receivedItemId = message.obj as Int
                val list = rewardAdapter.list
                for (bean in list){
                    if (bean.id == receivedItemId){
                        // If the dialog is null, the whole handler returns and nothing is shown.
                        wishRewardDialog?:return
                        wishRewardDialog?.bean = bean
                        wishRewardDialog?.show()
                        // Only the first matching bean is shown; if no id matches, no dialog
                        // appears.
                        break
                    }
                }
            }
        }
    }
}
