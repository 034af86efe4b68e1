/*
 * Shows the frequently asked questions of one category, chosen by the "id" extra. That id sets the
 * title and is sent to commonQuestionUrl with tag 2087. When onMessageReceived gets a message
 * whose what is 2087, its list fills a ListView through KefuAdapter. Each row shows a question and
 * expands or collapses its answer on tap. The activity and the adapter share one TreeMap from row
 * position to expanded flag. The click listener flips an entry and calls notifyDataSetChanged to
 * redraw. A customer-service entry appears when the system config enables it, with an unread badge
 * driven by a Unicorn listener added in initData and passed with false in onDestroy.
 */
package com.live.play.xinlian.activity.me

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.base.BaseActivity
import com.live.play.xinlian.binding.QuestionBinding
import com.live.play.xinlian.bean.KefuBean
import com.live.play.xinlian.config.SystemConfigManager
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.utils.OpenH5Util
import com.live.play.xinlian.utils.clickNoRepeat
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener
import java.util.TreeMap

class QuestionActivity : BaseActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; unreadListener and initData
     * reuse the same instance.
     */
    private val binding: Lazy<QuestionBinding> = lazy {
        QuestionBinding.inflate(layoutInflater)
    }

    //Boolean 为 true 表示展开,为 false 表示折叠
    private var checkedStates: TreeMap<Int, Boolean> = TreeMap()
    /**
     * For example, a count of 3 shows "3" on the badge, while 0 or less hides it.
     */
    private val unreadListener = UnreadCountChangeListener { count ->
        if (count > 0) {
            binding.value.tvKefuNum.text = count.toString()
            binding.value.tvKefuNum.visibility = View.VISIBLE
        } else {
            binding.value.tvKefuNum.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        // For any value other than 1 the entry keeps whatever visibility the layout gives it.
        if (SystemConfigManager.getConfig().onlineCustomerService == 1) {
            binding.value.rlKefu.visibility = View.VISIBLE
        }
    }


    override fun initData() {
        super.initData()
        // A missing id becomes 0 and falls into the else title; ids 1 to 4 get their own titles.
        val id = intent.getIntExtra("id", 0)
        binding.value.titleBar.setTitle(
            when (id) {
                1 -> "账号问题"
                2 -> "钻石问题"
                3 -> "交友问题"
                4 -> "认证问题"
                else -> "功能问题"
            }
        )

        binding.value.titleBar.leftView.clickNoRepeat {
            finish()
        }
        binding.value.ivLinkKefu.clickNoRepeat {
            OpenH5Util.startH5(this)
        }
        initHandler()
        Unicorn.addUnreadCountChangeListener(unreadListener, true)
        requestKefuList(id)
    }

    private fun requestKefuList(id: Int) {
        // The same 2087 is matched in onMessageReceived to pick out this response.
        val request = ApiRequest(
            this,
            ApiUrls.commonQuestionUrl,
            2087
        )
        val params = HashMap<String, Any>()
        params["id"] = id
        request.send(params, 0, null)
    }

    override fun onMessageReceived(message: Message?) {
        super.onMessageReceived(message)

        message?.let {
            if (it.what == 2087) {
                // The cast assumes the request handler delivered an ArrayList of KefuBean in obj.
                val datas: ArrayList<KefuBean?> = it.obj as ArrayList<KefuBean?>
                //默认一开始都是折叠的
                for (i in 0..(datas.size - 1)) {
                    checkedStates[i] = false
                }

                var adapter = KefuAdapter(this, R.layout.item_kefu_question, datas)
                binding.value.listView.adapter = adapter
                // getView reads this map with !!, so each position it draws needs the entry the
                // loop above created.
                adapter.setCheckedStates(checkedStates, 0)

                binding.value.listView.setOnItemClickListener { adapterView, view, position, id ->
                    //设置点击位置状态为相反的状态
                    checkedStates[position] = !checkedStates[position]!!
                    adapter.setCheckedStates(checkedStates, 1)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    class KefuAdapter : ArrayAdapter<KefuBean> {
        private var checkedStates: TreeMap<Int, Boolean>? = null
        private val mLayout: Int

        /**
         * Keeps a reference to the caller's map rather than a copy, so later changes to it show on
         * the next getView.
         */
        fun setCheckedStates(checkedStates: TreeMap<Int, Boolean>, from: Int) {
            this.checkedStates = checkedStates
        }

        /**
         * The list itself must be non-null, or data!! throws here.
         */
        constructor(context: Context, resource: Int, data: List<KefuBean?>?) : super(
            context,
            resource,
            data!!
        ) {
            mLayout = resource

        }

        /**
         * Inflates a new row from mLayout on each call. name_tv gets the question. An expanded row
         * shows ic_kefu_next_not and the answer in tv_content; a collapsed one shows ic_kefu_next
         * and hides tv_content.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val data = getItem(position)
            val statusImg = LayoutInflater.from(context).inflate(mLayout, parent, false)
            val statusimg = statusImg.findViewById<ImageView>(R.id.status_img)
            val tvContent = statusImg.findViewById<TextView>(R.id.name_tv)
            val title = statusImg.findViewById<TextView>(R.id.tv_content)
            tvContent!!.text = data!!.question
            val checkState = checkedStates!![position]
            if (checkState!!) {
                statusimg!!.setImageResource(R.drawable.ic_kefu_next_not)
                title!!.visibility = View.VISIBLE
                //展开如下
                title!!.text = data.answer
            } else {
                statusimg!!.setImageResource(R.drawable.ic_kefu_next)
                title!!.visibility = View.GONE
            }
            return statusImg
        }

    }

    /**
     * Returns the live map shared with the adapter, not a copy.
     */
    fun initDefault(): TreeMap<Int, Boolean> {
        return  checkedStates
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the listener registered in initData, this time with false instead of true.
        Unicorn.addUnreadCountChangeListener(unreadListener, false)
    }
}
