/*
 * Lists gifts for sending, highlights the one the user picked, and shows for each gift either its
 * remaining days or a live countdown to expiry. A tap rewrites isClick on every item in gifts,
 * rebinds the list, bounces the icon and reports the choice to listener. Each holder owns at most
 * one countdown in its timer field, while timers tracks all running ones so cancelTimers and
 * startTimers can act on them together. Binding releases a holder's old countdown before any new
 * one is made, so a recycled view never keeps ticking for a gift it no longer shows.
 */
package com.live.play.xinlian.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.play.xinlian.R
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.GiftInfo
import com.live.play.xinlian.utils.CountDownTimerUtil
import com.live.play.xinlian.utils.TimeUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.StringSizeUtilKt.setTextSize
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

/**
 * 赠送礼物
 */
class GiftAdapter(
    val gifts: List<GiftInfo>,
    val listener: GiftListAdapter.OnGiftOperationListener,
    val selectedPosition: Int
) : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {
    /**
     * Every countdown started in onBindViewHolder is added here; an entry leaves when releaseTimer
     * drops it, when it finishes, or when cancelTimers clears the list.
     */
    val timers: MutableList<CountDownTimerUtil?> = ArrayList()
    /**
     * After this call the list is empty, so a later startTimers restarts nothing until new
     * bindings add countdowns again.
     */
    fun cancelTimers() {
        for (timer in timers) {
            timer?.let {
                it.cancel()
            }
        }
        timers.clear()
    }

    fun startTimers() {
        for (timer in timers) {
            timer?.let {
                it.start()
            }
        }
    }

    private fun releaseTimer(holder: GiftViewHolder) {
        holder.timer?.let {
            it.cancel()
            timers.remove(it)
        }
        holder.timer = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_send_gift_count_time, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val giftInfo = gifts[position]
        holder.giftLayout.clickNoRepeat {
            // Single selection: only the tapped position ends with isClick true, and
            // notifyDataSetChanged rebinds every visible row so the highlight moves; that
            // rebinding also releases and recreates each row's countdown.
            gifts.forEachIndexed { index, giftInfo ->
                giftInfo.isClick = position == index
            }
            notifyDataSetChanged()
            // scale bounce on the gift icon: 0.9 -> 1.1 -> 0.95 -> 1.0
            val giftAnimator13 = ObjectAnimator.ofFloat(holder.giftImage, "scaleX", 0.9f, 1.1f)
                .setDuration(30)
            val giftAnimator14 = ObjectAnimator.ofFloat(holder.giftImage, "scaleY", 0.9f, 1.1f)
                .setDuration(30)
            val giftAnimator131 = ObjectAnimator.ofFloat(holder.giftImage, "scaleX", 1.1f, 0.95f)
                .setDuration(30)
            val giftAnimator141 = ObjectAnimator.ofFloat(holder.giftImage, "scaleY", 1.1f, 0.95f)
                .setDuration(30)
            val giftAnimator132 = ObjectAnimator.ofFloat(holder.giftImage, "scaleX", 0.95f, 1.0f)
                .setDuration(30)
            val giftAnimator142 = ObjectAnimator.ofFloat(holder.giftImage, "scaleY", 0.95f, 1.0f)
                .setDuration(30)

            // The three scale stages run in sequence, each X and Y pair together. Setting duration
            // on the set overrides the 30 ms on each child, so every stage lasts 90 ms and the
            // bounce takes 270 ms in all.
            AnimatorSet().apply {
                play(giftAnimator13).with(giftAnimator14)
                play(giftAnimator131).with(giftAnimator141).after(giftAnimator14)
                play(giftAnimator132).with(giftAnimator142).after(giftAnimator141)
                this.duration = 90
                this.start()
            }
            // giftInfo here is the item captured at bind time, not the lambda parameter above, so
            // the listener receives the tapped gift.
            listener.operation(position, giftInfo, selectedPosition)
        }
        if (giftInfo.isClick) {
            holder.giftLayout.setBackgroundResource(R.drawable.bg_gift_hover)
        } else {
            holder.giftLayout.setBackgroundColor(
                ContextCompat.getColor(
                    ErliaoApplication.getAppCtx(),
                    R.color.transparent
                )
            )
        }
        Glide.with(ErliaoApplication.getAppCtx())
            .load(giftInfo.giftIcon)
            .into(holder.giftImage)
        holder.giftName.text = giftInfo.giftName
        holder.giftNum.text = setTextSize(giftInfo.num.toString())
        if (giftInfo.failureTime > 0) {
            val nowTime = giftInfo.failureTime - System.currentTimeMillis()
            // nowTime is the remaining milliseconds and timeDay its whole days, truncated. With
            // 2.5 days left, 216,000,000 / 86,400,000 gives 2, so the day text is shown; with 36
            // hours left timeDay is 1, not above 1, so a countdown runs instead.
            val timeDay = nowTime / (1000 * 60 * 60 * 24)
            if (timeDay > 1) {
                releaseTimer(holder)
                holder.countTime.text = "${timeDay}天后到期"
            } else {
                // Any timer left from an earlier binding of this holder is cancelled and dropped
                // before the countdown for this gift is created.
                releaseTimer(holder)
                // The length is recomputed from the current time and ticks once a second, writing
                // the formatted remainder into countTime; on finish it removes itself from timers
                // and shows the expired text.
                holder.timer = object : CountDownTimerUtil(
                    giftInfo.failureTime - System.currentTimeMillis(),
                    1000
                ) {
                    override fun onTick(l: Long) {
                        holder.countTime.text = "${TimeUtils.getTimeStr(l)}到期"
                    }

                    override fun onFinish() {
                        timers.remove(holder.timer)
                        holder.countTime.text = "已过期"
                    }
                }
            }
            // Only a countdown created above is added and started; when the day text was shown
            // the holder has no timer.
            holder.timer?.let {
                timers.add(it)
                it.start()
            }
        } else {
            // No expiry set: any old countdown is released and the text cleared, so a recycled
            // view shows no other gift's time.
            releaseTimer(holder)
            holder.countTime.text = ""
        }
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val giftImage: ImageView = view.findViewById<ImageView>(R.id.gift_img)!!
        val giftName: TextView = view.findViewById<TextView>(R.id.gift_name_tv)!!
        val giftNum: TextView = view.findViewById<TextView>(R.id.tv_gift_num)!!
        val countTime: TextView = view.findViewById<TextView>(R.id.count_time)!!
        val giftLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.gift_ll)!!
        var timer: CountDownTimerUtil? = null
    }

}
