/*
 * Shows one moment from the intent with its likes in a single list, then refreshes it from the
 * server. Pulling down repeats the refresh. Both the reload and the author's delete go through
 * post, which sends the moment id and closes the loading and refresh states on every reply. A
 * successful reload replaces bean and rebuilds both adapters.
 */
package com.live.play.xinlian.activity.dynamic

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.bean.DynamicBean
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.binding.DynamicDetailBinding
import com.live.play.xinlian.db.UserInfoSharedPreference
import com.live.play.xinlian.dynamic.adapter.DynamicAdapter
import com.live.play.xinlian.dynamic.adapter.LikeListAdapter
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.client.JsonPostRequest
import com.live.play.xinlian.http.client.ResponseListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * One moment and the users who liked it. Pulling down reloads it (getZoneUrl); its author can
 * delete it (delZoneUrl), after which event 86 reloads the moment lists.
 */
class DynamicDetailActivity : BaseActivity() {

    private lateinit var binding: DynamicDetailBinding
    private lateinit var bean: DynamicBean
    /**
     * Lazy, so it is built only after onCreate has set bean; the list starts with that one moment.
     */
    private val dynamicAdapter by lazy { DynamicAdapter(mutableListOf(bean)) }
    private val likeAdapter by lazy { LikeListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a bean the screen closes before any layout or adapter is created.
        val given = intent.getSerializableExtra("bean") as DynamicBean?
        if (given == null) {
            finish()
            return
        }
        bean = given
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_detail)
        binding.titleBar.titleView.text = "动态详情"
        binding.titleBar.leftView.setOnClickListener { finish() }
        // The moment is the user's own when its uid equals the stored uid, which defaults to 0.
        val mine = bean.uid == UserInfoSharedPreference.getUserInfoLong(this, "uid", 0)
        binding.titleBar.rightView.text = if (mine) "删除" else ""
        binding.titleBar.rightView.visibility = if (mine) View.VISIBLE else View.GONE
        // Set even for others' moments; a GONE view takes no clicks.
        binding.titleBar.rightView.setOnClickListener { deleteZone() }
        dynamicAdapter.setShowName(intent.getBooleanExtra("show_name", true))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The moment row comes first, then one row per like, all in one scrolling list.
        binding.recyclerView.adapter = ConcatAdapter(dynamicAdapter, likeAdapter)
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener { loadZone() }
        // Shows the passed likes at once, so the list is not empty while the reload runs.
        showLikes()
        loadZone()
    }

    private fun showLikes() {
        // A null like list clears the like rows.
        likeAdapter.setList(bean.likeList ?: mutableListOf())
    }

    /**
     * Sends {"zoneId": bean.id} to the given url. Replies can arrive off the UI thread, so all
     * view work runs in runOnUiThread. Both paths stop the spinner and the refresh header.
     */
    private fun post(url: String, onReply: (JSONObject) -> Unit) {
        val params = JSONObject()
        params.put("zoneId", bean.id)
        JsonPostRequest(url, object : ResponseListener {
            override fun onSuccess(data: String?) {
                val reply = try {
                    // An unreadable reply becomes an empty object, whose state reads false.
                    JSONObject(data ?: "")
                } catch (e: Exception) {
                    JSONObject()
                }
                runOnUiThread {
                    dismissLoading()
                    binding.smartRefresh.finishRefresh()
                    // For example, {"state":true,"data":{…}} reaches onReply, while
                    // {"state":false} with no msg shows the default text.
                    if (reply.optBoolean("state")) onReply(reply) else toast(reply.optString("msg", "请求失败"))
                }
            }

            override fun onError2(msg: String?) {
                runOnUiThread {
                    dismissLoading()
                    binding.smartRefresh.finishRefresh()
                    toast(msg)
                }
            }
        }).post3(params)
    }

    private fun loadZone() {
        post(ApiUrls.getZoneUrl) { reply ->
            val data = reply.optJSONObject("data") ?: return@post
            // Replacing bean means a later delete uses the reloaded id.
            bean = Gson().fromJson(data.toString(), DynamicBean::class.java)
            dynamicAdapter.setList(mutableListOf(bean))
            showLikes()
        }
    }

    private fun deleteZone() {
        // Only delete shows the dialog; a reload relies on the refresh header.
        showLoading()
        post(ApiUrls.delZoneUrl) {
            toast("删除成功")
            EventBus.getDefault().post(MessageEvent(86))
            finish()
        }
    }

    companion object {
        /** showName: whether the author's name is shown above the moment. */
        @JvmStatic
        fun start(context: Context?, bean: DynamicBean?, showName: Boolean) {
            // Null arguments are ignored without starting anything.
            if (context == null || bean == null) return
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("show_name", showName)
            // Starting an activity from an Application context requires a new task.
            if (context is Application) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
