/*
 * Shows a reward dialog that invites a tap, plays a reveal sequence and then shows the granted
 * amount. A tap on ivGet either passes the current bean to the listener or, with no bean, calls
 * start(), which flips ivGet with objectAnimator. When the flip ends, up slides ivTop away and
 * onFinish is reported, and up's listener hides ivGet and fades in the reward views. isOpen and
 * isRefresh carry state between setBean(), start(), show() and dismiss(), deciding whether show()
 * restarts the pulse and hides the reward views.
 */
package com.live.play.xinlian.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.live.play.xinlian.R
import com.live.play.xinlian.bean.MaleReWardBean
import com.live.play.xinlian.binding.MaleRewardBinding
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.utils.visibleOrGone
import io.rong.imkit.picture.tools.ScreenUtils

class MaleReWardDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    /**
     * Set to true by start() when the flip begins; while true, show() does not restart the pulse
     * on ivGet. setBean() and dismiss() reset it.
     */
    private var isOpen: Boolean = false
    /**
     * Set by setBean() and not cleared in this class; while true, every show() hides the reward
     * views so a new bean starts from the unrevealed state.
     */
    private var isRefresh: Boolean = false
    private var listener: MaleGetCoinListener? = null
    private var bean: MaleReWardBean? = null
    private var objectAnimator: ObjectAnimator? = null
    private lateinit var binding: MaleRewardBinding
    var scaleAnimation: ScaleAnimation? = null
    var up: TranslateAnimation? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaleRewardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // initUp needs binding already inflated because the animator targets binding.ivGet; its
        // listeners read scaleAnimation and up only when they fire, so creating scaleAnimation
        // afterwards works.
        initUp()
        //创建一个缩放动画对象，用于控制视图在宽度和高度上的缩放
        scaleAnimation =
            ScaleAnimation(
                //设置初始横向缩放比例为1.0f，表示视图在开始动画时宽度保持不变
                1.0f,
                //设置动画结束时宽度的目标缩放比例为1.15f，表示视图在动画结束时宽度会放大到原来的1.15倍
                1.15f,
                //设置初始纵向缩放比例为1.0f，表示视图在开始动画时高度保持不变
                1.0f,
                //设置动画结束时高度的目标缩放比例为1.15f，表示视图在动画结束时高度会放大到原来的1.15倍
                1.15f,
                //水平缩放中心点的类型为1（RELATIVE_TO_SELF），即相对视图自身
                1,
                //水平缩放中心点为0.5f，表示缩放操作将以视图宽度的50%处为基准
                0.5f,
                //垂直缩放中心点的类型为1（RELATIVE_TO_SELF），即相对视图自身
                1,
                //垂直缩放中心点为0.5f，表示缩放操作将以视图高度的50%处为基准
                0.5f
            )
        //这个line表示动画将重复执行无限次
        scaleAnimation?.repeatCount = -1
        //这个line表示设置动画的持续时间为1000毫秒（1秒）
        scaleAnimation?.duration = 1000
        binding.ivGet.clickNoRepeat {
            // With a bean set, the tap only hands that bean to the listener and starts no
            // animation; with no bean (never set, or cleared by dismiss) the flip starts directly.
            bean?.let { listener?.onClick(it) } ?: start()
        }
        binding.ivClose.clickNoRepeat {
            cancel()
        }
        //这段代码注册了一个OnCancelListener来监听对话框的取消事件。当对话框被取消时，它会调用listener?.onCancel()来通知外部监听器对话框已被取消。这是一种常见的取消事件处理方式，允许在对话框取消时执行相关操作或清理工作。
        setOnCancelListener {
            listener?.onCancel()
        }
        initParams()
    }

    private fun initParams() {
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams?.windowAnimations = R.style.animation_fade
            //这行代码的作用是让对话框窗口的左右两边各留出38dp的边距。
            window.decorView.setPadding(
                ScreenUtils.dip2px(context, 38F),
                0,
                ScreenUtils.dip2px(context, 38F), 0
            )
            // Writing the attributes back is what applies the windowAnimations change to the
            // window.
            window.attributes = layoutParams
        }
    }

    private fun initUp() {
        // Keyframes 0, -180, 0, -180, 0 over 1000 ms give four 250 ms segments, so ivGet turns
        // half-way around the Y axis and back twice, once only.
        objectAnimator =
            ObjectAnimator.ofFloat(binding.ivGet, "rotationY", 0f, -180f, 0f, -180f, 0f)
        //设置旋转动画的时间
        objectAnimator?.duration = 1000
        //设置动画重复的次数
        objectAnimator?.repeatCount = 0
        objectAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                objectAnimator?.cancel()
                // ivTop starts sliding before onFinish is reported, so the listener is called with
                // the reveal already under way.
                binding.ivTop.startAnimation(up)
                listener?.onFinish()
            }
        })
        // A toYDelta of -1 relative to the parent moves ivTop up by its parent's full height, out
        // of view, over 500 ms.
        up = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f
        )
        up?.duration = 500
        //repeatCount : 设置动画重复的次数  repeatMode ：设置动画的重复，这里RESTART（1）：从头开始, REVERSE（2）：从尾部开始
        up?.repeatCount = 0
        up?.repeatMode = Animation.RESTART
        up?.setAnimationListener(object : AnimatorListenerAdapter(), Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Stops the endless pulse on ivGet before hiding it.
                scaleAnimation?.cancel()
                binding.ivGet.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {
                // INVISIBLE rather than GONE keeps ivTop's space in the layout after it has slid
                // away.
                binding.ivTop.visibility = View.INVISIBLE
                binding.tvBottomText.visibleOrGone(true)
                binding.llCoinText.visibleOrGone(true)
                binding.tvBottomText.startAnimation(getAnimation())
                binding.llCoinText.startAnimation(getAnimation())
                binding.tvText.visibleOrGone(true)
                // Prefixes the amount with a plus sign, e.g. free of 20 shows "+20".
                binding.tvGetCoin.text = "+"+bean?.free.toString()
                binding.ivRewardIcon.visibleOrGone(true)
                binding.ivRewardIcon.startAnimation(getAnimation())
                binding.tvGetText.text = "已领取奖励"
                binding.tvGetText.visibleOrGone(true)
                binding.tvGetText.startAnimation(getAnimation())
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Loads a new Animation on each call, so each of the four views that fade in gets its own
     * instance.
     */
    fun getAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.anim_male_reward_coin)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Resets isOpen so the next show() pulses ivGet again, and sets isRefresh so show() hides
     * reward views left from an earlier reveal.
     */
    fun setBean(bean: MaleReWardBean) {
        isOpen = false
        isRefresh = true
        this.bean = bean
    }

    fun setListener(listener: MaleGetCoinListener) {
        this.listener = listener
    }

    /**
     * Marks the dialog open before flipping so a later show() won't restart the pulse; the flip's
     * end drives the rest of the reveal.
     */
    fun start() {
        isOpen = true
        objectAnimator?.start()
    }

    override fun show() {
        // super.show() runs onCreate on the first show, so binding and the animations exist before
        // the lines below use them.
        super.show()
        if (!isOpen) {
            binding.ivGet.visibleOrGone(true)
            binding.ivGet.startAnimation(scaleAnimation)
        }
        binding.ivTop.visibleOrGone(true)
        binding.tvText.text = bean?.name

        if (isRefresh) {
            binding.ivRewardIcon.visibleOrGone(false)
            binding.tvGetText.visibleOrGone(false)
            binding.llCoinText.visibleOrGone(false)
            binding.tvBottomText.visibleOrGone(false)
        }
    }

    /**
     * onClick gets the bean when ivGet is tapped with a bean set, onFinish fires when the flip
     * ends, and onCancel fires when the dialog is cancelled, including through ivClose.
     */
    interface MaleGetCoinListener {
        fun onClick(bean: MaleReWardBean)
        fun onFinish()
        fun onCancel()
    }

    override fun dismiss() {
        super.dismiss()
        binding.ivGet.clearAnimation()
        isOpen = false
        // With bean cleared, a later tap on ivGet calls start() instead of onClick.
        bean = null
        up?.cancel()
        scaleAnimation?.cancel()
    }
}
