/*
 * Shows a full-width bottom sheet that lists share targets in a three-column grid and acts on the
 * one tapped. A caller passes the targets to showShareDialog, which fills the adapter and then
 * calls show(). The adapter exists from construction, so the list is kept even though onCreate
 * builds the views only on the first show. onCreate inflates the layout, sizes and anchors the
 * window, and then wires the grid, the close button and the item click handler.
 */
package com.live.play.xinlian.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.live.play.xinlian.R
import com.live.play.xinlian.activity.CommShareActivity
import com.live.play.xinlian.adapter.ShareAdapter
import com.live.play.xinlian.bean.ShareBean
import com.live.play.xinlian.binding.DialogShareBinding
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.utils.ClipboardUtils
import com.live.play.xinlian.utils.clickNoRepeat

class ShareDialog(private val mContext: Context) : Dialog(mContext, R.style.MyDialogStyle) {

    private lateinit var binding:DialogShareBinding

    private val shareAdapter = ShareAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding = DialogShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window = window
        // Changing the attributes object alone is not enough: reassigning it to the window below
        // applies the width, height, gravity and animation together.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        lp?.windowAnimations = R.style.BottomDialogAnimation
        // Zeroing the decor view's padding lets MATCH_PARENT reach the screen edges instead of
        // leaving the theme's inset.
        window?.decorView?.setPadding(0,0,0,0)
        window?.attributes = lp
        initView()
        initEvent()
    }

    fun showShareDialog(list: List<ShareBean>) {
        shareAdapter.setList(list)
        show()
    }

    private fun initView() {
        // Fixed grid of share targets that never scrolls
        val layoutManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollHorizontally() = false
            override fun canScrollVertically() = false
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = shareAdapter

        binding.ivClose.clickNoRepeat {
            dismiss()
        }
    }

    private fun initEvent() {
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter?.getItem(position) as ShareBean
            // Types 0 and 1 open the share screen, type 2 copies the link
            when(data.type){
                // Type 0 sends share_type 1 and type 1 sends share_type 2. Otherwise both branches
                // pass the same link, fixed title, fixed text and the current user's avatar URL as
                // the image.
                0 ->{
                    val intent = Intent(mContext, CommShareActivity::class.java)
                    intent.putExtra("share_type", 1)
                    intent.putExtra("share_link", data.shareUrl)
                    intent.putExtra("share_title", "@你来看美女")
                    intent.putExtra("share_content", "这里小姐姐人美声甜")
                    intent.putExtra("share_image", UserSession.getInstance().avatarUrl)
                    mContext.startActivity(intent)
                    dismiss()
                }
                1 ->{
                    val intent = Intent(mContext, CommShareActivity::class.java)
                    intent.putExtra("share_type", 2)
                    intent.putExtra("share_link", data.shareUrl)
                    intent.putExtra("share_title", "@你来看美女")
                    intent.putExtra("share_content", "这里小姐姐人美声甜")
                    intent.putExtra("share_image",  UserSession.getInstance().avatarUrl)
                    mContext.startActivity(intent)
                    dismiss()
                }
                2 ->{
                    // Copies the link under the label "link", shows a confirming toast and closes.
                    // A type other than 0, 1 or 2 matches no branch, so nothing happens and the
                    // dialog stays open.
                    ClipboardUtils.copy("link", data.shareUrl)
                    ToastUtils.show("已复制分享链接")
                    dismiss()
                }
            }
        }
    }

}
